/*
 * Answers whether the channel hides a scene by matching the enum constant's name against the
 * channel_hidden_scenes setting.
 */
package com.galnotra.sdk.base.channel;

import com.galnotra.sdk.base.config.SDKConfig;

/**
 * The channel's behaviour; the settings list the scenes it hides.
 */
public final class ChannelServiceFactory {
    private static final ChannelServiceFactory INSTANCE = new ChannelServiceFactory();

    private ChannelServiceFactory() {}

    public static ChannelServiceFactory getInstance() {
        return INSTANCE;
    }

    public boolean isSceneHide(ChannelBehaviorScene scene) {
        // Matching is case-sensitive after trimming, so "BindAccount, LocalAccounts" hides both.
        return SDKConfig.getConfigParams().getList("channel_hidden_scenes").contains(scene.name());
    }
}
