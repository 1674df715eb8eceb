/*
 * Backs an editable list of exchange rates in which at most one row at a time is "open", showing
 * its delete button while its other views slide left. Tapping a row's arrow opens that row,
 * tapping the rate text closes every row, and the button deletes the item. Touching the swap icon
 * on a closed row starts a drag through the ItemTouchHelper given by setItemTouchHelper. That drag
 * calls moveItem to reorder the backing list. The open row is tracked only by openPosition, and
 * each bind either shows or resets the row to match it.
 */
package io.ralsavan.traversal.ui.currencyexchange.edit;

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
import io.ralsavan.traversal.databinding.ExchangeRateBinding;
import io.ralsavan.traversal.model.ExchangeRate;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;

import java.util.Collections;

public class CurrencyEditAdapter extends BaseBindingAdapter<ExchangeRate, ExchangeRateBinding> {
    private final DataBindingComponent bindingCallback;
    CurrencyEditAdapter self;
    /**
     * Holds the row that was open before the latest arrow tap, so that both the old row and the
     * new row can be rebound.
     */
    int lastOpenPosition;
    /**
     * -1 means that no row is open; any other value is the adapter position of the one open row.
     */
    int openPosition = -1;
    boolean listenersBound;
    /**
     * Stays null until setItemTouchHelper is called; onSwipeTouch dereferences it.
     */
    private ItemTouchHelper touchHelper;

    public CurrencyEditAdapter(DataBindingComponent bindingCallback) {
        this.bindingCallback = bindingCallback;
        self = this;
        setDefaultPosition(-1);
    }

    /**
     * Fades the button in, then after 200 ms shifts the swap icon left by the button's width, read
     * when the delayed task runs. It also shifts the arrow, flag and rate text left by a fixed 240
     * px and hides the arrow.
     */
    private void showDeleteButton(BindingViewHolder<ExchangeRateBinding> holder) {
        Button button = holder.binding.convertButton;
        button.setVisibility(View.VISIBLE);
        button.setAlpha(0);
        button.animate().alpha(1);

        // shift the row content left once the button has started fading in
        new Handler().postDelayed(() -> {
            holder.binding.swapIcon.animate().translationX(-button.getWidth()).start();
            holder.binding.arrowIcon.setVisibility(View.GONE);
            holder.binding.arrowIcon.animate().translationX(-240).start();
            holder.binding.flagImage.animate().translationX(-240).start();
            holder.binding.rateText.animate().translationX(-240).start();
        }, 200);
    }

    /**
     * Starts a drag only on ACTION_DOWN while the row's button is hidden, so an open row cannot be
     * dragged; returning false leaves the event unconsumed.
     */
    private boolean onSwipeTouch(BindingViewHolder holder, View v, MotionEvent event) {
        if (((ExchangeRateBinding) holder.binding).convertButton.getVisibility() == View.GONE &&
                event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchHelper.startDrag(holder);
        }
        return false;
    }

    /**
     * Clears the open position and rebinds every row, so onBindViewHolder runs resetItemState on
     * each of them.
     */
    private void closeOpenItem(View v) {
        setOpenPosition(-1);
        self.notifyDataSetChanged();
    }

    /**
     * Example: row 2 is open and the arrow on row 5 is tapped, so lastOpenPosition becomes 2 and
     * openPosition becomes 5. Rows 2 and 5 are then rebound, which closes row 2 and opens row 5.
     */
    private void onEditClick(BindingViewHolder holder, View v) {
        if (openPosition == -1) {
            setOpenPosition(holder.getAdapterPosition());
            self.notifyItemChanged(holder.getAdapterPosition());
        } else {
            lastOpenPosition = openPosition;
            setOpenPosition(holder.getAdapterPosition());
            self.notifyItemChanged(lastOpenPosition);
            self.notifyItemChanged(openPosition);
        }
    }

    /**
     * Removes the item from the backing list, notifies the removal and leaves no row open.
     */
    private void onDeleteClick(BindingViewHolder holder, View v) {
        getItems().remove(holder.getAdapterPosition());
        notifyItemRemoved(holder.getAdapterPosition());
        setOpenPosition(-1);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(BindingViewHolder<ExchangeRateBinding> holder, int position) {
        // Recycled holders may still carry the shifted views of an earlier open row, so every row
        // other than the open one is reset on bind.
        if (openPosition != position) {
            resetItemState(holder);
        } else if (openPosition == position) {
            // show delete button
            showDeleteButton(holder);
        }
        super.onBindViewHolder(holder, position);
        // The lambdas capture the holder and read its adapter position at event time, not the
        // position that was bound.
        if (!listenersBound) {
            // move
            holder.binding.swapIcon.setOnTouchListener((v, event) -> onSwipeTouch(holder, v, event));
            // turn off editmode
            holder.binding.rateText.setOnClickListener(v -> closeOpenItem(v));
            // edit
            holder.binding.arrowIcon.setOnClickListener(v -> onEditClick(holder, v));
            // delete
            holder.binding.convertButton.setOnClickListener(v -> onDeleteClick(holder, v));
        }
    }

    /**
     * Reverses showDeleteButton: hides the button, shows the arrow and animates all four views
     * back to a translation of 0.
     */
    public void resetItemState(BindingViewHolder<ExchangeRateBinding> holder) {

        holder.binding.convertButton.setVisibility(View.GONE);
        holder.binding.arrowIcon.setVisibility(View.VISIBLE);
        holder.binding.arrowIcon.animate().translationX(0).start();
        holder.binding.rateText.animate().translationX(0).start();
        holder.binding.flagImage.animate().translationX(0).start();
        holder.binding.swapIcon.animate().translationX(0).start();
    }

    @Override
    protected void bindItem(ExchangeRateBinding binding, ExchangeRate item) {
        binding.setExchangeRate(item);
    }

    @Override
    protected ExchangeRateBinding createBinding(ViewGroup parent) {
        // Inflates with the shared binding component so that the row layout's binding adapters can
        // use it; the button text is set to the localized "delete" string.
        ExchangeRateBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.swipe_and_drag_currency_edit_list, parent, false,
                bindingCallback);
        binding.convertButton.setText(TraversalApp.localizedString("delete"));
        return binding;
    }

    /**
     * Moves an item by adjacent swaps so that the items in between shift by one. Example: moving
     * from 1 to 3 in [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B]. One notifyItemMoved then
     * reports the whole move.
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getItems(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getItems(), i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Only stores the position; callers must notify the rows that changed.
     */
    public void setOpenPosition(int position) {
        openPosition = position;
    }

    public void setDefaultPosition(int position) {
        // intentionally does nothing
    }

    /**
     * Must be called before any swap icon is touched.
     */
    public void setItemTouchHelper(ItemTouchHelper helper) {
        this.touchHelper = helper;
    }
}
