package io.dcloud.common.DHInterface;

/** Stand-in for a DCloud web app (not served). */
public interface IApp {
    IWebAppRootView obtainWebAppRootView();

    void setIAppStatusListener(IAppStatusListener listener);

    interface IAppStatusListener {
        boolean onStop();

        void onStart();

        void onPause(IApp newApp, IApp currentApp);

        String onStoped(boolean newApp, String currentApp);
    }
}
