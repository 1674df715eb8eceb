package io.ralsavan.traversal.ui.worldclock.edit;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch callback for the edit list. It forwards moves to the adapter and fades rows while they are
 * in swipe state.
 */
public class EditItemTouchCallback extends ItemTouchHelper.Callback{

    private final WorldClockEditAdapter editAdapter;

    public EditItemTouchCallback(WorldClockEditAdapter editAdapter){
        this.editAdapter = editAdapter;
    }

    @Override
    public int k(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.Callback.t(3, 0);
        return dragFlags;
    }

    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The adapter reorders its list and sends notifyItemMoved itself.
        editAdapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void B(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void u(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with horizontal offset. With a 1000 px wide list, dX of ±250
            // gives 0.75, and a full-width offset gives 0.
            final float alpha = 1 - Math.abs(dX) / (float) recyclerView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
        }
        super.u(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean r() {
        return false;
    }
};
