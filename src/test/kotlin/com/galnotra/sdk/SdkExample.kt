/*
 * Walks through a game's use of the SDK in order. Sign-in sets the user, and the profile view
 * model loads and then follows a VIP red-point result. Next the Kuaishou reporter is set up and
 * given events and page changes. Android's log goes to standard output, so the reporter's lines
 * print alongside the profile states.
 */
package com.galnotra.sdk

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.galnotra.sdk.account.base.manager.UserManager
import com.galnotra.sdk.account.base.model.User
import com.galnotra.sdk.account.base.model.UserInfo
import com.galnotra.sdk.account.ui.profile.ProfileViewModel
import com.galnotra.sdk.adkit.api.AdContext
import com.galnotra.sdk.adkit.model.AdUserInfo
import com.galnotra.sdk.adkit.report.kuaishou.KuaishouAdReporter
import com.galnotra.sdk.base.vip.LilithVip
import com.galnotra.sdk.base.vip.VipInfo
import com.galnotra.sdk.context.SDKContext
import com.kwai.monitor.payload.TurboHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The library's example, not a test: does a game's part under Robolectric and prints what comes
 * back. Run it with `mvn -q test -Dtest=SdkExample`.
 */
@RunWith(RobolectricTestRunner::class)
class SdkExample {
    @Test
    fun run() {
        // Without this, Robolectric only keeps Log lines in memory, and none of the TurboAgent or
        // TraceLog lines would be printed.
        ShadowLog.stream = System.out

        // Sign-in's part: the signed-in user.
        UserManager.getInstance().currentUser = User(
            appUid = 10086,
            lastLoginTime = 1700000000,
            userInfo = UserInfo(
                bindEmail = "player@example.com",
                bindPhone = "13800000000",
                loginCityName = "Shanghai",
                isIdentified = true,
                boundLoginTypes = setOf(3, 5)
            )
        )
        val store = ViewModelStore()
        val viewModel = ViewModelProvider.create(store)[ProfileViewModel::class]
        // Prints Loading, since no reload has run yet; the next print shows the user's Data.
        println("profile: ${viewModel.userProfileFlow.value}")
        viewModel.reload()
        println("profile: ${viewModel.userProfileFlow.value}")
        // The VIP red-point result's part: two unclaimed gifts.
        LilithVip.onVipRedPointResult(VipInfo(unReceiveGiftBag = 2))
        // No reload is called in between: the view model's red-point callback reloads it, so
        // hasUnReceivedGift now reads true.
        println("profile after red point: ${viewModel.userProfileFlow.value}")
        // Clearing the store ends the view model and its red-point callback.
        store.clear()

        // The game app gives its Kuaishou channel as application meta-data.
        val app = RuntimeEnvironment.getApplication()
        // The channel must be in the meta-data before initChannelInfo, which reads it from there.
        app.applicationInfo.metaData = Bundle().apply { putString(TurboHelper.CHANNEL_META_DATA, "ks_demo") }
        val reporter = KuaishouAdReporter("kuaishou")
        reporter.initChannelInfo(app)
        reporter.start(SDKContext(app), AdContext())
        reporter.reportRegister(AdUserInfo())
        reporter.report("event_levelup", null, mutableMapOf<String?, String?>("event_value1" to "12"))
        reporter.report("event_key_path1", null, null)
        // Purchase pays 6.0. The next call is not Purchase, so its revenue is not paid and it is
        // reported as role creation with role_1.
        reporter.reportWithRevenue("Purchase", null, "CNY", 6.0, null)
        reporter.reportWithRevenue(
            "event_role_create", null, "CNY", 30.0, mutableMapOf<String?, String?>("event_value1" to "role_1")
        )
        // The activity is only built, not created, which is enough to pass it to the two page
        // calls.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        reporter.onGameActivityResume(activity)
        reporter.onGameActivityPause(activity)
    }
}
