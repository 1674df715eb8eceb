/*
 * Binds a corporate address row. Each setter for title, subtitle, address and status stores its
 * value, marks a bit in dirtyFlags and requests a rebind. executeBindings then reads a snapshot of
 * those bits and updates only the affected views. The address is also registered as an observed
 * object, so its own change notices come back through onFieldChange. Four PositionClickListener
 * instances send clicks on titleView, saveButton, container and labelView to onItemClick, which
 * passes them to the status ClickGuard. The listeners are set only when bit 0x10 is present, and
 * only invalidateAll sets that bit, as the constructor does.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.CorpAddress;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class AddressItemBinding extends CorpAddressFormBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Both are null: this layout has no included layouts and no id lookup table, so mapBindings
     * fills its eight slots without one.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final LinearLayout rootLayout;
    private final RelativeLayout addressContainer;
    // listeners
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener fourthClickListener;
    /**
     * Bit map: 0x1 address, 0x2 title, 0x4 status, 0x8 subtitle, 0x10 full rebind. Bits 0x20 to
     * 0x400 only record which branch executeBindings took, in its local copy. The starting value
     * of -1 makes hasPendingBindings true even before the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AddressItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, indexes 0 to 7, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AddressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed-object slots; slot 0 holds the address registered in
        // setAddress.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (Button) bindings[4]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[1]
        );
        // The tags were needed only while mapBindings located the views, so they are cleared once
        // the views are held in fields.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.saveButton.setTag(null);
        this.labelView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressContainer = (RelativeLayout) bindings[3];
        this.addressContainer.setTag(null);
        this.container.setTag(null);
        this.errorView.setTag(null);
        setRootTag(root);
        // listeners
        this.secondClickListener = new PositionClickListener(this, 2);
        this.fourthClickListener = new PositionClickListener(this, 4);
        this.thirdClickListener = new PositionClickListener(this, 3);
        this.firstClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x10 alone is enough because every mask in executeBindings
            // includes it, so every view is rebound.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for a known id fails its cast with
        // ClassCastException.
        if (1 == variableId) {
            setTitle((String) variable);
        }
        else if (97 == variableId) {
            setStatus((ClickGuard) variable);
        }
        else if (137 == variableId) {
            setAddress((CorpAddress) variable);
        }
        else if (198 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0, the registered address, is observed; any other slot returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAddress((CorpAddress) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAddress(CorpAddress Address, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the address bit. Returning true asks the base class for a
            // rebind; other field ids return false.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setStatus(ClickGuard Status) {
        this.status = Status;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setAddress(CorpAddress Address) {
        // Registering before the assignment moves the observer from the old address to the new
        // one, so later changes on it arrive as onFieldChange with slot 0.
        updateRegistration(0, Address);
        this.address = Address;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so any setter that runs during this pass sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CorpAddress address = this.address;
        String subtitle = this.subtitle;
        String multiLineAddress = null;
        String title = this.title;
        int titleVisibility = 0;
        int containerVisibility = 0;
        int addressValue = 0;
        boolean matchesShipping = false;
        {
            // 0x11 means the address changed or a full rebind is pending. A null address gives
            // addressValue 0 and leaves multiLineAddress null, which blanks subtitleView.
            long dirtyFlags2 = dirtyFlags & 0x11;
            if (dirtyFlags2 != 0L) {
                addressValue = (address != null) ? 1 : 0;
                if (dirtyFlags2 != 0L) {
                    dirtyFlags |= addressValue != 0 ? 0x40L : 0x20L;
                }
                multiLineAddress = (address != null) ? address.toMultipleLine() : null;
            }
            // Bit 0x40 is set just above only for a non-null address, so isMatchShippingAddress is
            // read only in that case.
            if ((dirtyFlags & 0x40L) != 0 && address != null) {
                matchesShipping = address.isMatchShippingAddress();
            }
            dirtyFlags2 = dirtyFlags & 0x11;
            if (dirtyFlags2 != 0L) {
                // Example: a non-null, matching address gives matchesShipping true. A null address
                // forces false whatever value was read.
                matchesShipping = (addressValue != 0) && matchesShipping;
                if (dirtyFlags2 != 0L) {
                    dirtyFlags |= matchesShipping ? 0x100L | 0x400L : 0x80L | 0x200L;
                }
                // A matching address hides titleView and shows the address container. A null or
                // non-matching address does the reverse.
                titleVisibility = matchesShipping ? View.GONE : View.VISIBLE;
                containerVisibility = matchesShipping ? View.VISIBLE : View.GONE;
            }
        }
        // Listeners are set only on a full rebind. They read status at click time, so
        // setStatus needs no view update and its 0x4 bit is in no mask.
        if ((dirtyFlags & 0x10) != 0) {
            this.titleView.setOnClickListener(this.firstClickListener);
            this.saveButton.setOnClickListener(this.secondClickListener);
            this.labelView.setOnClickListener(this.fourthClickListener);
            this.container.setOnClickListener(this.thirdClickListener);
        }
        // titleView text follows title (bit 0x2) or a full rebind.
        if ((dirtyFlags & 0x12) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // titleView visibility, the address text in subtitleView and addressContainer visibility
        // all depend on the address alone, so they share mask 0x11.
        if ((dirtyFlags & 0x11) != 0) {
            this.titleView.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, multiLineAddress);
            this.addressContainer.setVisibility(containerVisibility);
        }
        // errorView shows the subtitle variable and is rebound on bit 0x8 or a full rebind.
        if ((dirtyFlags & 0x18) != 0) {
            TextViewBindingAdapter.setText(this.errorView, subtitle);
        }
    }

    @Override
    public final void onItemClick(int id, View v) {
        boolean flag = false;
        // Ids 1 to 4 all make the same test. Any other id leaves flag false, and the click is
        // dropped.
        switch (id) {
            case 1:
                flag = this.status != null;
                break;
            case 2:
                flag = this.status != null;
                break;
            case 3:
                flag = this.status != null;
                break;
            case 4:
                flag = this.status != null;
                break;
        }
        // A null status drops the click. Otherwise the ClickGuard receives the clicked view, not
        // the position id.
        if (!flag) {
            return;
        }
        status.onSingleClick(v);
    }
}
