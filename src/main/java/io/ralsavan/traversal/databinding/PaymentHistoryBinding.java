/*
 * Binds a payment history screen whose only bound behaviour is click handling. The image and
 * titleText receive PositionClickListeners, and onItemClick forwards each click to the
 * ClickGuard's onSingleClick. The recycler list, container, add-passport layout and divider view
 * are mapped into slots and passed to the superclass; nothing in this binding fills them.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class PaymentHistoryBinding extends RecyclerListBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have no expressions and are looked up by id into slots 3 to 6 of the
        // seven-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.rvPaymentHistoryList, 4);
        sViewsWithIds.put(R.id.clAddPassport, 5);
        sViewsWithIds.put(R.id.view, 6);
    }
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public PaymentHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PaymentHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[2]
                , (View) bindings[6]
        );
        this.image.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Position 1 goes to the image and position 2 to titleText, as attached in
        // executeBindings.
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 97 is accepted, and it is routed to setViewModel. Other ids return false.
        if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setViewModel(@Nullable ClickGuard ViewModel) {
        // mViewModel is read only at click time in onItemClick, so a new view model handles the
        // next click even before any rebind.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The listeners are attached only on the full-rebind bit 0x2, which the constructor's
        // invalidateAll sets.
        if ((dirtyFlags & 0x2L) != 0) {

            this.image.setOnClickListener(mCallback1);
            this.titleText.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        ClickGuard ViewModel = this.mViewModel;

        switch (position) {
            case 1: {

                if (ViewModel != null) {
                    ViewModel.onSingleClick(view);
                }
                break;
            }
            case 2: {

                if (ViewModel != null) {
                    ViewModel.onSingleClick(view);
                }
                break;
            }
        }
    }
}
