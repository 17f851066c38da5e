package io.dcloud.common.DHInterface;

import android.view.View;

/** Stand-in for a DCloud web app's root (not served): its main view. */
public interface IWebAppRootView {
    View obtainMainView();
}
