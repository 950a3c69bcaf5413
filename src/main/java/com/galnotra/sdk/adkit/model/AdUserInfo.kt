package com.galnotra.sdk.adkit.model

/**
 * The registered user that reportRegister reports.
 */
class AdUserInfo
