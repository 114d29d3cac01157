/*
 * Draws a full track circle and, over it, a round-capped arc whose sweep is the stored share of
 * 360 degrees, both centred in the largest square the view holds. setProgress clamps the value and
 * asks for a redraw, and onDraw works out the square again on every pass, so size changes need no
 * extra handling.
 */
package free.vpn.unblock.proxy.rarevpn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import free.vpn.unblock.proxy.rarevpn.R;

/**
 * A ring that fills clockwise from the top with the progress (0 to 100).
 */
public class TasksCompletedView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public TasksCompletedView(Context context) {
        this(context, null);
    }

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six density-independent pixels, for example 18 px at density 3.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(getResources().getColor(R.color.widget_ring_track));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.widget_ring_progress));
    }

    public void setProgress(int progress) {
        // Clamped, so 150 draws a full ring and -5 an empty one; postInvalidate lets this be
        // called off the UI thread.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Half the stroke is inset on each side so that the stroke stays inside the view's edge.
        float inset = progressPaint.getStrokeWidth() / 2;
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        oval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // -90 starts at twelve o'clock; progress 25 sweeps 90 degrees, to three o'clock.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
    }
}
