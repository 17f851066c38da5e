package io.dcloud.feature.internal.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebAppRootView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;

/**
 * Stand-in for DCloud's integration SDK (not served). A web app is a WebView loading the app's page
 * from its path; its host activity pauses, resumes and stops it through EntryProxy.
 */
public class SDK {
    public enum IntegratedMode {WEBAPP}

    private static final Map<Activity, WebApp> running = new HashMap<>();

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
        running.put(activity, app);
        return app;
    }

    /** Pauses, or resumes, the page of the web app that the activity runs. */
    public static void setResumed(Activity activity, boolean resumed) {
        WebApp app = running.get(activity);
        if (resumed) {
            app.mainView.onResume();
        } else {
            app.mainView.onPause();
        }
    }

    /** Stops the web app that the activity runs and frees its page. */
    public static void stop(Activity activity) {
        WebApp app = running.remove(activity);
        if (app.statusListener != null) {
            app.statusListener.onStop();
        }
        app.mainView.destroy();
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
