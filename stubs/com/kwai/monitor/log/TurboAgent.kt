// Stand-in for Kuaishou's ad-monitoring SDK, which no registry here serves: nothing is sent;
// each call writes one log line (tag TurboAgent) naming the call and its values.
package com.kwai.monitor.log

import android.app.Activity
import android.util.Log

object TurboAgent {
    private const val TAG = "TurboAgent"

    fun init(config: TurboConfig) {
        Log.i(TAG, "init $config")
    }

    fun onAppActive() {
        Log.i(TAG, "onAppActive")
    }

    fun onRegister() {
        Log.i(TAG, "onRegister")
    }

    fun onNextDayStay() {
        Log.i(TAG, "onNextDayStay")
    }

    fun onWeekStay() {
        Log.i(TAG, "onWeekStay")
    }

    fun onGameUpgradeRole(level: Int) {
        Log.i(TAG, "onGameUpgradeRole $level")
    }

    fun onGameCreateRole(roleId: String?) {
        Log.i(TAG, "onGameCreateRole $roleId")
    }

    fun reportMainCityUpgrade(level: Int) {
        Log.i(TAG, "reportMainCityUpgrade $level")
    }

    fun reportKeyPathOptimization(name: String) {
        Log.i(TAG, "reportKeyPathOptimization $name")
    }

    fun onPay(amount: Double) {
        Log.i(TAG, "onPay $amount")
    }

    fun onPageResume(activity: Activity) {
        Log.i(TAG, "onPageResume ${activity.javaClass.name}")
    }

    fun onPagePause(activity: Activity) {
        Log.i(TAG, "onPagePause ${activity.javaClass.name}")
    }
}
