/*
 * Holds only the Context passed to its constructor and has no other state or behavior.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.content.Context;

/**
 * Cache of loaded lists. VideoListFragment only creates it.
 */
public class CacheManager {
    private Context context;

    public CacheManager(Context context) {
        this.context = context;
    }
}
