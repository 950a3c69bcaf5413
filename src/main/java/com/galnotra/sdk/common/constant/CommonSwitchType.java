/*
 * Names of common switches that CommonSwitchManager matches against the common_switches setting.
 */
package com.galnotra.sdk.common.constant;

public final class CommonSwitchType {
    public static final String TYPE_SHOW_SCAN = "show_scan";
    public static final String TYPE_HIDE_CANCEL_ACCOUNT = "hide_cancel_account";

    private CommonSwitchType() {}
}
