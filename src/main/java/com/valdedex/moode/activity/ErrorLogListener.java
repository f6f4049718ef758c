package com.valdedex.moode.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ErrorLogListener implements Response.ErrorListener {
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void onErrorResponse(VolleyError it) {
        Log.d("Error.Response", it.toString());
    }
}
