package com.galnotra.sdk.base.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The SDK settings, as loaded from the settings file.
 */
public class ConfigParams extends Properties {
    public boolean isShowDeviceManager() {
        return getBoolean("show_device_manager");
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getProperty(key));
    }

    /**
     * The comma-separated values of key in their order; empty when the key is missing or blank.
     */
    public List<String> getList(String key) {
        List<String> values = new ArrayList<>();
        for (String value : getProperty(key, "").split(",")) {
            if (!value.trim().isEmpty()) {
                values.add(value.trim());
            }
        }
        return values;
    }
}
