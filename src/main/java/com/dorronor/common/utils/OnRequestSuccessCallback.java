package com.dorronor.common.utils;

public interface OnRequestSuccessCallback {
    void onBeforeAnimate();

    /**
     * On the main thread after a failure, with no message.
     */
    void onErrorAnimate();

    /** data is the answer's data as JSON text, msg its message. */
    void onSuccess(String data, String msg);
}
