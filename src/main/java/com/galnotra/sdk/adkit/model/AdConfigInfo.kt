package com.galnotra.sdk.adkit.model

/**
 * The ad platforms' settings.
 */
class AdConfigInfo(val kuaishou: AdPlatformInfo?)

class AdPlatformInfo(val appId: String?, val name: String?)
