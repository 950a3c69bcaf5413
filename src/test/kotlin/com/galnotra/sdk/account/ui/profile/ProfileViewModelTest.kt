/*
 * Checks how ProfileViewModel turns the user at UserManager and the shared SDK settings into page
 * state. Each test edits the one ConfigParams, UserManager's fields or ServiceManager's private
 * cache, then reloads a view model kept in a shared ViewModelStore. tearDown undoes all of these,
 * so no test sees another's edits.
 */
package com.galnotra.sdk.account.ui.profile

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.galnotra.sdk.account.base.manager.UserManager
import com.galnotra.sdk.account.base.model.User
import com.galnotra.sdk.account.base.model.UserInfo
import com.galnotra.sdk.base.config.SDKConfig
import com.galnotra.sdk.base.spi.ServiceManager
import com.galnotra.sdk.base.vip.LilithVip
import com.galnotra.sdk.base.vip.VipInfo
import com.galnotra.sdk.common.constant.PayType
import com.galnotra.sdk.payment.tpp.AgreementPay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    /**
     * The same object SDKConfig hands out, so setProperty here changes what every settings reader
     * sees.
     */
    private val settings = SDKConfig.getConfigParams()
    /**
     * JUnit builds a new instance for each test, so this copy holds the settings as they stood
     * before that test.
     */
    private val savedSettings = settings.clone() as Map<*, *>
    private val store = ViewModelStore()

    /**
     * Reaches ServiceManager's private cache by reflection so a test can put in its own
     * AgreementPay; get returns a cached entry without asking ServiceLoader.
     */
    @Suppress("UNCHECKED_CAST")
    private val services = ServiceManager::class.java.getDeclaredField("services")
        .apply { isAccessible = true }.get(ServiceManager.getInstance()) as MutableMap<Class<*>, Any>

    private val domesticUser = User(
        appUid = 10086,
        lastLoginTime = 1700000000,
        userInfo = UserInfo(
            bindEmail = "player@example.com",
            bindPhone = "13800000000",
            userRegion = "CN",
            loginCityName = "Shanghai",
            isIdentified = true,
            isHasPass = true,
            boundLoginTypes = setOf(3, 5),
            identifyName = "Li",
            identifyId = "310***"
        )
    )

    @After
    fun tearDown() {
        // Clearing the store first lets the view model drop its red-point callback before shared
        // state is reset.
        store.clear()
        settings.clear()
        settings.putAll(savedSettings)
        // Without this, the next test would get this test's AgreementPay from the cache instead of
        // the registered one.
        services.remove(AgreementPay::class.java)
        UserManager.getInstance().currentUser = null
        UserManager.getInstance().vipInfo = null
    }

    /**
     * With the same store and class, ViewModelProvider returns the instance already in the store,
     * so repeated calls share one view model until the store is cleared.
     */
    private fun newViewModel() = ViewModelProvider.create(store)[ProfileViewModel::class]

    /**
     * Reloads and casts the state to Data; the cast throws, failing the test, when the state is
     * Loading or NotLoggedIn.
     */
    private fun reloadedData(): UserProfileUiState.Data {
        val viewModel = newViewModel()
        viewModel.reload()
        return viewModel.userProfileFlow.value as UserProfileUiState.Data
    }

    @Test
    fun pageStateFollowsTheUserAndTheSettings() {
        val viewModel = newViewModel()
        assertEquals(UserProfileUiState.Loading, viewModel.userProfileFlow.value)
        viewModel.reload()
        assertEquals(UserProfileUiState.NotLoggedIn, viewModel.userProfileFlow.value)

        UserManager.getInstance().currentUser = domesticUser
        // Domestic build: region comes from loginCityName, not userRegion. lastLoginTime is
        // seconds times 1000, so 1700000000 becomes 1700000000000. With no VIP info,
        // hasUnReceivedGift is false.
        viewModel.reload()
        assertEquals(
            UserProfileUiState.Data(
                pageSettings = ProfilePageSettings(
                    showVipCenter = true,
                    showSocialShare = true,
                    showLocalAccountStorage = true,
                    showScanLogin = true,
                    showDeviceManager = true,
                    signContract = false,
                    showPassAccountChange = false,
                    showCancellation = true
                ),
                uid = "10086",
                isVerified = true,
                lastLoginTime = 1700000000000L,
                region = "Shanghai",
                phone = "13800000000",
                email = "player@example.com",
                hasUnReceivedGift = false,
                showBindAccount = false,
                hasPass = true,
                boundLoginIds = setOf(3, 5),
                orderedThirdPartyLoginTypes = listOf(3, 5, 7),
                identifyName = "Li",
                identifyId = "310***"
            ),
            viewModel.userProfileFlow.value
        )
    }

    @Test
    fun redPointResultReloadsUntilTheStoreIsCleared() {
        UserManager.getInstance().currentUser = domesticUser
        val viewModel = newViewModel()
        viewModel.reload()

        // No reload is called: the result reaches the view model through the callback it
        // registered, and the count 2 makes hasUnReceivedGift true.
        LilithVip.onVipRedPointResult(VipInfo(unReceiveGiftBag = 2))
        assertTrue((viewModel.userProfileFlow.value as UserProfileUiState.Data).hasUnReceivedGift)

        // After the store is cleared, the count of 0 no longer reaches the view model, so the last
        // state stays true.
        store.clear()
        LilithVip.onVipRedPointResult(VipInfo(unReceiveGiftBag = 0))
        assertTrue((viewModel.userProfileFlow.value as UserProfileUiState.Data).hasUnReceivedGift)
    }

    @Test
    fun foreignBuildShowsRegionPassChangeAndBindAccount() {
        settings.setProperty("foreign", "true")
        // No bound login types: the test expects region from userRegion, the pass change entry and
        // bind account shown, and null boundLoginTypes given as an empty set.
        UserManager.getInstance().currentUser =
            User(1, 0, UserInfo(bindEmail = "a@example.com", userRegion = "SG", loginCityName = "Shanghai"))
        val data = reloadedData()
        assertEquals("SG", data.region)
        assertTrue(data.pageSettings.showPassAccountChange)
        assertTrue(data.showBindAccount)
        assertEquals(emptySet<Int>(), data.boundLoginIds)

        UserManager.getInstance().currentUser = User(1, 0, UserInfo(boundLoginTypes = setOf(3)))
        val bound = reloadedData()
        // With userRegion null the region is an empty string, and one bound type hides both
        // entries.
        assertEquals("", bound.region)
        assertFalse(bound.pageSettings.showPassAccountChange)
        assertFalse(bound.showBindAccount)
    }

    @Test
    fun settingsTurnPageFlagsOff() {
        settings.setProperty("channel_hidden_scenes", "BindAccount, LocalAccounts")
        settings.setProperty("common_switches", "hide_cancel_account")
        settings.setProperty("show_device_manager", "false")
        settings.setProperty("show_vip_entrance", "false")
        UserManager.getInstance().currentUser = domesticUser
        assertEquals(
            ProfilePageSettings(false, false, false, false, false, false, false, false),
            reloadedData().pageSettings
        )

        settings.setProperty("channel_hidden_scenes", "")
        // With no hidden scenes left, publication=true is what the test expects to keep social
        // share and local accounts off.
        settings.setProperty("publication", "true")
        settings.setProperty("third_party_login_order", "")
        val data = reloadedData()
        assertFalse(data.pageSettings.showSocialShare)
        assertFalse(data.pageSettings.showLocalAccountStorage)
        assertEquals(emptyList<Int>(), data.orderedThirdPartyLoginTypes)
    }

    @Test
    fun signContractNeedsAgreementPayAndItsScene() {
        // The object goes straight into the cache, so ServiceManager.get returns it; it supports
        // only TYPE_ALI_SIGN_CONTRACT.
        services[AgreementPay::class.java] = object : AgreementPay {
            override fun isAgreementPaySupported(payType: Int) = payType == PayType.TYPE_ALI_SIGN_CONTRACT
        }
        UserManager.getInstance().currentUser = domesticUser
        assertTrue(reloadedData().pageSettings.signContract)

        settings.setProperty("channel_hidden_scenes", "AgreementPay")
        assertFalse(reloadedData().pageSettings.signContract)
    }
}
