/*
 * Immutable message wrapper; EVENT_LOGIN_SUCCESS names one value the message can hold.
 */
package com.dorronor.waimai.model;

public class MessageEvent {

    public final String message;
    // 登录成功事件
    public static final String EVENT_LOGIN_SUCCESS = "loginSuccess";

    public MessageEvent(String message) {
        this.message = message;
    }
}
