package com.valdedex.moode.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.valdedex.moode.helper.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class WorkRequest extends StringRequest {
   final WorkActivity activity;
   final KProgressHUD progressHud;

   WorkRequest(WorkActivity activity, KProgressHUD progressHud, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
      super(method, url, listener, errorListener);
      this.activity = activity;
      this.progressHud = progressHud;
   }

   @Override
   public Map<String, String> getHeaders() {
      HashMap<String, String> params = new HashMap<>();
      String authToken = WorkActivity.getAuthToken(this.activity);
      params.put("Precise", authToken);
      return params;
   }

   @Override
   protected Map<String, String> getParams() {
      WorkActivity.setParamNames(this.activity, new ArrayList());
      WorkActivity.setParamValues(this.activity, new ArrayList());
      WorkActivity.getParamNames(this.activity).add(this.activity.Param1());
      WorkActivity.getParamValues(this.activity).add(WorkActivity.getSessionHelper(this.activity).getUserId());
      WorkActivity.getParamNames(this.activity).add(this.activity.Param2());
      WorkActivity.getParamValues(this.activity).add(WorkActivity.getTaskResult(this.activity));
      WorkActivity.getParamNames(this.activity).add(this.activity.Param3());
      WorkActivity.getParamValues(this.activity).add(AppConfig.config.getAdStatus());
      WorkActivity.getParamNames(this.activity).add(this.activity.Param4());
      WorkActivity.getParamValues(this.activity).add(WorkActivity.getDeviceHelper(this.activity).getDeviceId());
      WorkActivity.getParamNames(this.activity).add(this.activity.Rev());
      WorkActivity.getParamValues(this.activity).add(WorkActivity.getTaskTarget(this.activity) + WorkActivity.getDeviceHelper(this.activity).getDeviceId());
      HashMap params = new HashMap<>();
      int size = WorkActivity.getParamNames(this.activity).size();

      for (int i = 0; i < size; ++i) {
         try {
            params.put(WorkActivity.getParamNames(this.activity).get(i), WorkActivity.getParamValues(this.activity).get(i));
         } catch (Exception e) {
            // a pair that cannot be read is left out
         }
      }

      return params;
   }
}
