/*
 * Holds only the Context given at construction; it keeps no other state and does nothing else.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.content.Context;

/**
 * Local store of videos. VideoListFragment only creates it.
 */
public class VideoStore {
    private Context context;

    public VideoStore(Context context) {
        this.context = context;
    }
}
