/*
 * Binds the cart list layout. It maps the views into slots, writes the cart subtotal into the
 * footer text, and routes clicks from the footer button and the Clear all text to the view model.
 * Each setter stores its value, sets a dirty bit and asks for a rebind. executeBindings later
 * takes and clears the bits under the object's lock and updates only the views whose bits it
 * tests. The view model is read at click time rather than during binding, so replacing it needs no
 * view update.
 */
package io.ralsavan.traversal.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.apiresponse.GetSummaryCartResponse;
import io.ralsavan.traversal.ui.base.ClickGuard;

/**
 * Shows the cart subtotal in the footer text and sends the button's and Clear all's clicks to the
 * ClickGuard view model.
 */
public class CartListBinding extends RefreshListBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id is looked up under the root and its view is stored at the given slot index. The
        // constructor then casts the views by that index, so changing a number here also means
        // changing the matching cast.
        sViewsWithIds.put(R.id.swipeContainer, 3);
        sViewsWithIds.put(R.id.rvCartItem, 4);
        sViewsWithIds.put(R.id.llEmptyView, 5);
        sViewsWithIds.put(R.id.ivEmptyDraft, 6);
        sViewsWithIds.put(R.id.tvEmptyTitle, 7);
        sViewsWithIds.put(R.id.tvEmptyContent, 8);
        sViewsWithIds.put(R.id.shadow, 9);
        sViewsWithIds.put(R.id.separator, 10);
        sViewsWithIds.put(R.id.rlFooter, 11);
        sViewsWithIds.put(R.id.tvSubtotal, 12);
        sViewsWithIds.put(R.id.tvClearAll, 13);
    }

    private final RelativeLayout rootLayout;
    private final TextView clearAllText;
    @NonNull
    private final View.OnClickListener clickListener;
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public CartListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 14 slots. Slot 0 is the root, 1 is the footer text, 2 is the button, and 3 to
        // 13 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the filled slot array and passes most views to the superclass by index, keeping
     * only the root and the Clear all text in this class.
     */
    private CartListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (Button) bindings[2],
                (ImageView) bindings[6],
                (LinearLayout) bindings[5],
                (RelativeLayout) bindings[11],
                (RecyclerView) bindings[4],
                (View) bindings[10],
                (View) bindings[9],
                (SwipeRefreshLayout) bindings[3],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[12],
                (TextView) bindings[1]
        );

        // Clears the binding tags that were used to locate these views once they have been mapped.
        this.button.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clearAllText = (TextView) bindings[13];
        this.footerText.setTag(null);

        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);

        // Runs last, after clickListener is assigned, because the first binding pass attaches that
        // listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and zeroes the flags in one locked step, so a setter that runs during this pass
        // sets its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        GetSummaryCartResponse summaryCart = this.summaryCart;

        SpannableString subTotalCartInfo = null;

        // Mask 6 covers bit 2 from setSummaryCart and bit 4 from invalidateAll. A null summaryCart
        // leaves the text null, which clears the footer.
        if ((dirtyFlags & 6L) != 0L && summaryCart != null) {
            subTotalCartInfo = summaryCart.getSubTotalCartInfo();
        }
        // Only bit 4, set by invalidateAll, attaches the listeners. For example, flags of 2 after
        // a new summary skip this block, because 2 & 4 is 0.
        if ((dirtyFlags & 4L) != 0L) {

            this.button.setOnClickListener(this.clickListener);
            this.clearAllText.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.footerText, subTotalCartInfo);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Matches the id by value and casts the object to the setter's type, so a wrong type
        // throws ClassCastException. An unknown id returns false and stores nothing.
        boolean variableSet = true;
        if (25 == variableId) {
            setSummaryCart((GetSummaryCartResponse) variable);
        }
        else if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The position argument is ignored. The button and the Clear all text share one listener,
        // so the view model tells them apart by the clicked view. A null view model drops the
        // click.
        ClickGuard localViewModel = this.viewModel;
        if ((localViewModel != null)) {
            localViewModel.onSingleClick(view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them. Bit 4 alone meets both masks in
            // executeBindings, so a full pass rebinds the text and the listeners.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSummaryCart(@Nullable GetSummaryCartResponse summaryCart) {
        this.summaryCart = summaryCart;
        synchronized (this) {
            // Bit 2 re-runs only the footer text step.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ClickGuard viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Neither mask in executeBindings tests bit 1, so a new view model changes no view.
            // onItemClick picks it up on the next click.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

}
