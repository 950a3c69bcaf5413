package com.galnotra.sdk.base.adapi

import com.galnotra.sdk.base.config.SDKConfig

/**
 * Filters the ad channels that the settings list and keeps the last saved channel.
 */
class AdParamsProviderImpl : AdParamsProvider {
    @Volatile
    var channelInfo: String? = null
        private set

    override fun isChannelFiltered(name: String): Boolean =
        SDKConfig.getConfigParams().getList("ad_filtered_channels").contains(name)

    override fun saveChannelInfo(channel: String?) {
        channelInfo = channel
    }
}
