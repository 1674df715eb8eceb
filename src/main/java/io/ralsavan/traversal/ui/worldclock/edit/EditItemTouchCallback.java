/*
 * Drives drag-to-reorder for the world clock edit list: ItemTouchHelper asks this callback which
 * motions are allowed, and each accepted move is forwarded to WorldClockEditAdapter.moveItem,
 * which reorders the backing list.
 */
package io.ralsavan.traversal.ui.worldclock.edit;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class EditItemTouchCallback extends ItemTouchHelper.Callback{

    private final WorldClockEditAdapter editAdapter;

    public EditItemTouchCallback(WorldClockEditAdapter editAdapter){
        this.editAdapter = editAdapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 3 is ItemTouchHelper's UP | DOWN (1 | 2), so rows can only be dragged vertically; the
        // swipe flags are 0, so no swipe is offered.
        int dragFlags = ItemTouchHelper.Callback.makeMovementFlags(3, 0);
        return dragFlags;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move took effect, so the drag continues from
        // the new slot.
        editAdapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades a row in proportion to how far it has slid, e.g. dX 270 on a 1080-pixel-wide
            // list gives alpha 0.75.
            final float alpha = 1 - Math.abs(dX) / (float) recyclerView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long press does not start a drag; drags are started by the adapter's touch handler on
        // the right icon.
        return false;
    }
};
