// Stand-in for Kuaishou's ad-monitoring SDK, which no registry here serves: the app gives its
// channel as application meta-data under CHANNEL_META_DATA.
package com.kwai.monitor.payload

import android.content.Context

object TurboHelper {
    const val CHANNEL_META_DATA = "KUAISHOU_CHANNEL"

    /** The app's channel, or null when it gives none. */
    fun getChannel(context: Context): String? =
        context.applicationInfo.metaData?.getString(CHANNEL_META_DATA)
}
