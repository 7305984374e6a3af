/*
 * Scroll listener for a list laid out by a GridLayoutManager. It reports paging through the
 * abstract onLoadMore and numbers pages from 1.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page number when a downward scroll shows the last item.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private GridLayoutManager layoutManager;
    private int page = 0;
    private int previousTotal = 0;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = layoutManager.getItemCount();
        if (total < previousTotal) {
            previousTotal = 0;
        }
        // previousTotal blocks a repeat call for the same size. With 20 items and item 19 visible
        // it fires once with page 1, then waits until more items arrive. If the list shrinks,
        // previousTotal resets to 0.
        if (dy > 0 && total > previousTotal && layoutManager.findLastVisibleItemPosition() == total - 1) {
            previousTotal = total;
            onLoadMore(++page);
        }
    }

    public abstract void onLoadMore(int page);
}
