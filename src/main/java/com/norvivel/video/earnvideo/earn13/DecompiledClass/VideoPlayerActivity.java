/*
 * Activity that reads a Serializable VideoModel from the intent and shows its title. It plays the
 * model's path in a VideoView with a MediaController and pauses when the screen leaves the
 * foreground.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;

/**
 * Plays the VideoModel passed as the extra video_id, with its title above it.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // The extra must hold a VideoModel under video_id, because both the cast and the title
        // lookup need it present.
        VideoModel video = (VideoModel) getIntent().getSerializableExtra("video_id");
        ((TextView) findViewById(R.id.video_title)).setText(video.getTitle());
        videoView = (VideoView) findViewById(R.id.video_view);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoPath(video.getVideoPath());
        // start may be called before the video is prepared; VideoView begins playback once the
        // source is ready.
        videoView.start();
    }

    @Override
    protected void onPause() {
        videoView.pause();
        super.onPause();
    }
}
