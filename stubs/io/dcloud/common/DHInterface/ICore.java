package io.dcloud.common.DHInterface;

/** Stand-in for DCloud's runtime core (not served). */
public interface ICore {
    interface ICoreStatusListener {
        void onCoreReady(ICore coreHandler);

        void onCoreInitEnd(ICore coreHandler);

        boolean onCoreStop();
    }
}
