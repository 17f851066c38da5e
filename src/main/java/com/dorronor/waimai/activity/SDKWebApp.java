/*
 * Hosts a packaged web app inside this activity through the io.dcloud EntryProxy in WEBAPP
 * integrated mode. onCreate builds an empty FrameLayout, hands it to a WebappModeListener and
 * makes it the content view; the activity's lifecycle calls are then forwarded to the proxy. The
 * listener reacts to core callbacks: onCoreReady initialises the SDK, and onCoreInitEnd starts the
 * web app, whose main view is added hidden and shown once loading ends. A ProgressDialog tracks
 * loading in between. The listener's pd and app fields carry state from one callback to the next.
 */
package com.dorronor.waimai.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import io.dcloud.EntryProxy;
import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.feature.internal.sdk.SDK;

/**
 * 封装DCloud web app H5+ 的功能
 */
public class SDKWebApp extends AppCompatActivity {

    /**
     * 是否支持硬件加速
     */
    boolean doHardAcc = true;
    private static final String TAG = "SDKWebApp";

    /**
     * Set only in onCreate; onResume, onPause and onDestroy use it without a null check, so they
     * rely on onCreate having run first.
     */
    EntryProxy mEntryProxy = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, which is why this comes before
        // setContentView below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (null == mEntryProxy) {
            FrameLayout rootView = new FrameLayout(this);
            // The same rootView goes to the listener and to setContentView, so every view the
            // listener adds or removes shows up on screen.
            mEntryProxy = EntryProxy.init(this, new WebappModeListener(this, rootView));
            mEntryProxy.onCreate(this, savedInstanceState, SDK.IntegratedMode.WEBAPP, null);
            setContentView(rootView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEntryProxy.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEntryProxy.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEntryProxy.onStop(this);
    }

    /**
     * Serves both as the core status listener and as the splash view creator for the started app;
     * its fields are shared by all of its callbacks.
     */
    class WebappModeListener implements ICore.ICoreStatusListener, IOnCreateSplashView {
        View splashView = null;
        Activity activity = null;
        IApp app = null;
        ViewGroup rootView;
        /**
         * Holds a dialog only between a start-of-load event and a load-complete event; null at
         * other times.
         */
        ProgressDialog pd = null;

        public WebappModeListener(Activity activity, ViewGroup rootView) {
            this.activity = activity;
            this.rootView = rootView;
        }

        @Override
        public void onCoreInitEnd(ICore coreHandler) {
            Log.d(TAG, "onCoreInitEnd: ");
            // add Web App
            String appid = "__UNI__B26D103";
            // The app path is "/apps/" followed by the id, here "/apps/__UNI__B26D103"; passing
            // WebappModeListener.this as the last argument makes this object's onCreateSplash and
            // onCloseSplash serve the app.
            app = SDK.startWebApp(activity, "/apps/" + appid, "{}",
                    new IWebviewStateListener() {

                        @Override
                        public Object onCallBack(int pType, Object pArgs) {
                            Log.d(TAG, "onCallBack: ");
                            switch (pType) {
                                case -1: // WebView 就绪，先隐藏加入根布局
                                    View v = ((IWebview) pArgs).obtainApp().obtainWebAppRootView().obtainMainView();
                                    v.setVisibility(View.INVISIBLE);// 防止页面闪烁
                                    // Index 0 puts the web view at the bottom of the FrameLayout's
                                    // stack, so views appended later, such as the splash, draw
                                    // above it.
                                    rootView.addView(v, 0);
                                    break;
                                case 0: // 开始加载
                                    // A second start event closes the dialog of the first.
                                    if (pd != null)
                                        pd.dismiss();
                                    // The message starts at "0/100" and is updated by progress
                                    // events (type 3).
                                    pd = ProgressDialog.show(activity, "加载中", "0/100");
                                    break;
                                case 1: // 加载完成
                                    if (pd != null) {
                                        pd.dismiss();
                                        pd = null;
                                    }
                                    // Reveals the main view that was hidden when it was attached
                                    // in case -1.
                                    app.obtainWebAppRootView().obtainMainView().setVisibility(View.VISIBLE);
                                    break;
                                case 3: // 加载进度
                                    if (pd != null)
                                        pd.setMessage(String.valueOf(pArgs) + "/100");
                                    break;
                                default:
                                    break;
                            }
                            return null;
                        }
                    },
                    WebappModeListener.this);
            // Registered on the app returned by startWebApp.
            app.setIAppStatusListener(new IApp.IAppStatusListener() {

                @Override
                public boolean onStop() {
                    // When the app stops, its main view is detached from the shared root layout.
                    rootView.removeView(app.obtainWebAppRootView().obtainMainView());
                    return false;
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onPause(IApp newApp, IApp currentApp) {

                }

                @Override
                public String onStoped(boolean newApp, String currentApp) {

                    return null;
                }
            });
        }

        @Override
        public void onCoreReady(ICore coreHandler) {
            Log.d(TAG, "onCoreReady: ");
            // Initialises the SDK with the ready core, then requests all features.
            SDK.initSDK(coreHandler);
            SDK.requestAllFeature();
        }

        @Override
        public boolean onCoreStop() {
            return false;
        }

        @Override
        public Object onCreateSplash(Context context) {
            // The splash is an empty FrameLayout kept in splashView so onCloseSplash can remove
            // that same view; the method itself returns null.
            splashView = new FrameLayout(activity);
            rootView.addView(splashView);
            return null;
        }

        @Override
        public void onCloseSplash() {
            rootView.removeView(splashView);
        }
    }
}
