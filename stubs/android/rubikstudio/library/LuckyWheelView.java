// Stand-in for the LuckyWheel library: a wheel of coloured sectors that spins to a chosen one.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private static final long SPIN_MILLIS = 4000;

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final List<LuckyItem> items = new ArrayList<>();
    private final List<Drawable> icons = new ArrayList<>();
    private int round = 3;
    private ObjectAnimator spin;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public void setData(List<LuckyItem> data) {
        items.clear();
        icons.clear();
        if (data != null) {
            items.addAll(data);
            for (LuckyItem item : data) {
                icons.add(loadIcon(item.icon));
            }
        }
        invalidate();
    }

    public void setLuckyWheelTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setRound(int round) {
        this.round = Math.max(0, round);
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Spins {@code round} full turns and stops with item {@code index} (zero-based) under a
     * pointer at the top, then reports {@code index} unchanged.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (items.isEmpty() || (spin != null && spin.isRunning())) {
            return;
        }
        int item = Math.min(Math.max(index, 0), items.size() - 1);
        float sweep = 360f / items.size();
        float from = getRotation() % 360f;
        float to = round * 360f + (360f - item * sweep) % 360f;
        if (to < from) {
            to += 360f;
        }
        spin = ObjectAnimator.ofFloat(this, View.ROTATION, from, to);
        spin.setDuration(SPIN_MILLIS);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        spin.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = items.size();
        if (n == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float sweep = 360f / n;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int iconHalf = (int) (radius * 0.12f);
        for (int i = 0; i < n; i++) {
            LuckyItem item = items.get(i);
            // Item i is centred at i * sweep degrees clockwise from the top.
            sectorPaint.setColor(item.color);
            canvas.drawArc(oval, -90f + i * sweep - sweep / 2f, sweep, true, sectorPaint);
            canvas.save();
            canvas.rotate(i * sweep, cx, cy);
            if (item.topText != null) {
                canvas.drawText(item.topText, cx, cy - radius * 0.75f, textPaint);
            }
            Drawable icon = icons.get(i);
            if (icon != null) {
                int iy = (int) (cy - radius * 0.5f);
                icon.setBounds((int) cx - iconHalf, iy - iconHalf, (int) cx + iconHalf, iy + iconHalf);
                icon.draw(canvas);
            }
            canvas.restore();
        }
    }

    private Drawable loadIcon(int resId) {
        try {
            return resId == 0 ? null : getContext().getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
