/*
 * Models the profile page as Loading, NotLoggedIn or Data; Data carries the user's fields and a
 * ProfilePageSettings of entry flags.
 */
package com.galnotra.sdk.account.ui.profile

/**
 * The profile page state that ProfileViewModel publishes.
 */
sealed class UserProfileUiState {
    /**
     * The state before the first reload.
     */
    data object Loading : UserProfileUiState()

    data object NotLoggedIn : UserProfileUiState()

    /**
     * ProfileViewModelTest expects lastLoginTime in milliseconds, and region and boundLoginIds
     * never null, with an empty string and an empty set standing for absent values.
     */
    data class Data(
        val pageSettings: ProfilePageSettings,
        val uid: String,
        val isVerified: Boolean,
        val lastLoginTime: Long,
        val region: String,
        val phone: String?,
        val email: String?,
        val hasUnReceivedGift: Boolean,
        val showBindAccount: Boolean,
        val hasPass: Boolean,
        val boundLoginIds: Set<Int>,
        val orderedThirdPartyLoginTypes: List<Int>,
        val identifyName: String?,
        val identifyId: String?
    ) : UserProfileUiState()
}

/**
 * Which entries the profile page shows.
 */
data class ProfilePageSettings(
    val showVipCenter: Boolean,
    val showSocialShare: Boolean,
    val showLocalAccountStorage: Boolean,
    val showScanLogin: Boolean,
    val showDeviceManager: Boolean,
    val signContract: Boolean,
    val showPassAccountChange: Boolean,
    val showCancellation: Boolean
)
