package com.valdedex.moode.activity;

import android.view.View;

import com.valdedex.moode.helper.AppConfig;

final class InterstitialClickListener implements View.OnClickListener {
    final WorkActivity activity;

    InterstitialClickListener(WorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        if (AppConfig.config.getInterstitialId() != null) {
            WorkActivity.getInterstitialAd(this.activity).setAdListener(new WorkAdListener(this));
            WorkActivity.loadInterstitial(this.activity);
        }

    }
}
