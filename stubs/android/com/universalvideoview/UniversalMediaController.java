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
 * Made in code, it is the platform's floating controller. Inflated from a layout, the platform
 * gives it no window to float in, so it stays in its place in the layout and shows its title there.
 */
public class UniversalMediaController extends MediaController {

    private final boolean inLayout;
    private TextView titleView;
    private View anchor;
    private MediaPlayerControl player;

    public UniversalMediaController(Context context) {
        super(context);
        inLayout = false;
        attachTitle();
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        inLayout = true;
        attachTitle();
    }

    /** The title is kept as the content description and shown in a TextView on top. */
    public void setTitle(String title) {
        titleView.setText(title);
        setContentDescription(title);
    }

    @Override
    public void setAnchorView(View view) {
        anchor = view;
        if (!inLayout) {
            super.setAnchorView(view); // rebuilds the children, so the title is put back
            attachTitle();
        }
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        super.setMediaPlayer(player);
        this.player = player;
    }

    /** The platform throws when shown before it has an anchor and a player: until then, nothing. */
    @Override
    public void show(int timeout) {
        if (inLayout) {
            setVisibility(VISIBLE);
        } else if (anchor != null && player != null) {
            super.show(timeout);
        }
    }

    private void attachTitle() {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setTextColor(Color.WHITE);
            titleView.setSingleLine(true);
        }
        if (titleView.getParent() == null) {
            addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
    }
}
