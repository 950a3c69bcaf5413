package com.galnotra.sdk.base.adapi

/**
 * The ad parameters the ad reporters share, found through ServiceManager.
 */
interface AdParamsProvider {
    /** True when the ad channel with this name is turned off. */
    fun isChannelFiltered(name: String): Boolean

    fun saveChannelInfo(channel: String?)
}
