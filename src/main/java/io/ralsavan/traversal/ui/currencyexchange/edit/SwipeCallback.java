/*
 * Connects ItemTouchHelper to CurrencyEditAdapter, allowing vertical drags only and no swipe
 * directions. Long-press drag is off, so drags begin only from the adapter's startDrag call. Each
 * move step reorders the adapter, and the draw hook sets the row's alpha during swipe-state
 * drawing.
 */
package io.ralsavan.traversal.ui.currencyexchange.edit;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeCallback extends ItemTouchHelper.Callback {
    private final CurrencyEditAdapter adapter;

    public SwipeCallback(CurrencyEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags of 0 give no swipe direction.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Each step of a drag moves the item one target at a time; returning true tells the helper
        // that the move was applied.
        adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // fade the item out as it is swiped away
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Example: dX of -270 on a 1080 px wide list gives alpha 1 - 270/1080 = 0.75.
            final float alpha = 1 - Math.abs(dX) / (float) recyclerView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

}
