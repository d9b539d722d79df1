// Stand-in for the native IME engine's binding class (com.dwengine.hw.DWIMECore), which no
// registry serves. It binds the engine to the context it is given and reports the language, input
// mode and keyboard type that IMDecoderService was last initialised to.
package com.dwengine.hw;

import android.content.Context;

public final class DWIMECore {
    private static Context sContext;

    private DWIMECore() {
    }

    public static void appBinding(Context context) {
        sContext = context;
    }

    /** 8 = Chinese, 13 = English, 0 before any init. */
    public static int getLanguage() {
        return IMDecoderService.mCurrentLang;
    }

    /** 1 = pinyin, 11 = latin. */
    public static int getInputMode() {
        return IMDecoderService.sInputMode;
    }

    /** 9 = 9-key, 26 = 26-key. */
    public static int getKBType() {
        return IMDecoderService.sKbType;
    }
}
