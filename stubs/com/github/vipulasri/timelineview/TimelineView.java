// Stand-in for TimelineView (com.github.vipulasri:timelineview, not served): one row of a vertical
// timeline, a round marker in the middle with a line above it (start line) and one below it (end
// line), each drawn in its own colour.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint startLinePaint = new Paint();
    private final Paint endLinePaint = new Paint();
    private final float markerRadius;
    private final float lineWidth;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        markerRadius = 8 * density;
        lineWidth = 2 * density;
        markerPaint.setColor(0xFF3F51B5);
        startLinePaint.setColor(0xFF9E9E9E);
        endLinePaint.setColor(0xFF9E9E9E);
    }

    /** The viewType (the library's LineType: 0 normal) is not needed by this stand-in's drawing. */
    public void setStartLineColor(int color, int viewType) {
        startLinePaint.setColor(color);
        invalidate();
    }

    public void setEndLineColor(int color, int viewType) {
        endLinePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (2 * markerRadius);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float half = lineWidth / 2;
        canvas.drawRect(cx - half, 0, cx + half, cy - markerRadius, startLinePaint);
        canvas.drawRect(cx - half, cy + markerRadius, cx + half, getHeight(), endLinePaint);
        canvas.drawCircle(cx, cy, markerRadius, markerPaint);
    }
}
