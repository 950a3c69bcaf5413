/*
 * Builds the profile screen's UI state from the current account and several SDK switches, and
 * publishes it through a StateFlow. Callers run reload to recompute the state. While the VIP
 * entrance is shown, a red-point callback also triggers reload, and that callback is unregistered
 * when the ViewModel is cleared. Each reload emits either NotLoggedIn or a complete Data snapshot
 * built from scratch; nothing is merged with the previous value.
 */
package com.galnotra.sdk.account.ui.profile

import androidx.lifecycle.ViewModel
import com.galnotra.sdk.account.AccountService
import com.galnotra.sdk.account.base.manager.UserManager
import com.galnotra.sdk.base.channel.ChannelBehaviorScene
import com.galnotra.sdk.base.channel.ChannelServiceFactory
import com.galnotra.sdk.base.config.CommonSwitchManager
import com.galnotra.sdk.base.config.SDKConfig
import com.galnotra.sdk.base.spi.inject
import com.galnotra.sdk.base.spi.injectOrNull
import com.galnotra.sdk.base.strategy.login.LoginOrderManager
import com.galnotra.sdk.base.vip.LilithVip
import com.galnotra.sdk.base.vip.VipRedPointCallback
import com.galnotra.sdk.common.constant.CommonSwitchType
import com.galnotra.sdk.common.constant.PayType
import com.galnotra.sdk.payment.tpp.AgreementPay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfileViewModel : ViewModel() {
    /**
     * Starts as Loading so collectors get a placeholder until the first reload; nothing in this
     * class emits Loading again.
     */
    private val _userProfileFlow = MutableStateFlow<UserProfileUiState>(UserProfileUiState.Loading)
    val userProfileFlow: StateFlow<UserProfileUiState> = _userProfileFlow.asStateFlow()
    private val accountService: AccountService by inject()
    /**
     * Agreement payment may be absent; signContract then evaluates false, because a null result
     * compared with true is false.
     */
    private val agreementPay: AgreementPay? by injectOrNull()

    /**
     * Kept in a field so the same instance is passed to both register and unregister.
     */
    private val vipRedPointCallback = object : VipRedPointCallback {
        override fun onSuccess(count: Int) {
            reload()
        }
    }

    init {
        if (LilithVip.shouldShowVipEntrance()) {
            LilithVip.registerVipRedPointCallback(vipRedPointCallback)
            // addCloseable runs when the ViewModel is cleared, so the callback stays registered
            // until then, and only if the entrance check passed at construction.
            addCloseable {
                LilithVip.unRegisterVipRedPointCallback(vipRedPointCallback)
            }
        }
    }

    fun reload() {
        val user = accountService.getCurrentUser()
        if (user == null) {
            _userProfileFlow.value = UserProfileUiState.NotLoggedIn
            return
        }

        // Most flags pair a feature check with a channel scene that can hide it. For example,
        // showSocialShare needs at least one ordered third-party login type and the BindAccount
        // scene not hidden.
        val pageSettings = ProfilePageSettings(
            showVipCenter = LilithVip.shouldShowVipEntrance(),
            showSocialShare = LoginOrderManager.getOrderedThirdPartyLoginTypes()
                .isNotEmpty() && !ChannelServiceFactory.getInstance()
                .isSceneHide(ChannelBehaviorScene.BindAccount),
            showLocalAccountStorage = !ChannelServiceFactory.getInstance()
                .isSceneHide(ChannelBehaviorScene.LocalAccounts) && !SDKConfig.isPublication(),
            showScanLogin = CommonSwitchManager.commonSwitchValid(CommonSwitchType.TYPE_SHOW_SCAN),
            showDeviceManager = SDKConfig.getConfigParams().isShowDeviceManager,
            signContract = !SDKConfig.isForeign() && agreementPay?.isAgreementPaySupported(
                PayType.TYPE_ALI_SIGN_CONTRACT
            ) == true && !ChannelServiceFactory.getInstance()
                .isSceneHide(ChannelBehaviorScene.AgreementPay),
            showPassAccountChange = SDKConfig.isForeign() && !user.userInfo.bindEmail.isNullOrEmpty(),
            showCancellation = !CommonSwitchManager.commonSwitchValid(CommonSwitchType.TYPE_HIDE_CANCEL_ACCOUNT)
        )

        // Foreign builds show the account region and others show the login city; a null becomes an
        // empty string in the Data below.
        val region = if (SDKConfig.isForeign()) {
            user.userInfo.userRegion
        } else {
            user.userInfo.loginCityName
        }

        // A missing VIP info or gift count counts as 0, so the gift marker is set only for a
        // positive count.
        val unReceivedGift = (UserManager.getInstance().vipInfo?.unReceiveGiftBag ?: 0) > 0

        // lastLoginTime is multiplied by 1000, so the stored value is read as seconds and emitted
        // as milliseconds; 12 becomes 12000. A null boundLoginTypes becomes an empty set.
        _userProfileFlow.value = UserProfileUiState.Data(
            pageSettings = pageSettings,
            uid = user.appUid.toString(),
            isVerified = user.userInfo.isIdentified,
            lastLoginTime = user.lastLoginTime * 1000L,
            region = region ?: "",
            phone = user.userInfo.bindPhone,
            email = user.userInfo.bindEmail,
            hasUnReceivedGift = unReceivedGift,
            showBindAccount = (SDKConfig.isForeign() && !user.userInfo.aboradHasBindAnyOne()),
            hasPass = user.userInfo.isHasPass,
            boundLoginIds = user.userInfo.boundLoginTypes ?: emptySet(),
            orderedThirdPartyLoginTypes = LoginOrderManager.getOrderedThirdPartyLoginTypes(),
            identifyName = user.userInfo.identifyName,
            identifyId = user.userInfo.identifyId
        )
    }
}
