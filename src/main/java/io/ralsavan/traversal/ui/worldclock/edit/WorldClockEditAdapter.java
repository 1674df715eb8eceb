/*
 * Binds each Location to an edit card with a drag handle (right icon), a left icon that reveals a
 * delete button, and a label that hides it again. Only one row at a time shows its delete button:
 * swipedPosition records it, and onBindViewHolder reveals or resets each row from that value, so
 * changing it and calling notifyDataSetChanged redraws every row consistently. Dragging needs the
 * ItemTouchHelper passed in through setItemTouchHelper, and moveItem reorders the list when the
 * helper reports a move.
 */
package io.ralsavan.traversal.ui.worldclock.edit;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.SwipeCardBinding;
import io.ralsavan.traversal.model.Location;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;

import java.util.Collections;
import java.util.List;

public class WorldClockEditAdapter extends BaseBindingAdapter<Location, SwipeCardBinding> {

    private final DataBindingComponent bindingComponent;
    /**
     * Points to this same adapter; row click handlers use it to refresh all rows.
     */
    WorldClockEditAdapter selfAdapter;
    /**
     * Adapter position whose delete button is showing, or -1 for none.
     */
    int swipedPosition;
    private ItemTouchHelper touchHelper;

    public WorldClockEditAdapter(DataBindingComponent bindingComponent) {
        this.bindingComponent = bindingComponent;
        this.swipedPosition = -1;
        this.selfAdapter = this;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(final BindingViewHolder<SwipeCardBinding> holder, int position) {
        // Views are recycled, so each bind must reset or reveal explicitly; otherwise a reused
        // view could keep another row's shifted layout.
        if(swipedPosition != position)
            resetSwipe(holder);
        else
            showDeleteButton(holder);

        super.onBindViewHolder(holder, position);
        // Listeners are set again on every bind so they capture the holder currently in use.
        holder.binding.rightIcon.setOnTouchListener((View v, MotionEvent event) -> handleTouch(holder, v, event));
        holder.binding.label.setOnClickListener(view -> {
            if (holder.binding.button.getVisibility() == View.VISIBLE)
            {
                // Clearing the position first makes later binds of this row reset it too.
                swipedPosition = -1;
                Button btn = holder.binding.button;
                btn.setVisibility(View.GONE);
                btn.setAlpha(1);

                btn.animate().alpha(0);

                // Waits 200 ms so the fade starts before the icons and label slide back to their
                // resting offset of 0.
                new Handler().postDelayed(() -> {
                    holder.binding.leftIcon.setVisibility(View.VISIBLE);
                    holder.binding.leftIcon.animate().translationX(0).start();
                    holder.binding.rightIcon.animate().translationX(0).start();
                    holder.binding.label.animate().translationX(0).start();

                },200);
            }
        });

        holder.binding.leftIcon.setOnClickListener(v -> onContentClick(holder, v));
        holder.binding.button.setOnClickListener(v -> onDeleteClick(holder, v));
    }

    private boolean handleTouch(BindingViewHolder<SwipeCardBinding> holder, View v, MotionEvent event){
        switch(event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                // Touching the right icon starts a drag at once, which is why long-press dragging
                // is off in the touch callback; returning false leaves the event to other
                // handlers.
                touchHelper.startDrag(holder);

                return false;
            default:
                return false;
        }
    }

    private void onContentClick(final BindingViewHolder<SwipeCardBinding> holder, View v){
        // Marks this row as the one with the delete button and rebinds every row, which resets any
        // row revealed earlier and reveals this one through showDeleteButton.
        this.setSwipedPosition(holder.getAdapterPosition());
        selfAdapter.notifyDataSetChanged();
    }

    private void onDeleteClick(final BindingViewHolder<SwipeCardBinding> holder, View v){
        List<Location> locations = this.getItems();
        // Removes by adapter position and reports the removal at that same position;
        // swipedPosition then returns to -1 so no row that shifts into that slot shows its button.
        locations.remove(holder.getAdapterPosition());
        notifyItemRemoved(holder.getAdapterPosition());
        setSwipedPosition(-1);
    }

    public void moveItem(int from, int to){
        // Bubbles the item one slot at a time so the others keep their order, e.g. from 1 to 3 on
        // [A,B,C,D] swaps (1,2) then (2,3) giving [A,C,D,B]; from 3 to 1 swaps (3,2) then (2,1)
        // giving [A,D,B,C].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(this.getItems(),i,i+1);
            }
        }
        else {
            for (int i = from; i > to; i--) {
                Collections.swap(this.getItems(),i,i-1);
            }
        }
        // One notifyItemMoved covers the whole span, matching the net effect of the swaps.
        notifyItemMoved(from,to);
    }

    private void showDeleteButton(BindingViewHolder<SwipeCardBinding> holder){
        Button btn = holder.binding.button;
        btn.setVisibility(View.VISIBLE);
        btn.setAlpha(0);

        // The button is made visible at alpha 0 and faded up to 1.
        btn.animate().alpha(1);

        new Handler().postDelayed(() -> {
            // Slides the drag icon left by the button's width and the left icon and label by a
            // fixed 240 pixels; the 200 ms delay gives the newly visible button time to be
            // measured before its width is read.
            holder.binding.rightIcon.animate().translationX(-btn.getWidth()).start();
            holder.binding.leftIcon.setVisibility(View.GONE);
            holder.binding.leftIcon.animate().translationX(-240).start();
            holder.binding.label.animate().translationX(-240).start();
        },200);
    }

    public void resetSwipe(BindingViewHolder<SwipeCardBinding> holder){
        holder.binding.button.setVisibility(View.GONE);
        holder.binding.leftIcon.setVisibility(View.VISIBLE);
        holder.binding.leftIcon.animate().translationX(0).start();

        holder.binding.label.animate().translationX(0).start();
        holder.binding.rightIcon.animate().translationX(0).start();
    }

    @Override
    protected void bindItem(SwipeCardBinding binding, Location item) {
        binding.setSwipe(item);
    }

    @Override
    protected SwipeCardBinding createBinding(ViewGroup parent) {
        SwipeCardBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.swipe_and_drag_item_edit_list,
                parent,
                false,
                bindingComponent
        );

        // The button text comes from the app's localized strings under the "delete" key and is set
        // once per created binding.
        binding.button.setText(TraversalApp.localizedString("delete"));
        return binding;
    }

    public void setItemTouchHelper(ItemTouchHelper touchHelper){
        this.touchHelper = touchHelper;
    }

    public void setSwipedPosition(int pos){
        this.swipedPosition = pos;
    }

}
