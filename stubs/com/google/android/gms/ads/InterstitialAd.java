// Stand-in for the ad SDK's InterstitialAd (Google mobile ads): loads when it has a unit id and
// shows as a plain dialog, whose dismissal closes the ad.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = adUnitId != null && !adUnitId.isEmpty();
        if (loaded) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(3);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows even when nothing was loaded, unlike the SDK, which shows only a loaded ad.
     */
    public void show() {
        loaded = false;
        open(context, adListener);
    }

    static void open(Context context, AdListener adListener) {
        new AlertDialog.Builder(context).setMessage("Ad")
                .setOnDismissListener(dialog -> adListener.onAdClosed())
                .show();
        adListener.onAdOpened();
    }
}
