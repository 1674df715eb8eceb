/*
 * Lists visa check results as rows that can be dragged by a handle or opened to show a delete
 * button. The items and the request's getDestinationCountry() and getDestinationString() lists are
 * kept as parallel lists, and moveItem and deleteItem apply the same index change to all three.
 * swipedPosition records the one row whose delete button is open, or -1 for none. onBindViewHolder
 * reads it to show or hide the button, so each change to it is followed by notifyItemChanged on
 * the affected rows. setItemTouchHelper must be called before any handle is touched.
 */
package io.ralsavan.traversal.ui.visacheck.callbacks;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.SwipeCardBinding;
import io.ralsavan.traversal.model.apirequest.VisaCheckRequest;
import io.ralsavan.traversal.model.apiresponse.VisaCheckResponse;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;

import java.util.Collections;

/**
 * Adapter for moving and swiping events.
 */
public class VisaCheckAdapter extends BaseBindingAdapter<VisaCheckResponse, SwipeCardBinding> {

    // Inject dependencies
    private final DataBindingComponent bindingComponent;

    /**
     * Set by setItemTouchHelper and used by onItemTouch to start drags.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Refers to this adapter and is used from the click handlers to send change notifications.
     */
    VisaCheckAdapter self;
    /**
     * The index of the row showing its delete button, or -1 when no row is open.
     */
    int swipedPosition;

    // Request whose destinations are removed together with deleted items
    VisaCheckRequest request;

    // Inject dependencies
    public VisaCheckAdapter(DataBindingComponent bindingComponent, VisaCheckRequest request) {
        this.bindingComponent = bindingComponent;
        this.swipedPosition = -1;
        this.request = request;
        this.self = this;
    }

    // Pressing the handle starts dragging the item
    @SuppressLint("ClickableViewAccessibility")
    private boolean onItemTouch(BindingViewHolder<SwipeCardBinding> holder, View v, MotionEvent event) {
        // The drag starts on the first finger-down on the handle, with no long press needed, and
        // returning false leaves the event to the view's other handling.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            itemTouchHelper.startDrag(holder);
        return false;
    }

    // Close the delete button
    private void onCloseClicked(View v) {
        // The open index is saved before it is reset so that row can be rebound without its
        // button; if no row was open, prevPos is -1.
        int prevPos = swipedPosition;
        setSwipedPosition(-1);
        self.notifyItemChanged(prevPos);
    }

    // Open the delete button
    private void onItemOpened(BindingViewHolder<SwipeCardBinding> holder, View v) {
        int prevPos = swipedPosition;
        // Example: row 2 is open and the user opens row 5, so prevPos is 2 and swipedPosition
        // becomes 5; row 2 is then rebound hidden and row 5 shown.
        setSwipedPosition(holder.getAdapterPosition());
        self.notifyItemChanged(prevPos);
        self.notifyItemChanged(swipedPosition);
    }

    // Delete the item from the list
    private void deleteItem(BindingViewHolder<SwipeCardBinding> holder, View v) {
        // The same index is removed from all three parallel lists. The request must be non-null
        // and hold at least as many destinations as there are items, or the calls below throw.
        getItems().remove(holder.getAdapterPosition());
        request.getDestinationCountry().remove(holder.getAdapterPosition());
        request.getDestinationString().remove(holder.getAdapterPosition());
        // Resetting to -1 leaves no row marked open after the removal.
        setSwipedPosition(-1);
        notifyItemRemoved(holder.getAdapterPosition());
    }

    // Show the delete button and slide the row content aside.
    private void showDeleteButton(BindingViewHolder<SwipeCardBinding> holder) {
        Button deleteButton = holder.binding.button;
        // The button is made visible at alpha 0 and fades in, and the rest of the row slides after
        // the delay below.
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setAlpha(0f);
        deleteButton.animate().alpha(1f);
        // The Handler runs the slide on the binding thread's looper 200 ms after the fade starts.
        new Handler().postDelayed(() -> {
            // The handle moves left by the button's width, while the left icon is hidden and both
            // it and the label move 240 pixels left.
            holder.binding.rightIcon.animate().translationX(-deleteButton.getWidth()).start();
            holder.binding.leftIcon.setVisibility(View.GONE);
            holder.binding.leftIcon.animate().translationX(-240.0f).start();
            holder.binding.label.animate().translationX(-240.0f).start();
        }, 200);
    }

    // Hide the delete button and restore the row content.
    public void hideDeleteButton(BindingViewHolder<SwipeCardBinding> holder) {
        // Every translation is reset to 0 so a recycled holder does not keep the slid-aside
        // layout.
        holder.binding.button.setVisibility(View.GONE);
        holder.binding.leftIcon.setVisibility(View.VISIBLE);
        holder.binding.leftIcon.animate().translationX(0f).start();
        holder.binding.label.animate().translationX(0f).start();
        holder.binding.rightIcon.animate().translationX(0f).start();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(@NonNull BindingViewHolder<SwipeCardBinding> holder, int position) {
        // Each bind chooses either show or hide, because a recycled holder may still carry the
        // other state.
        if (swipedPosition != position)
            hideDeleteButton(holder);
        else
            showDeleteButton(holder);
        super.onBindViewHolder(holder, position);
        holder.binding.rightIcon.setVisibility(View.GONE);
        // Listeners are set again on every bind so each lambda captures the holder currently
        // bound.
        holder.binding.rightIcon.setOnTouchListener((v, event) -> onItemTouch(holder, v, event));
        // Tapping the label closes the open row, tapping the left icon opens this row, and the
        // button deletes it.
        holder.binding.label.setOnClickListener((v) -> onCloseClicked(v));
        holder.binding.leftIcon.setOnClickListener((v) -> onItemOpened(holder, v));
        holder.binding.button.setOnClickListener((v) -> deleteItem(holder, v));

    }

    @Override
    protected void bindItem(SwipeCardBinding binding, VisaCheckResponse data) {
        binding.setSwipe(data);
    }

    @Override
    protected SwipeCardBinding createBinding(ViewGroup parent) {
        SwipeCardBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.swipe_and_drag_item_edit_list,
                parent,
                false,
                bindingComponent);
        // The delete label is set once for each binding when it is created, not on every bind.
        binding.button.setText(TraversalApp.localizedString("delete"));
        return binding;
    }

    // Move the item from one position to another
    public void moveItem(int oldPosition, int newPosition) {
        // Adjacent swaps carry the item step by step. Example: a move from 1 to 3 swaps positions
        // (1,2) and then (2,3), so the item ends at 3 and the former items at 2 and 3 shift to 1
        // and 2. When the positions are equal, no swap happens.
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(getItems(), i, i + 1);
                Collections.swap(request.getDestinationCountry(), i, i + 1);
                Collections.swap(request.getDestinationString(), i, i + 1);
            }
        } else {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(getItems(), i, i - 1);
                Collections.swap(request.getDestinationCountry(), i, i - 1);
                Collections.swap(request.getDestinationString(), i, i - 1);
            }
        }
        // A single move notice covers the whole shift, and DragAndSwipeCallback.onMove calls this
        // method as the drag passes each row.
        notifyItemMoved(oldPosition, newPosition);
    }

    // Set the current position of the delete buttons.
    public void setSwipedPosition(int position) {
        // This only records the index, so callers must notify the rows themselves.
        swipedPosition = position;
    }

    // Set the item touch helper used to start drags
    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }
}
