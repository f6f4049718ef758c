package com.valdedex.moode.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.valdedex.moode.toast.StatusToast;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

final class ApprovalResponseListener implements Response.Listener<String> {
   final WorkActivity activity;
   final KProgressHUD progressHud;

   ApprovalResponseListener(WorkActivity activity, KProgressHUD progressHud) {
      this.activity = activity;
      this.progressHud = progressHud;
   }

   @Override
   public final void onResponse(String response) {
      this.progressHud.dismiss();

      try {
         JSONObject js = new JSONObject(response);
         Intent i;
         if (!js.has("ex")) {
            String tip = js.getString("Tip");
            if (StringsKt.equals(tip, "True", true)) {
               StatusToast.success(this.activity, "Wow! Success", Toast.LENGTH_SHORT, true).show();
               i = new Intent(this.activity, DrawerActivity.class);
               this.activity.startActivity(i);
               this.activity.finish();
            }

            if (StringsKt.equals(tip, "False", true)) {
               StatusToast.error(this.activity, "oops!! Reject.!", Toast.LENGTH_SHORT, true).show();
               i = new Intent(this.activity, DrawerActivity.class);
               this.activity.startActivity(i);
               this.activity.finish();
            }
         } else {
            String ex = js.getString("ex");
            if (StringsKt.equals(ex, "01", true)) {
               WorkActivity.getSessionHelper(this.activity).clearSession();
               i = new Intent(this.activity, LoginActivity.class);
               i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               this.activity.startActivity(i);
               this.activity.finish();
            }
         }
      } catch (JSONException exception) {
         exception.printStackTrace();
      }

   }
}
