package com.valdedex.moode.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

import kotlin.text.StringsKt;

final class NetworkErrorListener implements Response.ErrorListener {
   final WorkActivity activity;
   final KProgressHUD progressHud;

   NetworkErrorListener(WorkActivity activity, KProgressHUD progressHud) {
      this.activity = activity;
      this.progressHud = progressHud;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      this.progressHud.dismiss();
      Log.d("Error.Response", error.toString());
      if (StringsKt.contains(error.toString(), "java.net.SocketException: Network is unreachable", true)) {
         Toast.makeText(this.activity, "Network is Unrechable", Toast.LENGTH_LONG).show();
      }

   }
}
