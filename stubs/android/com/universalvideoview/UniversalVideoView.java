// Stand-in for the UniversalVideoView library: a VideoView that reports playback events to a callback.
package com.universalvideoview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);
        void onPause(MediaPlayer mediaPlayer);
        void onStart(MediaPlayer mediaPlayer);
        void onBufferingStart(MediaPlayer mediaPlayer);
        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private VideoViewCallback callback;
    private MediaPlayer.OnPreparedListener appPreparedListener;
    private MediaPlayer.OnInfoListener appInfoListener;
    private MediaPlayer mediaPlayer;
    private boolean startRequested;
    private boolean autoRotation;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(this::handlePrepared);
        super.setOnInfoListener(this::handleInfo);
    }

    public void setAutoRotation(boolean autoRotation) {
        this.autoRotation = autoRotation;
        if (autoRotation && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    /** Kept alongside this view's own listener: both run when the player is prepared. */
    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        appPreparedListener = listener;
    }

    /** Kept alongside this view's own listener: both run for each info event. */
    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        appInfoListener = listener;
    }

    @Override
    public void start() {
        super.start();
        startRequested = true;
        if (mediaPlayer != null && callback != null) {
            callback.onStart(mediaPlayer);
        }
    }

    @Override
    public void pause() {
        super.pause();
        startRequested = false;
        if (callback != null) {
            callback.onPause(mediaPlayer);
        }
    }

    private void handlePrepared(MediaPlayer mp) {
        mediaPlayer = mp;
        if (appPreparedListener != null) {
            appPreparedListener.onPrepared(mp);
        }
        if (startRequested && callback != null) {
            callback.onStart(mp);
        }
    }

    private boolean handleInfo(MediaPlayer mp, int what, int extra) {
        if (callback != null) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                callback.onBufferingStart(mp);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                callback.onBufferingEnd(mp);
            }
        }
        return appInfoListener != null && appInfoListener.onInfo(mp, what, extra);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (autoRotation && callback != null) {
            callback.onScaleChange(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }
}
