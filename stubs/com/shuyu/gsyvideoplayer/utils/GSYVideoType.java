// Stand-in for GSYVideoPlayer's GSYVideoType (com.shuyu.gsyvideoplayer.utils): how the video is
// fitted into its view. Only 0 is drawn (the whole video, its aspect ratio kept); other values are
// kept but drawn like 0.
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {
    private static int showType;

    private GSYVideoType() {
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
