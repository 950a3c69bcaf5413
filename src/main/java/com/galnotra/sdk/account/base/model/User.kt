package com.galnotra.sdk.account.base.model

/**
 * A signed-in user. lastLoginTime is in seconds.
 */
data class User(
    val appUid: Long,
    val lastLoginTime: Long,
    val userInfo: UserInfo
)

/**
 * The user's account details. boundLoginTypes holds the ids of the bound login types.
 */
data class UserInfo(
    val bindEmail: String? = null,
    val bindPhone: String? = null,
    val userRegion: String? = null,
    val loginCityName: String? = null,
    val isIdentified: Boolean = false,
    val isHasPass: Boolean = false,
    val boundLoginTypes: Set<Int>? = null,
    val identifyName: String? = null,
    val identifyId: String? = null
) {
    /** True when at least one login type is bound. */
    fun aboradHasBindAnyOne(): Boolean = !boundLoginTypes.isNullOrEmpty()
}
