// Stand-in for the UniversalVideoView library's controller: a MediaController that shows a title.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;

public class UniversalMediaController extends MediaController {

    private final TextView titleView;
    private String title;
    private View anchor;
    private MediaPlayerControl player;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    /**
     * Always builds the platform's floating controller (the platform's XML constructor has no
     * window to show in); only the id is taken from the layout, so findViewById still works.
     */
    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context);
        if (attrs != null) {
            setId(attrs.getIdAttributeResourceValue(View.NO_ID));
        }
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        attachTitle();
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
        setContentDescription(title);
    }

    /** Leaves its place in the layout for the floating window; the title is put back afterwards. */
    @Override
    public void setAnchorView(View view) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        super.setAnchorView(view);
        anchor = view;
        attachTitle();
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        super.setMediaPlayer(player);
        this.player = player;
    }

    /** The platform controller throws when shown before it has an anchor and a player: wait for both. */
    @Override
    public void show(int timeout) {
        if (anchor != null && player != null) {
            super.show(timeout);
        }
    }

    private void attachTitle() {
        if (titleView.getParent() == null) {
            addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
    }
}
