package com.galnotra.sdk.base.vip;

import com.galnotra.sdk.account.base.manager.UserManager;
import com.galnotra.sdk.base.config.SDKConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The VIP entrance and its red point.
 */
public final class LilithVip {
    private static final List<VipRedPointCallback> callbacks = new CopyOnWriteArrayList<>();

    private LilithVip() {}

    public static boolean shouldShowVipEntrance() {
        return SDKConfig.getConfigParams().getBoolean("show_vip_entrance");
    }

    public static void registerVipRedPointCallback(VipRedPointCallback callback) {
        callbacks.add(callback);
    }

    public static void unRegisterVipRedPointCallback(VipRedPointCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * A VIP red-point result arrives here: the info is kept at UserManager, then each registered
     * callback gets the unclaimed gift count.
     */
    public static void onVipRedPointResult(VipInfo info) {
        UserManager.getInstance().setVipInfo(info);
        for (VipRedPointCallback callback : callbacks) {
            callback.onSuccess(info.getUnReceiveGiftBag());
        }
    }
}
