package io.dcloud.common.DHInterface;

/** Stand-in for a DCloud web view (not served): the app it belongs to. */
public interface IWebview {
    IApp obtainApp();
}
