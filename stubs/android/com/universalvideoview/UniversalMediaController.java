// Stand-in for the UniversalVideoView library's controller: a MediaController that shows a title.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;

/**
 * Inflated from a layout, the platform's controller has no window to float in (it throws when
 * attached or shown), so this one stays in its place in the layout and shows its title there.
 */
public class UniversalMediaController extends MediaController {

    private final TextView titleView;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /** The title is kept as the content description and shown in a TextView on top. */
    public void setTitle(String title) {
        titleView.setText(title);
        setContentDescription(title);
    }

    /** Stays in the layout: no floating window is anchored. */
    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void show(int timeout) {
        setVisibility(VISIBLE);
    }
}
