package com.valdedex.moode.request;

import com.android.volley.toolbox.StringRequest;
import com.valdedex.moode.network.Response;
import com.valdedex.moode.network.ResponseError;

public class BaseRequest extends StringRequest {

    public BaseRequest(int method, String url, Response.ResponseListener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener::onResponse, error -> errorListener.onErrorResponse(new ResponseError(error)));
    }
}
