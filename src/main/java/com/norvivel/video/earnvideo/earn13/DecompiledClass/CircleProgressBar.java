/*
 * Custom view for progress. setProgress clamps a percentage and asks for a redraw. onDraw paints a
 * light gray full ring with an amber arc over it, both with 8-pixel strokes.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a progress from 0 to 100 as a ring that fills clockwise from the top.
 */
public class CircleProgressBar extends View {
    private int progress = 0;
    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(8);
        progressPaint.setColor(Color.rgb(255, 193, 7));
    }

    public void setProgress(int progress) {
        // Input outside 0 to 100 is clamped, so 150 draws a full ring and -5 draws an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the stroke width keeps the stroke inside the view; a 100 by 100 view draws
        // within 8..92.
        float inset = progressPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        // An angle of -90 is twelve o'clock. Progress 25 sweeps 25*360/100 = 90 degrees, ending at
        // three o'clock.
        canvas.drawArc(bounds, -90, progress * 360f / 100, false, progressPaint);
    }
}
