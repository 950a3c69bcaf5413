package com.galnotra.sdk.base.channel;

/**
 * The scenes a channel may hide.
 */
public enum ChannelBehaviorScene {
    BindAccount,
    LocalAccounts,
    AgreementPay
}
