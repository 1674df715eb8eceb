/*
 * Binds a mailing address row made of a title, a city label, an edit image, a delete text and an
 * included shipping address item binding. Each of the eight setters stores its value, ORs in its
 * own dirty bit, notifies the property and requests a rebind. setAddress also observes the address
 * in slot 0, so its changes mark bit 0x1 through onFieldChange. executeBindings derives
 * visibilities from the shipping match and the selectable flag, pushes values into the nested
 * binding and its own views, and then runs the nested binding's pending work.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class ShippingAddressBindingImpl extends AddressFormBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // The include table is sized 6 like the bindings array. The shipping_address_list_item
        // layout under root index 0 is placed in slot 5.
        ViewDataBinding.IncludedLayouts tempIncludeA = new ViewDataBinding.IncludedLayouts(6);
        final String[] includeLayoutsA = {
                "shipping_address_list_item"
            };
        final int[] includeIdsA = { 5 };
        final int[] includeLayoutsAIds = {
                R.layout.shipping_address_list_item
            };
        tempIncludeA.setIncludes(0, includeLayoutsA, includeIdsA, includeLayoutsAIds);
        includes = tempIncludeA;
        // With no id-only views, every slot is filled from layout tags or the include.
        final SparseIntArray viewsWithIdsA = null;
        viewsWithIds = viewsWithIdsA;
    }
    private final LinearLayout containerLayout;
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;
    /**
     * Bits up to 0x400 track inputs. Bits 0x800 and above are only set inside executeBindings as
     * scratch flags for the current pass.
     */
    private long dirtyFlags = -1L;

    public ShippingAddressBindingImpl(DataBindingComponent bindingA, View root0) {
        this(bindingA, root0, ViewDataBinding.mapBindings(bindingA, root0, 6, includes, viewsWithIds));
    }
    private ShippingAddressBindingImpl(DataBindingComponent bindingA, View root0, Object[] bindings) {
        // onFieldChange handles local field ids 0 and 1, one for each observed object.
        super(bindingA, root0, 2
                , (TextView) bindings[4]
                , (ShippingAddressItemBinding) bindings[5]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                );
        this.lblTitle.setTag(null);
        setContainedBinding(this.shippingAddressItem);
        this.imgEdit.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.lblCityName.setTag(null);
        this.textDelete.setTag(null);
        setRootTag(root0);
        // listeners
        this.primaryClickListener = new PositionClickListener(this, 1);
        this.secondaryClickListener = new PositionClickListener(this, 2);
        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x400L;
        }
        // Invalidating the included binding as well makes a full rebind of this row redraw the
        // nested item too.
        this.shippingAddressItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // ends by executing it.
        if (this.shippingAddressItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids are matched as literals. A boolean variable is unboxed by the cast, so passing null
        // for id 105, 107, 119 or 183 throws a NullPointerException.
        if (1 == variableId) {
            setStreetAddress((String) variable);
        }
        else if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else if (105 == variableId) {
            setEditable((boolean) variable);
        }
        else if (107 == variableId) {
            setSelectable((boolean) variable);
        }
        else if (119 == variableId) {
            setDefaultAddress((boolean) variable);
        }
        else if (137 == variableId) {
            setAddress((MailingAddress) variable);
        }
        else if (183 == variableId) {
            setActions((boolean) variable);
        }
        else if (198 == variableId) {
            setCityName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only for field id 0 of either observed object. It marks bit 0x1 for the
        // address or 0x2 for the item and so signals that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return updateAddressDirty((MailingAddress) object, fieldId);
            case 1 :
                return updateItemDirty((ShippingAddressItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean updateAddressDirty(MailingAddress address, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean updateItemDirty(ShippingAddressItemBinding shippingAddressItem, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ClickGuard handler) {
        this.handler = handler;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public void setAddress(MailingAddress address) {
        // Registering first swaps the object observed in slot 0. Later property changes on the new
        // address then set bit 0x1 through updateAddressDirty.
        updateRegistration(0, address);
        this.address = address;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    public void setActions(boolean showActions) {
        this.showActions = showActions;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    public void setCityName(String cityName) {
        this.cityName = cityName;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg0) {
        switch(sourceId) {
            case 2: {
                // Both source ids run the same code: the handler is read at tap time, and the tap
                // is ignored if none is set.
                ClickGuard handler = this.handler;
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onSingleClick(callbackArg0);
                }
                break;
            }
            case 1: {
                ClickGuard handler1 = this.handler;
                boolean handlerJavaLangObjectNull1 = false;
                handlerJavaLangObjectNull1 = (handler1) != (null);
                if (handlerJavaLangObjectNull1) {
                    handler1.onSingleClick(callbackArg0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Each field is read once into a local that the rest of the pass uses.
        MailingAddress address = this.address;
        String streetAddress = this.streetAddress;
        ClickGuard handler = this.handler;
        boolean selectable = this.selectable;
        int selectableVisibility = 0;
        boolean showActions = this.showActions;
        String cityName = this.cityName;
        boolean editable = this.editable;
        boolean defaultAddress = this.defaultAddress;

        boolean addressNotNull = false;
        boolean matchesShippingAddress = false;
        int itemVisibility = 0;
        int streetAddressVisibility = 0;

        // The address bit 0x1, the default flag 0x100 and a full pass 0x400 all affect the
        // shipping match. A present address adds scratch bit 0x40000 and a missing one adds
        // 0x20000.
        if ((dirtyFlags & 0x501L) != 0) {
                addressNotNull = (address) != (null);
            if ((dirtyFlags & 0x501L) != 0) {
                if (addressNotNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // Example: selectable true gives GONE for imgEdit and false gives VISIBLE. This is
        // computed only when bit 0x20 or 0x400 is set, and it is applied under the same mask
        // below.
        if ((dirtyFlags & 0x420L) != 0) {
            if ((dirtyFlags & 0x420L) != 0) {
                if (selectable) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                // selectable ? GONE : VISIBLE
                selectableVisibility = ((selectable) ? (View.GONE) : (View.VISIBLE));
        }

        // isMatchShippingAddress is called only for a non-null address and only in a pass where
        // the 0x501 mask set the scratch bit. It receives the current defaultAddress flag.
        if (((dirtyFlags & 0x40000L) != 0) && address != null) {
                    matchesShippingAddress = address.isMatchShippingAddress(defaultAddress);
        }
        if ((dirtyFlags & 0x501L) != 0) {
                    // a missing address never matches the shipping address
                    if (!addressNotNull) {
                        matchesShippingAddress = false;
                    }
                    if ((dirtyFlags & 0x501L) != 0) {
                        if (matchesShippingAddress) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                    }

                // Example: a matching address shows the included item and hides lblTitle, while a
                // non-matching or null address hides the item and shows lblTitle.
                itemVisibility = ((matchesShippingAddress) ? (View.VISIBLE) : (View.GONE));
                streetAddressVisibility = ((matchesShippingAddress) ? (View.GONE) : (View.VISIBLE));
        }
        boolean notEditable = false;
        if ((dirtyFlags & 0x600L) != 0) {
                    // The inverse of editable feeds setIsReadOnly under the same 0x600 mask.
                    notEditable = !editable;
        }
        // The fixed values and listener wiring run only on a full pass. The item's extra field is
        // set false here and then overwritten by showActions below, because mask 0x440 also
        // includes the full-pass bit.
        if ((dirtyFlags & 0x400L) != 0) {
                this.lblTitle.setOnClickListener(this.secondaryClickListener);
                this.shippingAddressItem.setIsSelected(true);
                this.shippingAddressItem.setIsEditable(false);
                this.shippingAddressItem.setShowExtraField(false);
                this.shippingAddressItem.setShowSecondaryField(true);
            this.textDelete.setOnClickListener(this.primaryClickListener);
        }
        if ((dirtyFlags & 0x401L) != 0) {
                this.shippingAddressItem.setAddress(address);
        }
        if ((dirtyFlags & 0x410L) != 0) {
                this.shippingAddressItem.setListener(handler);
        }
        if ((dirtyFlags & 0x480L) != 0) {
                TextViewBindingAdapter.setText(this.lblCityName, cityName);
        }
        if ((dirtyFlags & 0x408L) != 0) {
                TextViewBindingAdapter.setText(this.lblTitle, streetAddress);
        }
        if ((dirtyFlags & 0x500L) != 0) {
                this.shippingAddressItem.setIsDefault(defaultAddress);
        }
        if ((dirtyFlags & 0x600L) != 0) {
                this.shippingAddressItem.setIsReadOnly(notEditable);
        }
        if ((dirtyFlags & 0x440L) != 0) {
                this.shippingAddressItem.setShowExtraField(showActions);
        }
        if ((dirtyFlags & 0x420L) != 0) {
                this.imgEdit.setVisibility(selectableVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {
                this.lblTitle.setVisibility(streetAddressVisibility);
                this.shippingAddressItem.getRoot().setVisibility(itemVisibility);
        }
        // The included binding executes its pending bindings at the end, so the setters called on
        // it in this pass reach its views in the same pass.
        ViewDataBinding.executeBindingsOn(this.shippingAddressItem);
    }
}
