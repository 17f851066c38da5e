package com.dorronor.common.utils;

/** Receives a parsed answer of HttpUtils.postUrlWithBaseResponse, typed by its own type argument. */
public class OnRequestSuccess<T> {
    /**
     * Does nothing unless overridden; HttpUtils calls it on the main thread.
     */
    public void onSuccess(String url, T data) {
    }

    /** A failed request or an error answer; shows the message. */
    public void onFailure(String url, String message) {
        ToastUtil.show(message);
    }
}
