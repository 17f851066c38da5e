package io.dcloud.feature.internal.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebAppRootView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;

/**
 * Stand-in for DCloud's integration SDK (not served). A web app is a WebView loading the app's page
 * from its path; its host activity's end stops it.
 */
public class SDK {
    public enum IntegratedMode {WEBAPP}

    /** The stand-in needs nothing of the core. */
    public static void initSDK(ICore coreHandler) {
    }

    public static void requestAllFeature() {
    }

    /**
     * Makes the app, asks for the splash and, once this has returned, reports ready (-1), start (0),
     * progress (3) and loaded (1), then closes the splash.
     */
    public static IApp startWebApp(Activity activity, String appPath, String args, IWebviewStateListener listener,
                                   IOnCreateSplashView splashView) {
        WebApp app = new WebApp(new WebView(activity));
        app.mainView.loadUrl("file:///android_asset" + appPath + "/www/index.html");
        splashView.onCreateSplash(activity);
        IWebview webview = () -> app;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onCallBack(-1, webview);
            listener.onCallBack(0, webview);
            listener.onCallBack(3, 100);
            listener.onCallBack(1, webview);
            splashView.onCloseSplash();
        });
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    if (app.statusListener != null) {
                        app.statusListener.onStop();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        });
        return app;
    }

    private static class WebApp implements IApp, IWebAppRootView {
        final WebView mainView;
        IAppStatusListener statusListener;

        WebApp(WebView mainView) {
            this.mainView = mainView;
        }

        @Override
        public IWebAppRootView obtainWebAppRootView() {
            return this;
        }

        @Override
        public View obtainMainView() {
            return mainView;
        }

        @Override
        public void setIAppStatusListener(IAppStatusListener listener) {
            statusListener = listener;
        }
    }
}
