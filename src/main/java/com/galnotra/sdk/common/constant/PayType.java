/*
 * Pay type ids passed to AgreementPay's support check.
 */
package com.galnotra.sdk.common.constant;

public final class PayType {
    public static final int TYPE_ALI_SIGN_CONTRACT = 1;

    private PayType() {}
}
