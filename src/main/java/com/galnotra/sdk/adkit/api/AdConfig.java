/*
 * Reads the ad platforms' ids and the debug flag from the shared SDK settings on every call.
 */
package com.galnotra.sdk.adkit.api;

import com.galnotra.sdk.adkit.model.AdConfigInfo;
import com.galnotra.sdk.adkit.model.AdPlatformInfo;
import com.galnotra.sdk.base.config.ConfigParams;
import com.galnotra.sdk.base.config.SDKConfig;

/**
 * The ad platforms' settings, read from the SDK settings.
 */
public final class AdConfig {
    private AdConfig() {}

    public static AdConfigInfo getAdConfigInfo() {
        ConfigParams params = SDKConfig.getConfigParams();
        // A missing key gives a null appId or name, but the AdPlatformInfo is always built.
        return new AdConfigInfo(new AdPlatformInfo(
                params.getProperty("kuaishou_app_id"), params.getProperty("kuaishou_app_name")));
    }

    public static boolean isSDKDebug() {
        // A missing key reads as false.
        return SDKConfig.getConfigParams().getBoolean("sdk_debug");
    }
}
