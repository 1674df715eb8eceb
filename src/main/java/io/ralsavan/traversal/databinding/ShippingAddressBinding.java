/*
 * Wires the shipping address screen's add and back views to a ShippingAddressHandler. setHandler,
 * or setVariable with id 97, stores the handler and sets bit 2. onFieldChange maps a whole-object
 * change of observed slot 0 to bit 1, and invalidateAll sets bit 4. executeBindings reads only bit
 * 4: it attaches two PositionClickListeners, which route through onItemClick to the handler stored
 * at click time.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.shipping.address.ShippingAddressHandler;

public class ShippingAddressBinding extends AbstractShippingAddressBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 6 need id lookups. Slot 1, the icon, and slot 2, the add text, are found by their
     * binding tags, and slot 0 is the root, making seven slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 3);
        sViewsWithIds.put(R.id.shippingAddressList, 4);
        sViewsWithIds.put(R.id.clAddTraveler, 5);
        sViewsWithIds.put(R.id.view, 6);
    }

    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Binding code
        if ((dirtyFlags & 4L) != 0L) {
            // Bits 1 and 2 alone do nothing here: with flags 2, 2 & 4 = 0. A new handler still
            // takes effect, because onItemClick reads it when the click happens.
            this.addText.setOnClickListener(this.addTravelerListener);
            this.icon.setOnClickListener(this.backClickListener);
        }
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
        if (97 == variableId) {
            setHandler((ShippingAddressHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public ShippingAddressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    @Override
    public final void onItemClick(int position, View view) {
        ShippingAddressHandler actionHandler;
        boolean actionHandlerJavaLangObjectNull;
        // Position 1 comes from addTravelerListener and position 2 from backClickListener. Both
        // call the same onSingleClick, so the handler tells them apart by the view passed. A null
        // handler ignores the click.
        switch (position) {
            case 1: {
                actionHandler = this.handler;
                actionHandlerJavaLangObjectNull = (actionHandler != null);
                if (actionHandlerJavaLangObjectNull) {
                    actionHandler.onSingleClick(view);
                }
                break;
            }
            case 2: {
                actionHandler = this.handler;
                actionHandlerJavaLangObjectNull = (actionHandler != null);
                if (actionHandlerJavaLangObjectNull) {
                    actionHandler.onSingleClick(view);
                }
                break;
            }
        }
    }
    private boolean onChangeInformation(AccountInformation Information, int fieldId) {
        // Only fieldId 0, a change to the whole object, sets bit 1. Other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInformation((AccountInformation) object, fieldId);
        }
        return false;
    }

    @Override
    public void setHandler(ShippingAddressHandler ahandler) {
        this.handler = ahandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    private ShippingAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed object slots, which onFieldChange handles as slot 0.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[4]
                , (View) bindings[3]
                , (TextView) bindings[2]
                , (View) bindings[6]
        );
        this.addText.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // Both listeners are built before invalidateAll so that the first full pass attaches them.
        // Their ids are the positions onItemClick switches on.
        this.backClickListener = new PositionClickListener(this, 2);
        this.addTravelerListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
    private final RelativeLayout root;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener addTravelerListener;
}
