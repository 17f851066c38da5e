package io.dcloud.common.DHInterface;

/** Stand-in (not served): told -1 ready, 0 start, 3 progress, 1 loaded. */
public interface IWebviewStateListener {
    Object onCallBack(int pType, Object pArgs);
}
