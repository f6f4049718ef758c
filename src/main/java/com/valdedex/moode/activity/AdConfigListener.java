package com.valdedex.moode.activity;

import android.widget.LinearLayout;

import com.android.volley.Response;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valdedex.moode.helper.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

final class AdConfigListener implements Response.Listener<String> {
    final WorkActivity activity;

   AdConfigListener(WorkActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResponse(String response) {
      try {
         JSONObject json = new JSONObject(response);
         AppConfig.config.setBannerId(json.getString("Banner"));
         AppConfig.config.setInterstitialId(json.getString("Interstial"));
         if (AppConfig.config.getBannerId() != null) {
            AdView adView = WorkActivity.getBannerView(this.activity);
            adView.setAdSize(AdSize.BANNER);
            adView = WorkActivity.getBannerView(this.activity);
            adView.setAdUnitId(AppConfig.config.getBannerId());
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice("FBFE91DC3876AD75CB615FE8E0BB5B8E");
            AdRequest adRequest = adRequestBuilder.build();
            adView = WorkActivity.getBannerView(this.activity);
            // the ad is only skipped when both its size and its unit id are missing
            if (adView.getAdSize() != null || WorkActivity.getBannerView(this.activity).getAdUnitId() != null) {
               WorkActivity.getBannerView(this.activity).loadAd(adRequest);
            }

            LinearLayout adsContainer = WorkActivity.getBannerLayout(this.activity);
            adsContainer.addView(WorkActivity.getBannerView(this.activity));
            adView = WorkActivity.getSecondBannerView(this.activity);
            adView.setAdSize(AdSize.BANNER);
            adView = WorkActivity.getSecondBannerView(this.activity);
            adView.setAdUnitId(AppConfig.config.getBannerId());
            AdRequest.Builder adRequestBuilder1 = new AdRequest.Builder();
            adRequestBuilder1.addTestDevice("FBFE91DC3876AD75CB615FE8E0BB5B8E");
            AdRequest adRequest1 = adRequestBuilder1.build();
            adView = WorkActivity.getSecondBannerView(this.activity);
            if (adView.getAdSize() != null || WorkActivity.getSecondBannerView(this.activity).getAdUnitId() != null) {
               WorkActivity.getSecondBannerView(this.activity).loadAd(adRequest1);
            }

            adsContainer = WorkActivity.getSecondBannerLayout(this.activity);
            adsContainer.addView(WorkActivity.getSecondBannerView(this.activity));
         }
      } catch (JSONException exception) {
         exception.printStackTrace();
      }

   }
}
