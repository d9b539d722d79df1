// Stand-in for VasDolly's ChannelReaderUtil (com.tencent.vasdolly.helper). No channel is written into
// this build's APK, so none is found: getChannel answers null and the caller's default applies.
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
