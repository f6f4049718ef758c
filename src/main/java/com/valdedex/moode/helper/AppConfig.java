/*
 * Holds the ad unit ids and the current task's install limits in one process-wide instance,
 * config. WorkActivity.onCreate writes the package, minimum size and ad status from its intent,
 * and loadInterstitial reads the interstitial id. Values are plain unparsed strings: null until
 * set, and overwritten by every new task.
 */
package com.valdedex.moode.helper;

public final class AppConfig {
    public static final AppConfig config = new AppConfig();
    private String bannerId;
    private String interstitialId;
    private String targetPackage;
    private String minSize;
    private String adStatus;

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public void setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
    }

    public String getTargetPackage() {
        return targetPackage;
    }

    public void setTargetPackage(String targetPackage) {
        this.targetPackage = targetPackage;
    }

    public String getMinSize() {
        return minSize;
    }

    public void setMinSize(String minSize) {
        this.minSize = minSize;
    }

    public String getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(String adStatus) {
        this.adStatus = adStatus;
    }
}
