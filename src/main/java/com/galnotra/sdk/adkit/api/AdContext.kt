package com.galnotra.sdk.adkit.api

/**
 * What the ad kit hands each reporter when it starts.
 */
class AdContext
