// Stand-in for GSYVideoPlayer's PlayerFactory (com.shuyu.gsyvideoplayer.player): which player engine
// GSYVideoManager makes.
package com.shuyu.gsyvideoplayer.player;

public final class PlayerFactory {
    /**
     * This stub defaults to the android.media.MediaPlayer engine; GSYVideoPlayer itself defaults
     * to its IJK player engine.
     */
    private static Class<? extends IPlayerManager> playManager = SystemPlayerManager.class;

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }

    public static IPlayerManager getPlayManager() {
        try {
            return playManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + playManager.getName(), e);
        }
    }
}
