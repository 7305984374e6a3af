/*
 * Callback for reporting that all items, or one position, changed.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

public interface ItemChangeListener {

    void onItemsChanged();

    void onItemChanged(int position);
}
