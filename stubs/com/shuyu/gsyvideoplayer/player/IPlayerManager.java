// Stand-in for GSYVideoPlayer's IPlayerManager (com.shuyu.gsyvideoplayer.player): the player engine
// behind GSYVideoManager.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

public interface IPlayerManager {

    interface Listener {
        void onPrepared();

        void onVideoSizeChanged(int width, int height);

        void onError(int what, int extra);
    }

    /** Starts preparing [url]; the listener hears when it can start. */
    void initVideoPlayer(Context context, String url, boolean looping, Listener listener);

    void setSurface(Surface surface);

    void start();

    void pause();

    boolean isPlaying();

    void setNeedMute(boolean needMute);

    void release();
}
