/*
 * Defines the calls each ad platform reporter answers: channel setup, start, registration, named
 * events with or without revenue, and activity resume and pause.
 */
package com.galnotra.sdk.adkit.api

import android.app.Activity
import android.content.Context
import com.galnotra.sdk.adkit.model.AdUserInfo
import com.galnotra.sdk.context.SDKContext

/**
 * One ad platform's reporter; reportType names the platform.
 */
abstract class BaseAdStrategy(val reportType: String) {
    abstract fun initChannelInfo(context: Context)

    abstract fun start(sdkContext: SDKContext, adContext: AdContext)

    abstract fun reportRegister(user: AdUserInfo)

    /**
     * Protected here, so callers outside the reporter class tree use reportWithRevenue unless a
     * subclass widens it.
     */
    protected abstract fun report(
        name: String,
        token: String?,
        parameters: MutableMap<String?, String?>?
    )

    abstract fun reportWithRevenue(
        name: String,
        token: String?,
        currency: String,
        revenue: Double,
        parameters: MutableMap<String?, String?>?
    )

    abstract fun onGameActivityResume(activity: Activity)

    abstract fun onGameActivityPause(activity: Activity)
}
