// Stand-in for Kuaishou's ad-monitoring SDK, which no registry here serves: the config that
// TurboAgent.init takes, as its builder was given it.
package com.kwai.monitor.log

import android.content.Context

data class TurboConfig(
    val appId: String?,
    val appName: String?,
    val appChannel: String?,
    val enableDebug: Boolean
) {
    class TurboConfigBuilder private constructor(val context: Context) {
        private var appId: String? = null
        private var appName: String? = null
        private var appChannel: String? = null
        private var enableDebug = false

        fun setAppId(appId: String?) = apply { this.appId = appId }

        fun setAppName(appName: String?) = apply { this.appName = appName }

        fun setAppChannel(appChannel: String?) = apply { this.appChannel = appChannel }

        fun setEnableDebug(enableDebug: Boolean) = apply { this.enableDebug = enableDebug }

        fun build() = TurboConfig(appId, appName, appChannel, enableDebug)

        companion object {
            fun create(context: Context) = TurboConfigBuilder(context)
        }
    }
}
