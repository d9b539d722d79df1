// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer): the one shared player.
// The video view that starts playing takes it over from the one before; mute applies to it.
package com.shuyu.gsyvideoplayer;

import android.util.Log;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final String TAG = "GSYVideoManager";
    private static GSYVideoManager instance;

    private IPlayerManager player;
    private StandardGSYVideoPlayer owner;
    private boolean prepared;
    private boolean needMute;
    private IPlayerInitSuccessListener playerInitSuccessListener;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) instance = new GSYVideoManager();
        return instance;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (player != null) player.setNeedMute(needMute);
    }

    public void setPlayerInitSuccessListener(IPlayerInitSuccessListener listener) {
        playerInitSuccessListener = listener;
    }

    /** [view] plays [url] from the start, in place of whatever played before. */
    public void prepare(StandardGSYVideoPlayer view, String url, boolean looping) {
        releaseMediaPlayer();
        owner = view;
        IPlayerManager newPlayer = PlayerFactory.getPlayManager();
        player = newPlayer;
        newPlayer.initVideoPlayer(view.getContext(), url, looping, new IPlayerManager.Listener() {
            @Override
            public void onPrepared() {
                if (player != newPlayer) return;
                prepared = true;
                newPlayer.setSurface(view.getSurface());
                newPlayer.setNeedMute(needMute);
                if (playerInitSuccessListener != null) {
                    playerInitSuccessListener.onPlayerInitSuccess(newPlayer, url);
                }
                if (!view.isPausedByUser()) newPlayer.start();
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                if (player == newPlayer) view.onVideoSizeChanged(width, height);
            }

            @Override
            public void onError(int what, int extra) {
                Log.e(TAG, "Playback error " + what + "/" + extra + " for " + url);
                if (player == newPlayer) releaseMediaPlayer();
            }
        });
    }

    /** The surface of the playing view came or went. */
    public void setDisplay(StandardGSYVideoPlayer view, Surface surface) {
        if (view == owner && player != null) player.setSurface(surface);
    }

    public void onPause(StandardGSYVideoPlayer view) {
        if (view == owner && player != null) player.pause();
    }

    public boolean isOwner(StandardGSYVideoPlayer view) {
        return view == owner;
    }

    public void releaseMediaPlayer() {
        if (player != null) player.release();
        player = null;
        owner = null;
        prepared = false;
    }
}
