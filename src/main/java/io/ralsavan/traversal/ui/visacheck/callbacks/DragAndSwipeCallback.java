package io.ralsavan.traversal.ui.visacheck.callbacks;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class is used to setup up the ItemTouchHelper to handle the drag and swipe behavior.
 * It extends the Callback that connects the touch helper to an adapter object.
 */
public class DragAndSwipeCallback extends ItemTouchHelper.Callback {

    // Adapter for the UI
    private final VisaCheckAdapter adapter;

    public DragAndSwipeCallback(VisaCheckAdapter adapter) {
        // Init with adapter
        this.adapter = adapter;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    // Override only the state changed in this implementation
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Fades the row with horizontal distance. A dX of 270 on a list 1080 px wide gives alpha
        // 0.75, and a full width gives 0.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Set the current transparent view
            viewHolder.itemView.setAlpha(1 - Math.abs(dX) / recyclerView.getWidth());
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    // Cardinal directions for dragging items
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows move only up and down. Swipe flags are zero, so no swipe direction is enabled.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = 0;

        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    // Moving the items around
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The data is reordered on every step of the drag, and returning true accepts each move.
        adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
