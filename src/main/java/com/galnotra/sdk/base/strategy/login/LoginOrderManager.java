package com.galnotra.sdk.base.strategy.login;

import com.galnotra.sdk.base.config.SDKConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The order of the third-party login types, as the settings give their ids.
 */
public final class LoginOrderManager {
    private LoginOrderManager() {}

    public static List<Integer> getOrderedThirdPartyLoginTypes() {
        List<Integer> types = new ArrayList<>();
        for (String id : SDKConfig.getConfigParams().getList("third_party_login_order")) {
            types.add(Integer.valueOf(id));
        }
        return types;
    }
}
