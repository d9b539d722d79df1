// Stand-in for AndroidAutoSize's AutoSizeLog (me.jessyan.autosize.utils): debug log, written only
// when AutoSizeConfig's log is on.
package me.jessyan.autosize.utils;

import android.util.Log;

import me.jessyan.autosize.AutoSizeConfig;

public final class AutoSizeLog {
    private static final String TAG = "AndroidAutoSize";

    private AutoSizeLog() {
    }

    public static void d(String message) {
        if (AutoSizeConfig.getInstance().isLog()) Log.d(TAG, message);
    }
}
