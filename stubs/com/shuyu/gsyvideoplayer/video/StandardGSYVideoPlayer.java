// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video): a view that
// plays its source through GSYVideoManager's player onto a TextureView, the whole video shown with
// its aspect ratio kept. It draws no controls. cacheWithPlay is not used: the source is played
// directly.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final VideoTextureView textureView;
    private Surface surface;
    private String url;
    private boolean looping;
    private boolean pausedByUser;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new VideoTextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    /** Sets the source that startPlayLogic plays; [title] is not shown (there are no controls). */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return true;
    }

    public void startPlayLogic() {
        if (url == null) return;
        pausedByUser = false;
        GSYVideoManager.instance().prepare(this, url, looping);
    }

    public void onVideoPause() {
        pausedByUser = true;
        GSYVideoManager.instance().onPause(this);
    }

    /** Stops and frees the shared player if this view is the one playing. */
    public void release() {
        if (GSYVideoManager.instance().isOwner(this)) GSYVideoManager.instance().releaseMediaPlayer();
    }

    public boolean isPausedByUser() {
        return pausedByUser;
    }

    public Surface getSurface() {
        return surface;
    }

    public void onVideoSizeChanged(int width, int height) {
        textureView.setVideoSize(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        GSYVideoManager.instance().setDisplay(this, surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        GSYVideoManager.instance().setDisplay(this, null);
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /** Takes the largest size of the video's aspect ratio that fits the player. */
    private static final class VideoTextureView extends TextureView {
        private int videoWidth;
        private int videoHeight;

        VideoTextureView(Context context) {
            super(context);
        }

        void setVideoSize(int width, int height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }

        /**
         * Always fits the whole video with its aspect ratio kept and ignores
         * GSYVideoType.getShowType(), whereas GSYVideoPlayer's own render view sizes itself by
         * that show type, for example cropping to fill.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
                if ((long) videoWidth * height > (long) width * videoHeight) {
                    height = (int) ((long) width * videoHeight / videoWidth);
                } else {
                    width = (int) ((long) height * videoWidth / videoHeight);
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
