/*
 * Callback interface that carries one tapped position as an int.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

/**
 * Receives the position of the tapped drawer row from NavigationAdapter.
 */
public interface OnNavigationItemListener {

    void onItemSelected(int position);
}
