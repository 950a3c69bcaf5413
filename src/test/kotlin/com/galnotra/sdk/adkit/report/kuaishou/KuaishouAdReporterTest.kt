/*
 * Drives KuaishouAdReporter with the application's channel meta-data set. It checks, through the
 * log lines that TurboAgent and LLog write, which TurboAgent calls each reporter call ends in. The
 * settings and the one AdParamsProviderImpl outlive a test instance, so tearDown resets the filter
 * list and the saved channel.
 */
package com.galnotra.sdk.adkit.report.kuaishou

import android.app.Activity
import android.os.Bundle
import com.galnotra.sdk.adkit.api.AdContext
import com.galnotra.sdk.adkit.model.AdUserInfo
import com.galnotra.sdk.base.adapi.AdParamsProvider
import com.galnotra.sdk.base.adapi.AdParamsProviderImpl
import com.galnotra.sdk.base.config.SDKConfig
import com.galnotra.sdk.base.spi.ServiceManager
import com.galnotra.sdk.context.SDKContext
import com.kwai.monitor.payload.TurboHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class KuaishouAdReporterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val reporter = KuaishouAdReporter("kuaishou")
    /**
     * ServiceManager caches one instance per type, so this is the same provider the reporter saves
     * the channel to.
     */
    private val provider = ServiceManager.getInstance().get(AdParamsProvider::class.java) as AdParamsProviderImpl
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    init {
        // Runs before any test body, so TurboHelper.getChannel finds ks_test when initChannelInfo
        // reads it.
        app.applicationInfo.metaData = Bundle().apply { putString(TurboHelper.CHANNEL_META_DATA, "ks_test") }
    }

    @After
    fun tearDown() {
        SDKConfig.getConfigParams().setProperty("ad_filtered_channels", "")
        provider.saveChannelInfo(null)
    }

    /**
     * Each TurboAgent call writes one TurboAgent line, so this list is the order of the calls
     * sent.
     */
    private fun sent() = ShadowLog.getLogsForTag("TurboAgent").map { it.msg }

    private fun params(vararg pairs: Pair<String?, String?>) = mutableMapOf(*pairs)

    private fun runEveryCall() {
        reporter.initChannelInfo(app)
        reporter.start(SDKContext(app), AdContext())
        reporter.reportRegister(AdUserInfo())
        reporter.report("event_levelup", null, params("event_value1" to "12"))
        reporter.reportWithRevenue("Purchase", null, "CNY", 6.0, null)
        reporter.onGameActivityResume(activity)
        reporter.onGameActivityPause(activity)
    }

    @Test
    fun eachCallReachesTurboAgent() {
        runEveryCall()
        assertEquals("ks_test", provider.channelInfo)
        // The channel is saved and traced once, while the expected config below carries the
        // configured name, not ks_test, as its channel.
        assertEquals("lilith_dap_channel = ks_test", ShadowLog.getLogsForTag("TraceLog").single().msg)
        // start gives init then onAppActive; the level string 12 arrives as the int 12.
        assertEquals(
            listOf(
                "init TurboConfig(appId=10000, appName=galnotra, appChannel=galnotra, enableDebug=false)",
                "onAppActive",
                "onRegister",
                "onGameUpgradeRole 12",
                "onPay 6.0",
                "onPageResume android.app.Activity",
                "onPagePause android.app.Activity"
            ),
            sent()
        )
    }

    @Test
    fun reportMapsEventNamesAndDropsTheRest() {
        reporter.report("event_nextday_stay", null, null)
        reporter.report("event_week_stay", null, null)
        reporter.report("event_role_create", "token", params("event_value1" to "role_1"))
        reporter.report("event_city_levelup", null, params("event_value1" to "4"))
        reporter.report("event_vip_levelup", null, null)
        reporter.report("event_key_path5", null, null)
        reporter.report("event_unknown", null, params("event_value1" to "1"))
        reporter.report("event_levelup", null, params("event_value1" to "high"))
        reporter.report("event_levelup", null, null)
        // Unmapped names, a level that is not a number and a level with no parameters send
        // nothing; vip_levelup and key_path5 arrive with the event_ prefix cut.
        assertEquals(
            listOf(
                "onNextDayStay",
                "onWeekStay",
                "onGameCreateRole role_1",
                "reportMainCityUpgrade 4",
                "reportKeyPathOptimization vip_levelup",
                "reportKeyPathOptimization key_path5"
            ),
            sent()
        )
    }

    @Test
    fun revenuePaysOnlyForPurchaseAndReportsOtherNamesWithACopy() {
        val callerParams = params("event_value1" to "role_9")
        // The name is matched without regard to case, and only Purchase pays; 0.99 passes
        // unchanged.
        reporter.reportWithRevenue("PURCHASE", null, "USD", 0.99, null)
        reporter.reportWithRevenue("event_role_create", null, "USD", 0.99, callerParams)
        assertEquals(listOf("onPay 0.99", "onGameCreateRole role_9"), sent())
        // The caller's map is left as it was after the reporter handled it.
        assertEquals(params("event_value1" to "role_9"), callerParams)
    }

    @Test
    fun startWithoutApplicationSendsNothing() {
        // With no Application, start sends nothing, not even init.
        reporter.start(SDKContext(null), AdContext())
        assertEquals(emptyList<String>(), sent())
    }

    @Test
    fun filteredKuaishouSendsNothing() {
        // Listing the reporter's type in ad_filtered_channels stops every call, including the
        // channel save.
        SDKConfig.getConfigParams().setProperty("ad_filtered_channels", "kuaishou")
        runEveryCall()
        assertNull(provider.channelInfo)
        assertEquals(emptyList<String>(), sent())
    }
}
