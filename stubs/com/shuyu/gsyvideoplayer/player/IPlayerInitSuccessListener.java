// Stand-in for GSYVideoPlayer's player-init listener (com.shuyu.gsyvideoplayer.player): told when a
// player has prepared its source, before it starts.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerInitSuccessListener {
    void onPlayerInitSuccess(IPlayerManager player, String url);
}
