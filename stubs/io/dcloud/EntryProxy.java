package io.dcloud;

import android.app.Activity;
import android.os.Bundle;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.feature.internal.sdk.SDK;

/** Stand-in for DCloud's runtime entry (not served): creating it readies the core. */
public class EntryProxy {
    private final ICore.ICoreStatusListener listener;
    private final ICore core = new ICore() {
    };

    private EntryProxy(ICore.ICoreStatusListener listener) {
        this.listener = listener;
    }

    public static EntryProxy init(Activity activity, ICore.ICoreStatusListener listener) {
        return new EntryProxy(listener);
    }

    /** Reports the core ready, then its init end. */
    public void onCreate(Activity activity, Bundle savedInstanceState, SDK.IntegratedMode mode, IOnCreateSplashView splashView) {
        listener.onCoreReady(core);
        listener.onCoreInitEnd(core);
    }

    /** The host activity's pause, resume and end, handed on to the web app that it runs. */
    public void onPause(Activity activity) {
        SDK.setResumed(activity, false);
    }

    public void onResume(Activity activity) {
        SDK.setResumed(activity, true);
    }

    public void onStop(Activity activity) {
        SDK.stop(activity);
    }
}
