/*
 * Binds a visa-application summary layout to a delivery-info object and a click handler, and keeps
 * the views in step through a bitmask of dirty flags. Setters and change callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits, derives
 * texts and visibilities from the delivery info and its shipping address, and writes them to the
 * views and to eight included price rows before running those rows' own bindings. Seven views
 * share one click path: each has a PositionClickListener whose position comes back through
 * onItemClick and is passed on to the action handler. The constructor maps the view tree once and
 * ends with invalidateAll, so the first pass is a full rebind.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.model.ShippingContact;
import io.ralsavan.traversal.model.ShippingLabel;
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo;
import io.ralsavan.traversal.ui.base.ClickGuard;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements ItemClickCallback so the PositionClickListeners built in the constructor call back
 * into onItemClick with their fixed position.
 */
public class ApplyVisaSummaryBinding extends ApplyVisaBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Records which included layouts sit inside which views, keyed by binding slot.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots so mapBindings can place views by id.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Top RelativeLayout of the layout, taken from slot 0 of the mapped array after the parent
     * constructor returns.
     */
    private final RelativeLayout rootLayout;
    /**
     * One listener per clickable view, each built once in the constructor; the number in each name
     * equals the position it reports.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    /**
     * Pending work as bits: 0x1 to 0x200 for local fields 0 to 9, 0x400 for the action handler and
     * 0x800 for a full rebind. It holds -1 until the constructor's invalidateAll runs, and every
     * access is under the lock on this.
     */
    private long mDirtyFlags = -1L;

    static {
        // The size 67 matches the mapBindings array size. setIncludes attaches five
        // price_summary_item layouts under the view in slot 5, with bindings in slots 13 to 17.
        sIncludes = new ViewDataBinding.IncludedLayouts(67);
        sIncludes.setIncludes(5,
            new String[]{"price_summary_item", "price_summary_item", "price_summary_item", "price_summary_item", "price_summary_item"},
            new int[]{13, 14, 15, 16, 17}, new int[]{R.layout.price_summary_item, R.layout.price_summary_item,
            R.layout.price_summary_item, R.layout.price_summary_item, R.layout.price_summary_item});
        // Three more price_summary_item layouts sit under the view in slot 9, in slots 18 to 20;
        // the constructor casts all eight of these slots to CheckoutFlagBinding.
        sIncludes.setIncludes(9, new String[]{"price_summary_item", "price_summary_item", "price_summary_item"},
            new int[]{18, 19, 20}, new int[]{R.layout.price_summary_item, R.layout.price_summary_item,
            R.layout.price_summary_item});
        // Covers slot 12 and slots 21 to 66; the highest slot, 66, is why the mapped array holds
        // 67 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 12);
        sViewsWithIds.put(R.id.stickyTest, 21);
        sViewsWithIds.put(R.id.tvNationality, 22);
        sViewsWithIds.put(R.id.llHeaderDesc, 23);
        sViewsWithIds.put(R.id.tvVisaType, 24);
        sViewsWithIds.put(R.id.tvDocumentsMail, 25);
        sViewsWithIds.put(R.id.llVisaDeatils, 26);
        sViewsWithIds.put(R.id.tvTitleDetails, 27);
        sViewsWithIds.put(R.id.tvShowVisaInfo, 28);
        sViewsWithIds.put(R.id.elVisaDetailBody, 29);
        sViewsWithIds.put(R.id.tvValidityTitle, 30);
        sViewsWithIds.put(R.id.tvValidityValue, 31);
        sViewsWithIds.put(R.id.tvNumOfEntriesTitle, 32);
        sViewsWithIds.put(R.id.tvNumOfEntriesValue, 33);
        sViewsWithIds.put(R.id.tvProcessTime, 34);
        sViewsWithIds.put(R.id.tvProcessTimeValue, 35);
        sViewsWithIds.put(R.id.tvPurpose, 36);
        sViewsWithIds.put(R.id.tvPurposeValue, 37);
        sViewsWithIds.put(R.id.tvEntryDate, 38);
        sViewsWithIds.put(R.id.tvExitDate, 39);
        sViewsWithIds.put(R.id.rlDeliveryInfoHeader, 40);
        sViewsWithIds.put(R.id.tvDeliveryInfo, 41);
        sViewsWithIds.put(R.id.tvHideDeliveryInfo, 42);
        sViewsWithIds.put(R.id.elDeliveryInfoBody, 43);
        sViewsWithIds.put(R.id.tvTrackingTitle, 44);
        sViewsWithIds.put(R.id.tvTrackingInfo, 45);
        sViewsWithIds.put(R.id.tvTravelerTitle, 46);
        sViewsWithIds.put(R.id.tvShowApplicationsInfo, 47);
        sViewsWithIds.put(R.id.elApplication, 48);
        sViewsWithIds.put(R.id.rlTravelerBody, 49);
        sViewsWithIds.put(R.id.rcvTraveler, 50);
        sViewsWithIds.put(R.id.clAddTraveler, 51);
        sViewsWithIds.put(R.id.view, 52);
        sViewsWithIds.put(R.id.tvInstruction, 53);
        sViewsWithIds.put(R.id.rlPricerInfo, 54);
        sViewsWithIds.put(R.id.tvPriceSummary, 55);
        sViewsWithIds.put(R.id.tvShowPriceSummary, 56);
        sViewsWithIds.put(R.id.elPriceSummary, 57);
        sViewsWithIds.put(R.id.costDetailsList, 58);
        sViewsWithIds.put(R.id.rlPaymentMethod, 59);
        sViewsWithIds.put(R.id.tvPaymentMethodTitle, 60);
        sViewsWithIds.put(R.id.tvPaymentMethod, 61);
        sViewsWithIds.put(R.id.rlPaymentInfo, 62);
        sViewsWithIds.put(R.id.tvPaymentInfoTitle, 63);
        sViewsWithIds.put(R.id.rlFooterLayout, 64);
        sViewsWithIds.put(R.id.tvTotalPrice, 65);
        sViewsWithIds.put(R.id.tvPriceDisplay, 66);
    }

    public ApplyVisaSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }

    private ApplyVisaSummaryBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 10 is the count of observable local field ids, 0 to 9, that onFieldChange handles.
        // Each cast takes one slot from the mapped array, so slot numbers here must agree with
        // those in sIncludes and sViewsWithIds.
        super(bindingComponent, root, 10,
            (Button) bindings[11], (ConstraintLayout) bindings[51],
            (RecyclerView) bindings[58], (ExpandableLayout) bindings[48],
            (ExpandableLayout) bindings[43], (ExpandableLayout) bindings[57],
            (ExpandableLayout) bindings[29], (ImageView) bindings[7], (ImageView) bindings[1],
            (LinearLayout) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[23],
            (LinearLayout) bindings[9], (LinearLayout) bindings[26], (RecyclerView) bindings[50],
            (RelativeLayout) bindings[4], (RelativeLayout) bindings[40],
            (RelativeLayout) bindings[64], (RelativeLayout) bindings[62],
            (RelativeLayout) bindings[59], (RelativeLayout) bindings[54],
            (RelativeLayout) bindings[49], (CheckoutFlagBinding) bindings[19],
            (ScrollView) bindings[21], (View) bindings[12],
            (CheckoutFlagBinding) bindings[20], (CheckoutFlagBinding) bindings[18],
            (TextView) bindings[8], (TextView) bindings[41],
            (CheckoutFlagBinding) bindings[16], (CheckoutFlagBinding) bindings[15],
            (CheckoutFlagBinding) bindings[13], (CheckoutFlagBinding) bindings[14],
            (CheckoutFlagBinding) bindings[17], (TextView) bindings[25],
            (TextView) bindings[38], (TextView) bindings[2],
            (TextView) bindings[39], (TextView) bindings[3],
            (TextView) bindings[42], (TextView) bindings[53],
            (TextView) bindings[22], (TextView) bindings[32],
            (TextView) bindings[33], (TextView) bindings[10],
            (TextView) bindings[63], (TextView) bindings[61],
            (TextView) bindings[60], (TextView) bindings[66],
            (TextView) bindings[55], (TextView) bindings[34],
            (TextView) bindings[35], (TextView) bindings[36],
            (TextView) bindings[37], (TextView) bindings[47],
            (TextView) bindings[56], (TextView) bindings[28],
            (TextView) bindings[27], (TextView) bindings[65],
            (TextView) bindings[45], (TextView) bindings[44],
            (TextView) bindings[46], (TextView) bindings[30],
            (TextView) bindings[31], (TextView) bindings[24],
            (View) bindings[52]);
        // Clearing the tags of bound views removes the markers that mapBindings used to find them;
        // setRootTag then stores this binding on the root.
        this.submitButton.setTag(null);
        this.infoIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.headerLayout.setTag(null);
        this.sectionLayout.setTag(null);
        this.buttonLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.summaryRow.setTag(null);
        // Links each included row to this binding as its parent, so each row is rebound through
        // this binding.
        setContainedBinding(this.feeRow);
        setContainedBinding(this.promoRow);
        setContainedBinding(this.taxRow);
        this.titleText.setTag(null);
        setContainedBinding(this.discountRow);
        setContainedBinding(this.serviceRow);
        setContainedBinding(this.insuranceRow);
        setContainedBinding(this.deliveryRow);
        setContainedBinding(this.totalRow);
        this.labelText3.setTag(null);
        this.remarksText.setTag(null);
        this.taxLabel.setTag(null);
        setRootTag(root);
        // Positions identify the clicked view: 1 statusIcon, 2 entry date, 3 exit date, 4 infoIcon, 5
        // change delivery, 6 payment info, 7 submit. They must match the cases in onItemClick.
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback4 = new PositionClickListener(this, 4);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback7 = new PositionClickListener(this, 7);
        this.mCallback5 = new PositionClickListener(this, 5);
        this.mCallback6 = new PositionClickListener(this, 6);
        // invalidateAll overwrites the initial -1 flags with 0x800, so the first executeBindings
        // wires the listeners and checked flags.
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks this binding dirty, here with bit 0x1. Any other id returns false and
     * requests no rebind. Every onChange method below follows this pattern with its own bit.
     */
    private boolean onChangeItem0(CheckoutFlagBinding item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem1(CheckoutFlagBinding item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 is in mask 2084 but not in 2080, so a change to the address alone recomputes only
     * the address row and leaves the carrier, contact and tracking values alone.
     */
    private boolean onChangeShippingAddress(MailingAddress shippingAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem3(CheckoutFlagBinding item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem4(CheckoutFlagBinding item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 is in both 2080 and 2084, so a delivery-info change recomputes every derived value.
     */
    private boolean onChangeDeliveryInfo(ApplyVisaDeliveryInfo deliveryInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem6(CheckoutFlagBinding item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem7(CheckoutFlagBinding item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem8(CheckoutFlagBinding item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem9(CheckoutFlagBinding item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being written sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once into a local, so the whole pass works on one delivery-info object.
        ApplyVisaDeliveryInfo deliveryInfo = this.mDeliveryInfo;
        Boolean trueValue = Boolean.TRUE;
        Boolean falseValue = Boolean.FALSE;
        // These defaults of 0 equal View.VISIBLE, but each is written to a view only under the
        // mask that computes it.
        int shippingInfoVisibility = 0;
        int shippingAddressVisibility = 0;
        int trackingInfoVisibility = 0;
        int carrierNameVisibility = 0;
        boolean carrierNameIsNull = false;
        String carrierName = null;
        String shippingAddressString = null;
        String phoneNumber = null;
        String email = null;
        String recipientName = null;

        // 0x20: delivery info changed, 0x4: shipping address changed, 0x800: full rebind
        if ((dirtyFlags & 2084L) != 0) {
            // 2080 is 0x800 | 0x20, so carrier, contact, label and recipient are rebuilt only on a
            // full rebind or a delivery-info change.
            if ((dirtyFlags & 2080L) != 0) {
                ShippingContact contact = null;
                ShippingLabel shippingLabel = null;
                // A null delivery info leaves every derived string null.
                if (deliveryInfo != null) {
                    carrierName = deliveryInfo.getShippingServiceName();
                    contact = deliveryInfo.getShippingContact();
                    shippingLabel = deliveryInfo.getShippingLabel();
                    recipientName = deliveryInfo.getName();
                }
                boolean deliveryInfoIsNull = deliveryInfo == null;
                if ((dirtyFlags & 2080L) != 0) {
                    if (deliveryInfoIsNull) {
                        // Bits from 4096 upward exist only in this local copy and record which
                        // branch each value took; bit 4096 is read later to decide whether the
                        // carrier name's length must be checked.
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 65536L;
                    }
                }
                carrierNameIsNull = carrierName == null;
                // The summary row is hidden only when there is no delivery info at all.
                shippingInfoVisibility = deliveryInfoIsNull ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 2080L) != 0) {
                    if (carrierNameIsNull) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
                if (contact != null) {
                    phoneNumber = contact.getPhone();
                    email = contact.getEmail();
                }
                String trackingNumber = null;
                if (shippingLabel != null) {
                    trackingNumber = shippingLabel.getTrackingNumber();
                }
                boolean trackingNumberIsNull = trackingNumber == null;
                if ((dirtyFlags & 2080L) != 0) {
                    if (trackingNumberIsNull) {
                        dirtyFlags |= 2097152L;
                    } else {
                        dirtyFlags |= 1048576L;
                    }
                }
                // Example: a shipping label with a null tracking number hides the section layout,
                // and a missing label has the same result.
                trackingInfoVisibility = trackingNumberIsNull ? View.GONE : View.VISIBLE;
            }
            // The address is read under both masks, because a 0x4 change means the address object
            // changed without a new delivery info.
            MailingAddress shippingAddress = null;
            if (deliveryInfo != null) {
                shippingAddress = deliveryInfo.getShippingAddress();
            }
            // Re-registering on local field 2 moves the change listener to the current address
            // object, or drops it when null, so later changes to that address reach
            // onChangeShippingAddress.
            updateRegistration(2, shippingAddress);
            boolean matchesShippingAddress = false;
            if (shippingAddress != null) {
                // With a null address, matchesShippingAddress stays false and the address row is
                // hidden.
                matchesShippingAddress = shippingAddress.isMatchShippingAddress(falseValue);
                shippingAddressString = shippingAddress.toShippingAddress();
            }
            boolean addressMismatch = !matchesShippingAddress;
            if ((dirtyFlags & 2084L) != 0) {
                if (addressMismatch) {
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 16384L;
                }
            }
            // Example: isMatchShippingAddress returns true, so addressMismatch is false and the
            // row is VISIBLE showing the toShippingAddress text.
            shippingAddressVisibility = addressMismatch ? View.GONE : View.VISIBLE;
        }
        boolean carrierNameIsEmpty = false;
        if ((dirtyFlags & 4096L) != 0) {
            // Example: a carrierName of "" set bit 4096 above, its length 0 makes this true, and
            // the carrier row is hidden. A null name skips this check because bit 8192 was set
            // instead.
            carrierNameIsEmpty = (carrierName != null ? carrierName.length() : 0) == 0;
        }
        if ((dirtyFlags & 2080L) != 0) {
            // A null name and an empty name both hide the carrier row.
            boolean hideCarrierName = carrierNameIsNull ? true : carrierNameIsEmpty;
            if ((dirtyFlags & 2080L) != 0) {
                if (hideCarrierName) {
                    dirtyFlags |= 524288L;
                } else {
                    dirtyFlags |= 262144L;
                }
            }
            carrierNameVisibility = hideCarrierName ? View.GONE : View.VISIBLE;
        }
        // Listeners and the fixed checked flags are set only on a full rebind; taxRow is the only
        // row that gets false.
        if ((dirtyFlags & 2048L) != 0) {
            this.submitButton.setOnClickListener(this.mCallback7);
            this.infoIcon.setOnClickListener(this.mCallback4);
            this.statusIcon.setOnClickListener(this.mCallback1);
            this.feeRow.setCheckedFlag(trueValue);
            this.promoRow.setCheckedFlag(trueValue);
            this.taxRow.setCheckedFlag(falseValue);
            this.titleText.setOnClickListener(this.mCallback5);
            this.discountRow.setCheckedFlag(trueValue);
            this.serviceRow.setCheckedFlag(trueValue);
            this.insuranceRow.setCheckedFlag(trueValue);
            this.deliveryRow.setCheckedFlag(trueValue);
            this.totalRow.setCheckedFlag(trueValue);
            this.labelText3.setOnClickListener(this.mCallback2);
            this.remarksText.setOnClickListener(this.mCallback3);
            this.taxLabel.setOnClickListener(this.mCallback6);
        }
        // Values are written only under the mask that computed them, so the defaults never
        // overwrite views that this pass did not recompute.
        if ((dirtyFlags & 2080L) != 0) {
            this.sectionLayout.setVisibility(trackingInfoVisibility);
            this.summaryRow.setVisibility(shippingInfoVisibility);
            this.serviceRow.setSubtitle(email);
            this.insuranceRow.setSubtitle(recipientName);
            this.deliveryRow.setSubtitle(phoneNumber);
            this.totalRow.getRoot().setVisibility(carrierNameVisibility);
            this.totalRow.setSubtitle(carrierName);
        }
        // Mask 2084 includes the address bit, so the address row updates when only the address
        // object changed.
        if ((dirtyFlags & 2084L) != 0) {
            this.discountRow.getRoot().setVisibility(shippingAddressVisibility);
            this.discountRow.setSubtitle(shippingAddressString);
        }
        // Each included row runs its pending bindings after this pass has set its subtitle and
        // visibility, so the new values reach its views in the same pass.
        ViewDataBinding.executeBindingsOn(this.insuranceRow);
        ViewDataBinding.executeBindingsOn(this.deliveryRow);
        ViewDataBinding.executeBindingsOn(this.serviceRow);
        ViewDataBinding.executeBindingsOn(this.discountRow);
        ViewDataBinding.executeBindingsOn(this.totalRow);
        ViewDataBinding.executeBindingsOn(this.taxRow);
        ViewDataBinding.executeBindingsOn(this.feeRow);
        ViewDataBinding.executeBindingsOn(this.promoRow);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while this binding or any of the eight included rows still has work
        // pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.insuranceRow.hasPendingBindings()) {
            return true;
        }
        if (this.deliveryRow.hasPendingBindings()) {
            return true;
        }
        if (this.serviceRow.hasPendingBindings()) {
            return true;
        }
        if (this.discountRow.hasPendingBindings()) {
            return true;
        }
        if (this.totalRow.hasPendingBindings()) {
            return true;
        }
        if (this.taxRow.hasPendingBindings()) {
            return true;
        }
        if (this.feeRow.hasPendingBindings()) {
            return true;
        }
        if (this.promoRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids this binding does not own, so the caller can tell the variable was
        // not accepted.
        boolean variableSet = true;
        // 97 and 54 match the ids passed to notifyPropertyChanged in setActionHandler and
        // setDeliveryInfo.
        if (97 == variableId) {
            setActionHandler((ClickGuard) variable);
        }
        else if (54 == variableId) {
            setDeliveryInfo((ApplyVisaDeliveryInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Each of the seven positions passes the clicked view to the action handler's
        // onSingleClick, and the click is dropped when there is no handler. The handler is read at
        // click time, so it may be set after the listeners are wired.
        switch (position) {
            case 1:
                if (this.mActionHandler != null) {
                    this.mActionHandler.onSingleClick(view);
                    break;
                }
                break;
            case 2:
                if (this.mActionHandler != null) {
                    this.mActionHandler.onSingleClick(view);
                    break;
                }
                break;
            case 3:
                if (this.mActionHandler != null) {
                    this.mActionHandler.onSingleClick(view);
                    break;
                }
                break;
            case 4:
                if (this.mActionHandler != null) {
                    this.mActionHandler.onSingleClick(view);
                    break;
                }
                break;
            case 5:
                if (this.mActionHandler != null) {
                    this.mActionHandler.onSingleClick(view);
                    break;
                }
                break;
            case 6:
                if (this.mActionHandler != null) {
                    this.mActionHandler.onSingleClick(view);
                    break;
                }
                break;
            case 7:
                if (this.mActionHandler != null) {
                    this.mActionHandler.onSingleClick(view);
                    break;
                }
                break;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by the single full-rebind
            // bit 0x800, which is in both masks tested in executeBindings.
            this.mDirtyFlags = 0x800L;
        }
        // The included rows are invalidated too, so they also redo everything on the next pass.
        this.insuranceRow.invalidateAll();
        this.deliveryRow.invalidateAll();
        this.serviceRow.invalidateAll();
        this.discountRow.invalidateAll();
        this.totalRow.invalidateAll();
        this.taxRow.invalidateAll();
        this.feeRow.invalidateAll();
        this.promoRow.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Each local field id n maps to bit 1 << n; for example, id 5 sets 0x20 and id 2 sets 0x4.
        switch (localFieldId) {
            case 0:
                return onChangeItem0((CheckoutFlagBinding) object, fieldId);
            case 1:
                return onChangeItem1((CheckoutFlagBinding) object, fieldId);
            case 2:
                return onChangeShippingAddress((MailingAddress) object, fieldId);
            case 3:
                return onChangeItem3((CheckoutFlagBinding) object, fieldId);
            case 4:
                return onChangeItem4((CheckoutFlagBinding) object, fieldId);
            case 5:
                return onChangeDeliveryInfo((ApplyVisaDeliveryInfo) object, fieldId);
            case 6:
                return onChangeItem6((CheckoutFlagBinding) object, fieldId);
            case 7:
                return onChangeItem7((CheckoutFlagBinding) object, fieldId);
            case 8:
                return onChangeItem8((CheckoutFlagBinding) object, fieldId);
            case 9:
                return onChangeItem9((CheckoutFlagBinding) object, fieldId);
        }
        // An unknown id reports no change.
        return false;
    }

    @Override
    public void setActionHandler(ClickGuard actionHandler) {
        // Bit 0x400 is in neither mask tested in executeBindings; the handler takes effect through
        // onItemClick, which reads this field on each click.
        this.mActionHandler = actionHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setDeliveryInfo(ApplyVisaDeliveryInfo deliveryInfo) {
        // Registration comes first so the listener moves off the previous delivery info before the
        // field is replaced; passing null only unregisters it.
        updateRegistration(5, deliveryInfo);
        this.mDeliveryInfo = deliveryInfo;
        synchronized (this) {
            // Bit 0x20 triggers both the delivery mask 2080 and the address mask 2084 on the next
            // pass.
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
