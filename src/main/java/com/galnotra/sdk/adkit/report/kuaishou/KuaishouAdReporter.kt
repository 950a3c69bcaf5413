/*
 * Forwards the SDK's ad and lifecycle events to the TurboAgent attribution library. Every entry
 * point first asks the AdParamsProvider service whether the "kuaishou" channel is filtered and
 * returns early if so; with no provider registered, events go through. start initialises
 * TurboAgent with the configured app id and name and marks the app active. The other methods map
 * registration, named game events, revenue and page resume or pause onto TurboAgent calls.
 * initChannelInfo asks TurboHelper for the channel and hands it to the provider. Most paths catch
 * exceptions and only log them.
 */
package com.galnotra.sdk.adkit.report.kuaishou

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.kwai.monitor.log.TurboAgent
import com.kwai.monitor.log.TurboConfig
import com.kwai.monitor.payload.TurboHelper
import com.galnotra.sdk.adkit.api.AdConfig
import com.galnotra.sdk.adkit.api.AdContext
import com.galnotra.sdk.adkit.api.BaseAdStrategy
import com.galnotra.sdk.adkit.model.AdUserInfo
import com.galnotra.sdk.base.adapi.AdParamsProvider
import com.galnotra.sdk.base.spi.ServiceManager
import com.galnotra.sdk.common.util.LLog
import com.galnotra.sdk.context.SDKContext

/**
 * 快手广告上报具体实现类
 */
class KuaishouAdReporter(reportType: String) : BaseAdStrategy(reportType) {
    private val TAG = "KuaishouAdReporter"

    /**
     * Looked up on every call rather than cached, so a provider registered later is still found.
     */
    private fun getParamsProvider(): AdParamsProvider? {
        return ServiceManager.getInstance().get(AdParamsProvider::class.java)
    }


    override fun initChannelInfo(context: Context) {
        val adParamsProvider = getParamsProvider()
        // When the channel is filtered, no channel is read, saved or traced.
        if (adParamsProvider != null && adParamsProvider.isChannelFiltered("kuaishou")) {
            LLog.e(TAG, "onCreateOtherInfo filter: kuaishou")
            return
        }
        try {
            // A failure here, in saving or in the trace log, ends in the catch below and is only
            // logged.
            val channel = TurboHelper.getChannel(context)
            LLog.d(TAG, "onCreateOtherInfo: kuaishou channel = $channel")
            // The provider is fetched again; if it is null, the channel is only logged and traced.
            getParamsProvider()?.saveChannelInfo(channel)

            LLog.reportTraceLog("lilith_dap_channel", channel)
        } catch (e: Exception) {
            LLog.re(TAG, "onCreateOtherInfo: $e")
        }
    }


