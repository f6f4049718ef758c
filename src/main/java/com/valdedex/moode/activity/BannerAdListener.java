package com.valdedex.moode.activity;

import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.valdedex.moode.helper.AppConfig;
import com.valdedex.moode.helper.ReciverClass;

import kotlin.text.StringsKt;

import java.util.Locale;

public final class BannerAdListener extends AdListener {
    final WorkActivity activity;

    BannerAdListener(WorkActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (!"Click".equals(WorkActivity.getTaskType(this.activity))) {
            if (!"Install".equals(WorkActivity.getTaskType(this.activity))) {
                return;
            }

            if (WorkActivity.Companion.isInstalled()) {
                String packageName = AppConfig.config.getTargetPackage();
                double appSize = this.activity.getAppSize(this.activity, packageName);
                String mbsize = String.format(Locale.US, "%.2f", appSize / 1048576);
                double appSizeMb = Double.parseDouble(mbsize);
                double minSize = Double.parseDouble(AppConfig.config.getMinSize());
                Log.i("mbsize", "mbsize: " + appSize);
                if (appSizeMb >= minSize) {
                    WorkActivity.setTaskResult(this.activity, "true");
                } else {
                    WorkActivity.setTaskResult(this.activity, "false");
                }

                WorkActivity.submitTask(this.activity);
                this.activity.unregisterReceiver(this.activity.getInstallReceiver());
                WorkActivity.Companion.setInstalled(false);
                return;
            }

            this.activity.unregisterReceiver(this.activity.getInstallReceiver());
            WorkActivity.setTaskResult(this.activity, "false");
        } else {
            WorkActivity.getTimerHandler(this.activity).removeCallbacks(WorkActivity.getTimerRunnable(this.activity));
            if (this.activity.getSecondsSpent() < 30) {
                if (this.activity.getActionCount() < 1) {
                    WorkActivity.setTaskResult(this.activity, "false");
                } else {
                    WorkActivity.setTaskResult(this.activity, "true");
                }
            } else {
                if (this.activity.getSecondsSpent() < 30) {
                    return;
                }

                WorkActivity.setTaskResult(this.activity, "true");
            }
        }

        WorkActivity.submitTask(this.activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!StringsKt.contains(AppConfig.config.getAdStatus(), "N", false)) {
            RelativeLayout adsBottom = (RelativeLayout) this.activity.findCachedView(com.valdedex.moode.R.id.ads_bottom);
            adsBottom.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if ("Install".equals(WorkActivity.getTaskType(this.activity))) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_INSTALL");
            filter.addDataScheme("package");
            this.activity.registerReceiver(this.activity.getInstallReceiver(), filter);
            ReciverClass.Companion.setRegistered(true);
        } else {
            if ("Click".equals(WorkActivity.getTaskType(this.activity))) {
                WorkActivity.setStartTime(this.activity, SystemClock.uptimeMillis());
                WorkActivity.getTimerHandler(this.activity).postDelayed(WorkActivity.getTimerRunnable(this.activity), 0L);
            }

        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void G() {
        super.G();
    }
}
