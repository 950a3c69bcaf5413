package com.galnotra.sdk.base.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Loads the SDK settings once from galnotra_sdk.properties on the class path.
 */
public final class SDKConfig {
    private static final ConfigParams configParams = load();

    private SDKConfig() {}

    private static ConfigParams load() {
        ConfigParams params = new ConfigParams();
        try (InputStream in = SDKConfig.class.getResourceAsStream("/galnotra_sdk.properties")) {
            params.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return params;
    }

    public static ConfigParams getConfigParams() {
        return configParams;
    }

    /** True for the overseas build, false for the domestic one. */
    public static boolean isForeign() {
        return configParams.getBoolean("foreign");
    }

    public static boolean isPublication() {
        return configParams.getBoolean("publication");
    }
}
