package com.valdedex.moode.network;

public final class ResponseError extends Exception {

    public ResponseError(Throwable cause) {
        super(cause);
    }
}
