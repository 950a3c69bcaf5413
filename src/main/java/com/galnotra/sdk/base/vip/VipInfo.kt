package com.galnotra.sdk.base.vip

/**
 * The VIP info of the signed-in user, as the VIP red-point result gives it.
 */
data class VipInfo(val unReceiveGiftBag: Int)
