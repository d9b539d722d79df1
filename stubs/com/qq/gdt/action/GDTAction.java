// Stand-in for Tencent's GDT user-action SDK (com.qq.gdt.action.GDTAction). No ad-attribution
// service is connected: each action is recorded in the log.
package com.qq.gdt.action;

import android.util.Log;

public final class GDTAction {
    private static final String TAG = "GDTAction";

    private GDTAction() {
    }

    public static void logAction(String actionType) {
        Log.i(TAG, "action " + actionType);
    }
}
