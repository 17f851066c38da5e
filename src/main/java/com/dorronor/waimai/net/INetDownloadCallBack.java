/*
 * Download callback that reports progress, then the saved file or the error.
 */
package com.dorronor.waimai.net;

import java.io.File;

public interface INetDownloadCallBack {

    void success(File file);

    void failed(Throwable e);

    void progress(int progress);
}
