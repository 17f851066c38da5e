/*
 * Request callback: success gets the response text, failed gets the error.
 */
package com.dorronor.waimai.net;

public interface INetCallBack {
    void success(String data);
    void failed(Throwable throwable);
}
