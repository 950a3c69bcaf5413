package com.galnotra.sdk.base.config;

/**
 * The common switches; a switch is valid when the settings turn it on.
 */
public final class CommonSwitchManager {
    private CommonSwitchManager() {}

    public static boolean commonSwitchValid(String type) {
        return SDKConfig.getConfigParams().getList("common_switches").contains(type);
    }
}
