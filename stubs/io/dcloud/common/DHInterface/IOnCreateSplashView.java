package io.dcloud.common.DHInterface;

import android.content.Context;

/** Stand-in (not served): makes and closes a web app's splash. */
public interface IOnCreateSplashView {
    Object onCreateSplash(Context context);

    void onCloseSplash();
}
