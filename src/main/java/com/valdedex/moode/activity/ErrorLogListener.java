package com.valdedex.moode.activity;

import android.util.Log;

import com.valdedex.moode.network.Response;
import com.valdedex.moode.network.ResponseError;

final class ErrorLogListener implements Response.ErrorListener {
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void onErrorResponse(ResponseError it) {
        Log.d("Error.Response", it.toString());
    }
}
