// Stand-in for IndexFastScrollRecyclerView (in.myinnos:alphabetsindexfastscrollrecycler, not
// served): a RecyclerView that draws an index bar of its adapter's sections (the adapter is a
// SectionIndexer) down its right side; touching or dragging along the bar scrolls to that section.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final float density;
    private final float barWidth;
    private float barMargin;
    private float transparentValue = 0.6f;
    private boolean dragging;

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        barWidth = 20 * density;
        barMargin = 5 * density;
        barPaint.setColor(Color.BLACK);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexBarTransparentValue(float value) {
        transparentValue = value;
        invalidate();
    }

    public void setIndexBarTextColor(int colorRes) {
        textPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /** In dp, as in the library. */
    public void setIndexbarMargin(float margin) {
        barMargin = margin * density;
        invalidate();
    }

    private Object[] sections() {
        Adapter<?> adapter = getAdapter();
        return adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSections() : null;
    }

    /**
     * The library by default also draws a large preview of the touched section's label in the
     * middle of the list while the bar is held. This stub draws only the bar and its labels.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = sections();
        if (sections == null || sections.length == 0) {
            return;
        }
        barRect.set(getWidth() - barMargin - barWidth, barMargin, getWidth() - barMargin, getHeight() - barMargin);
        barPaint.setAlpha((int) (255 * transparentValue));
        canvas.drawRoundRect(barRect, 5 * density, 5 * density, barPaint);
        float sectionHeight = barRect.height() / sections.length;
        float baseline = (sectionHeight - (textPaint.ascent() + textPaint.descent())) / 2;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), barRect.centerX(), barRect.top + sectionHeight * i + baseline, textPaint);
        }
    }

    private boolean onBar(MotionEvent ev) {
        Object[] sections = sections();
        return sections != null && sections.length > 0 && barRect.contains(ev.getX(), ev.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onBar(ev)) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!onBar(ev)) {
                    break;
                }
                dragging = true;
                scrollToSection(ev.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    break;
                }
                scrollToSection(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    break;
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void scrollToSection(float y) {
        Object[] sections = sections();
        if (sections == null || sections.length == 0) {
            return;
        }
        int section = (int) ((y - barRect.top) / (barRect.height() / sections.length));
        section = Math.max(0, Math.min(sections.length - 1, section));
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }
}
