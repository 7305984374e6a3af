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
    private MediaPlayer mediaPlayer;
    private boolean startRequested;
    private boolean autoRotation;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(this::handlePrepared);
        setOnInfoListener(this::handleInfo);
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
        return false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (autoRotation && callback != null) {
            callback.onScaleChange(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }
}
