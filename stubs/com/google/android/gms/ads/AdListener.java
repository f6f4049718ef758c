// Stand-in for the ad SDK's AdListener (Google mobile ads): the callbacks the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void e() {
    }

    public void G() {
    }
}
