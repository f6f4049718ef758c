// Stand-in for the ad SDK's AdSize (Google mobile ads): the banner size the app asks for.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Carries no size, unlike the SDK's 320x50 BANNER.
     */
    public static final AdSize BANNER = new AdSize();
}
