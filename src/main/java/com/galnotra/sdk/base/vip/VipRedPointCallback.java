/*
 * Receives the unclaimed gift count from each VIP red-point result.
 */
package com.galnotra.sdk.base.vip;

public interface VipRedPointCallback {
    void onSuccess(int count);
}
