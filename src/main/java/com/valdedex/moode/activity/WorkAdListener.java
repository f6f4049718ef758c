package com.valdedex.moode.activity;

import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.valdedex.moode.helper.AppConfig;
import com.valdedex.moode.helper.ReciverClass;

import java.util.Locale;

public final class WorkAdListener extends AdListener {
   final InterstitialClickListener clickListener;

   WorkAdListener(InterstitialClickListener clickListener) {
      super();
      this.clickListener = clickListener;
   }

   @Override
   public void onAdClosed() {
      if ("Click".equals(WorkActivity.getTaskType(this.clickListener.activity)) && WorkActivity.getTaskTarget(this.clickListener.activity) != null) {
            Button taskButton = WorkActivity.getTaskButton(this.clickListener.activity);
            taskButton.setVisibility(View.GONE);
            WorkActivity.getTimerHandler(this.clickListener.activity).removeCallbacks(WorkActivity.getTimerRunnable(this.clickListener.activity));
            if (this.clickListener.activity.getSecondsSpent() < 30) {
               if (this.clickListener.activity.getActionCount() < 1) {
                  WorkActivity.setTaskResult(this.clickListener.activity, "false");
               } else {
                  WorkActivity.setTaskResult(this.clickListener.activity, "true");
               }

               WorkActivity.submitTask(this.clickListener.activity);
            } else if (this.clickListener.activity.getSecondsSpent() >= 30) {
                WorkActivity.setTaskResult(this.clickListener.activity, "true");
                WorkActivity.submitTask(this.clickListener.activity);
            }
      }

      if ("Install".equals(WorkActivity.getTaskType(this.clickListener.activity)) && WorkActivity.getTaskTarget(this.clickListener.activity) != null) {
         if (WorkActivity.Companion.isInstalled()) {
            double appSize = this.clickListener.activity.getAppSize(this.clickListener.activity, AppConfig.config.getTargetPackage());
            String mbsize = String.format(Locale.US, "%.2f", appSize / 1048576);
            double appSizeMb = Double.parseDouble(mbsize);
            double minSize = Double.parseDouble(AppConfig.config.getMinSize());
            Log.i("mbsize", "mbsize: " + appSize);
            if (appSizeMb >= minSize) {
                WorkActivity.setTaskResult(this.clickListener.activity, "true");
            } else {
                WorkActivity.setTaskResult(this.clickListener.activity, "false");
            }

             WorkActivity.submitTask(this.clickListener.activity);
             this.clickListener.activity.unregisterReceiver(this.clickListener.activity.getInstallReceiver());
            WorkActivity.Companion.setInstalled(false);
         } else {
             this.clickListener.activity.unregisterReceiver(this.clickListener.activity.getInstallReceiver());
             WorkActivity.setTaskResult(this.clickListener.activity, "false");
             WorkActivity.submitTask(this.clickListener.activity);
         }
      }

   }

   @Override
   public void onAdOpened() {
      if ("Click".equals(WorkActivity.getTaskType(this.clickListener.activity))) {
          WorkActivity.setAdOpened(this.clickListener.activity, "yes");
          WorkActivity.setStartTime(this.clickListener.activity, SystemClock.uptimeMillis());
          WorkActivity.getTimerHandler(this.clickListener.activity).postDelayed(WorkActivity.getTimerRunnable(this.clickListener.activity), 0L);
      }

      if ("Install".equals(WorkActivity.getTaskType(this.clickListener.activity))) {
          WorkActivity.setAdOpened(this.clickListener.activity, "yes");
          IntentFilter filter = new IntentFilter();
         filter.addAction("android.intent.action.PACKAGE_ADDED");
         filter.addAction("android.intent.action.PACKAGE_INSTALL");
         filter.addDataScheme("package");
          this.clickListener.activity.registerReceiver(this.clickListener.activity.getInstallReceiver(), filter);
          ReciverClass.Companion.setRegistered(true);
      }

   }

   @Override
   public void onAdLoaded() {
      if (WorkActivity.getInterstitialAd(this.clickListener.activity).isLoaded()) {
         WorkActivity.getInterstitialAd(this.clickListener.activity).show();
      }
   }
}
