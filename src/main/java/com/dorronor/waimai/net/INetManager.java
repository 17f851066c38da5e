/*
 * Network abstraction whose get and download report their results through callbacks.
 */
package com.dorronor.waimai.net;

import java.io.File;

public interface INetManager {

    void get(String url , INetCallBack callBack);

    void download(String url, File destFileDir, INetDownloadCallBack callBack);
}
