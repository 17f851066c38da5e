package com.dorronor.common.model;

/** Posted on EventBus; "weixin_pay_success" tells that a WeChat payment went through. */
public class RefreshEvent {
    private final String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }

    /**
     * The text passed in, null included.
     */
    public String getMsg() {
        return mMsg;
    }
}