    override fun start(sdkContext: SDKContext, adContext: AdContext) {
        val adParamsProvider = getParamsProvider()
        if (adParamsProvider != null && adParamsProvider.isChannelFiltered("kuaishou")) {
            LLog.d(TAG, "onCreate filter: kuaishou")
            return
        }
        val application = sdkContext.getApplication()
        // Without an Application the builder cannot be created, so init and the activation call
        // are both skipped.
        if (application == null) {
            LLog.d(TAG, "application is null")
            return
        }
        val appId: String? = AdConfig.getAdConfigInfo()?.kuaishou?.appId
        val appName: String? = AdConfig.getAdConfigInfo()?.kuaishou?.name
        val isSdkDebug = AdConfig.isSDKDebug()
        // An empty id or name is only logged; the builder still receives the values, which may be
        // null.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appName)) {
            LLog.d(TAG, "appid or appName is null")
        }
        val turboConfig = TurboConfig.TurboConfigBuilder.create(application)
            .setAppId(appId)
            .setAppName(appName)
            .setAppChannel(appName)
            .setEnableDebug(isSdkDebug).build()
        TurboAgent.init(turboConfig)
        // Runs on each start, directly after init, so activation is reported with the
        // configuration just set.
        TurboAgent.onAppActive()
    }

    override fun reportRegister(user: AdUserInfo) {
        LLog.d(TAG, "reportRegister: kuaishou")

        try {
            val adParamsProvider = getParamsProvider()
            if (adParamsProvider != null && adParamsProvider.isChannelFiltered("kuaishou")) {
                LLog.d(TAG, "reportRegister filter: kuaishou")
                return
            }
            TurboAgent.onRegister()
        } catch (e: Exception) {
            LLog.w(TAG, "reportRegister error!!!", e)
        }
    }

    public override fun report(
        name: String,
        token: String?,
        parameters: MutableMap<String?, String?>?
    ) {
        LLog.d(TAG, "report name = $name")

        try {
            val adParamsProvider = getParamsProvider()
            if (adParamsProvider != null && adParamsProvider.isChannelFiltered("kuaishou")) {
                LLog.d(TAG, "report filter: kuaishou")
                return
            }
            // Names must match exactly; any other name is dropped silently after the log line.
            if (name == "event_nextday_stay") {
                TurboAgent.onNextDayStay()
            } else if (name == "event_week_stay") {
                TurboAgent.onWeekStay()
            } else if (name == "event_levelup") {
                // The level arrives as a string under event_value1. "12" becomes 12, and a
                // non-numeric value throws NumberFormatException, which the catch logs.
                val level = parameters?.get("event_value1")

                if (!TextUtils.isEmpty(level)) {
                    TurboAgent.onGameUpgradeRole(level!!.toInt())
                }
            } else if (name == "event_role_create") {
                // The role id is passed on as the raw string, without conversion.
                val roleId = parameters?.get("event_value1")
                if (!TextUtils.isEmpty(roleId)) {
                    TurboAgent.onGameCreateRole(roleId)
                }
            } else if ("event_city_levelup" == name) {
                val level = parameters?.get("event_value1")
                if (!TextUtils.isEmpty(level)) {
                    TurboAgent.reportMainCityUpgrade(level!!.toInt())
                }
            } else if (("event_vip_levelup" == name) ||
                ("event_attack_player" == name) ||
                ("event_join_alliance" == name) ||
                ("event_key_path1" == name) ||
                ("event_key_path2" == name) ||
                ("event_key_path3" == name) ||
                ("event_key_path4" == name) ||
                ("event_key_path5" == name)
            ) {
                // The prefix is stripped, so "event_key_path3" becomes "key_path3" and
                // "event_vip_levelup" becomes "vip_levelup".
                TurboAgent.reportKeyPathOptimization(name.replace("event_", ""))
            }
        } catch (e: Exception) {
            LLog.w(TAG, "report error!!!", e)
        }
    }

    override fun reportWithRevenue(
        name: String,
        token: String?,
        currency: String,
        revenue: Double,
        parameters: MutableMap<String?, String?>?
    ) {
        LLog.d(TAG, "reportWithRevenue: kuaishou")

        try {
            val adParamsProvider = getParamsProvider()
            if (adParamsProvider != null && adParamsProvider.isChannelFiltered("kuaishou")) {
                LLog.d(TAG, "reportWithRevenue filter: kuaishou")
                return
            }
            // Purchase is matched case-insensitively and reports only the amount; currency, token
            // and parameters are not passed on.
            if ("Purchase".equals(name, ignoreCase = true)) {
                TurboAgent.onPay(revenue)
            } else {
                // The caller's map is copied, so it is not changed. Existing currency or revenue
                // keys are overwritten; revenue 6.0 is stored as "6.0". report then rechecks the
                // filter and forwards only the names it lists.
                val p: MutableMap<String?, String?>
                if (parameters != null) {
                    p = LinkedHashMap<String?, String?>(parameters)
                } else {
                    p = LinkedHashMap()
                }
                p.put("currency", currency)
                p.put("revenue", revenue.toString())

                this.report(name, token, p)
            }
        } catch (e: Exception) {
            LLog.w(TAG, "reportWithRevenue error!!!", e)
        }
    }

    /**
     * Forwards the game activity's resume to TurboAgent unless the channel is filtered.
     */
    override fun onGameActivityResume(activity: Activity) {
        LLog.d(TAG, "onGameActivityResume: kuaishou")
        try {
            val adParamsProvider = getParamsProvider()
            if (adParamsProvider != null && adParamsProvider.isChannelFiltered("kuaishou")) {
                LLog.d(TAG, "onGameActivityResume filter: kuaishou")
                return
            }
            TurboAgent.onPageResume(activity)
        } catch (e: Exception) {
            LLog.w(TAG, "onGameActivityResume error!!!" + e.message, e)
        }
    }

    /**
     * Mirrors the resume path for pause, with the same filter check and logged failures.
     */
    override fun onGameActivityPause(activity: Activity) {
        LLog.d(TAG, "onGameActivityPause: kuaishou")
        try {
            val adParamsProvider = getParamsProvider()
            if (adParamsProvider != null && adParamsProvider.isChannelFiltered("kuaishou")) {
                LLog.d(TAG, "onGameActivityPause filter: kuaishou")
                return
            }
            TurboAgent.onPagePause(activity)
        } catch (e: Exception) {
            LLog.w(TAG, "onGameActivityPause error!!!", e)
        }
    }
}
