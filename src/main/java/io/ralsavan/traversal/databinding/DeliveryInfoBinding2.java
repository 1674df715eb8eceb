/*
 * Binds a cart item that carries a delivery order to a row of text views. executeBindings reads
 * the item's service, order, price and deleted state, plus its visa shipment's name, contact and
 * mailing address, and sets each view's text and visibility. Setters and observable callbacks OR
 * bits into mDirtyFlags under the object's lock. executeBindings takes and clears that word, so
 * only views whose inputs changed are rewritten. The shipment and its shipping address are
 * registered again on each pass, so changes inside them return through onFieldChange as dirty
 * bits.
 */
package io.ralsavan.traversal.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.model.ReceivedMethod;
import io.ralsavan.traversal.model.ShippingContact;
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo;
import io.ralsavan.traversal.model.apiresponse.CartInfoResponse;
import io.ralsavan.traversal.model.apiresponse.VisaStatusResponse;

public class DeliveryInfoBinding2 extends CartItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; each value is the slot in the bindings array
     * where mapBindings puts the view, which the constructor casts at positions 15 and 16.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llServiceInfo, 15);
        sViewsWithIds.put(R.id.rlBody, 16);
    }

    // views
    private final LinearLayout root;

    // dirty flags; 0x20 requests a full rebind
    private long mDirtyFlags = -1;

    public DeliveryInfoBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 17 slots: slot 0 is the root, and the id-mapped views take
        // 15 and 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private DeliveryInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 holds the shipment and slot 1 its
        // shipping address, the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[3], (LinearLayout) bindings[11], (LinearLayout) bindings[15], (RelativeLayout) bindings[16], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[12], (TextView) bindings[14], (TextView) bindings[1], (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[13]
        );
        // Each bound view's tag is cleared once the views are mapped; setRootTag then ties the
        // root view to this binding.
        this.itemLayout.setTag(null);
        this.detailLayout.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.quantityText.setTag(null);
        this.priceText.setTag(null);
        this.totalText.setTag(null);
        this.discountText.setTag(null);
        this.taxText.setTag(null);
        this.shippingText.setTag(null);
        this.serviceText.setTag(null);
        this.insuranceText.setTag(null);
        this.promoText.setTag(null);
        this.remarksText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so that the first executeBindings pass fills every view.
        invalidateAll();
    }

    /**
     * Called for observable slot 0. Only a whole-object change (BR._all) marks bit 0x1, which lies
     * in masks 0x37, 0x27 and 0x25, so name, contact, address and company views are refreshed.
     * Returning false tells the caller that nothing was invalidated.
     */
    private boolean onChangeVisaDelivery(ApplyVisaDeliveryInfo visaDelivery, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeShippingAddress(MailingAddress shippingAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        // Property id 29 sets bit 0x10, which only mask 0x37 contains, so such a change re-reads
        // the company name and refreshes quantityText without touching the other views.
        if (fieldId == 29) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Low bits name the inputs: 0x1 shipment, 0x2 shipping address, 0x4 cart item, 0x8 selected
     * flag, 0x10 property 29 of the address, 0x20 full rebind. Higher bits are OR'd into the local
     * copy as branches are chosen and gate later reads. For example, 0x1000000 marks a non-email
     * receive method so that a null phone is checked.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the same lock means a setter that runs during this pass sets
        // fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CartInfoResponse.CartItemData cartItem = this.cartItem;
        Boolean selectedFlag = this.selectedFlag;
        String missingReceiveMethod = null;
        MailingAddress shippingAddress = null;
        int deletedVisibility;
        int contentVisibility;
        int shipmentNull;
        String name;
        int companyNameNull;
        boolean emailMethod;
        String productInfo;
        SpannableString spannableUnitPrice;
        String numOfApp;
        String serviceName;
        String orderNumber;
        String deliveryBy;
        String phone;
        String email;
        String companyName;
        String addressDisplay;
        // 0x37 is every input bit except the selected flag; when none is set, the else branch
        // nulls all derived values and the view writes below are skipped by their own masks.
        if ((dirtyFlags & 0x37L) != 0L) {
            // 0x24 means the cart item changed or a full rebind is pending.
            long cartItemDirty = dirtyFlags & 0x24L;
            if (cartItemDirty != 0L) {
                boolean deletedData;
                // A null cart item gives null texts and deletedData false, so the content views
                // show and the deleted marker hides.
                if (cartItem != null) {
                    deletedData = cartItem.getDeletedData();
                    productInfo = cartItem.getProductInfo();
                    spannableUnitPrice = cartItem.getSpannableUnitPrice();
                    numOfApp = cartItem.getNumOfApp();
                    serviceName = cartItem.getServiceName();
                    orderNumber = cartItem.getOrderNumber();
                    deliveryBy = cartItem.getDeliveryBy();
                } else {
                    productInfo = null;
                    spannableUnitPrice = null;
                    numOfApp = null;
                    serviceName = null;
                    orderNumber = null;
                    deliveryBy = null;
                    deletedData = false;
                }
                if (cartItemDirty != 0L) {
                    long withDeletedFlag;
                    long deletedVisibilityFlag;
                    if (deletedData) {
                        withDeletedFlag = dirtyFlags | 0x20000L;
                        deletedVisibilityFlag = 524288L;
                    } else {
                        withDeletedFlag = dirtyFlags | 0x10000L;
                        deletedVisibilityFlag = 262144L;
                    }
                    dirtyFlags = withDeletedFlag | deletedVisibilityFlag;
                }
                // A deleted item shows only shippingText; the item layout, the detail layout and
                // promoText get contentVisibility, the opposite value.
                deletedVisibility = deletedData ? View.VISIBLE : View.GONE;
                if (deletedData) {
                    contentVisibility = View.GONE;
                } else {
                    contentVisibility = View.VISIBLE;
                }
            } else {
                productInfo = null;
                spannableUnitPrice = null;
                numOfApp = null;
                serviceName = null;
                orderNumber = null;
                deliveryBy = null;
                contentVisibility = 0;
                deletedVisibility = 0;
            }
            VisaStatusResponse visaData;
            // Visa data and shipment are read whenever any 0x37 bit is set, not only on cart
            // changes, so the registrations below follow the current shipment.
            if (cartItem != null) {
                visaData = cartItem.getVisaData();
            } else {
                visaData = null;
            }
            ApplyVisaDeliveryInfo shipment;
            if (visaData != null) {
                shipment = visaData.getShipment();
            } else {
                shipment = null;
            }
            // Registers the shipment in slot 0, replacing whatever that slot watched before, so
            // the shipment's later changes reach onChangeVisaDelivery.
            updateRegistration(0, shipment);
            long shipmentDirty = dirtyFlags & 0x27L;
            if (shipmentDirty != 0L) {
                // shipmentNull later forces the address line hidden; 0x100000 (shipment present)
                // is what lets isNullShippingAddress be read further down.
                if (shipment == null) {
                    shipmentNull = 1;
                } else {
                    shipmentNull = 0;
                }
                if (shipmentDirty != 0L) {
                    if (shipmentNull != 0) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                shipmentNull = 0;
            }
            // Name, email and phone depend only on the shipment and the cart item (mask 0x25); a
            // missing shipment or contact yields nulls.
            if ((dirtyFlags & 0x25L) != 0L) {
                ShippingContact shippingContact;
                if (shipment != null) {
                    name = shipment.getName();
                    shippingContact = shipment.getShippingContact();
                } else {
                    name = null;
                    shippingContact = null;
                }
                if (shippingContact != null) {
                    email = shippingContact.getEmail();
                    phone = shippingContact.getPhone();
                } else {
                    phone = null;
                    email = null;
                }
            } else {
                name = null;
                phone = null;
                email = null;
            }
            if (shipment != null) {
                shippingAddress = shipment.getShippingAddress();
            } else {
                shippingAddress = null;
            }
            // Slot 1 follows the current shipment's address, so edits to that address object come
            // back through onChangeShippingAddress.
            updateRegistration(1, shippingAddress);
            if (shippingAddress != null) {
                companyName = shippingAddress.getCompanyName();
            } else {
                companyName = null;
            }
            if (companyName == null) {
                companyNameNull = 1;
            } else {
                companyNameNull = 0;
            }
            // 0x400 (company name present) enables the length check below; 0x800 marks a null
            // name.
            if ((dirtyFlags & 0x37L) != 0L) {
                if (companyNameNull != 0) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // The display string is built only when the address is present and a bit of mask 0x27
            // is set.
            if ((dirtyFlags & 0x27L) != 0L && shippingAddress != null) {
                addressDisplay = shippingAddress.addressDisplayCart();
            } else {
                addressDisplay = null;
            }
            long receiveMethodDirty = dirtyFlags & 0x25L;
            if (receiveMethodDirty != 0L) {
                // missingReceiveMethod stays null, so a null cart item is treated like a non-email
                // method.
                String receiveMethod = cartItem != null ? cartItem.getReceiveMethod() : missingReceiveMethod;
                if (receiveMethod != null) {
                    // Compares against the enum constant's name, so only an exact, case-sensitive
                    // match counts as the email method.
                    emailMethod = receiveMethod.equals(ReceivedMethod.email.name());
                } else {
                    emailMethod = false;
                }
                if (receiveMethodDirty != 0L) {
                    // The email method sets 0x2000000, 0x8000000 and 0x80000000, which enables the
                    // email null check. Any other method sets 0x1000000, 0x4000000 and 0x40000000,
                    // which enables the phone and name null checks.
                    if (emailMethod) {
                        dirtyFlags = dirtyFlags | 0x2000000L | 0x8000000L | 0x80000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000000L | 0x4000000L | 0x40000000L;
                    }
                }
            } else {
                emailMethod = false;
            }
        } else {
            phone = null;
            companyName = null;
            email = null;
            name = null;
            numOfApp = null;
            serviceName = null;
            orderNumber = null;
            productInfo = null;
            deliveryBy = null;
            spannableUnitPrice = null;
            addressDisplay = null;
            emailMethod = false;
            contentVisibility = 0;
            deletedVisibility = 0;
            shipmentNull = 0;
            companyNameNull = 0;
        }
        long selectedDirty = dirtyFlags & 0x28L;
        int serviceNameVisibility;
        if (selectedDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so titleText stays hidden until the flag
            // is set to true.
            boolean selected = ViewDataBinding.safeUnbox(selectedFlag);
            if (selectedDirty != 0L) {
                dirtyFlags |= selected ? 8388608L : 4194304L;
            }
            if (!selected) {
                serviceNameVisibility = View.GONE;
            } else {
                serviceNameVisibility = View.VISIBLE;
            }
        } else {
            serviceNameVisibility = 0;
        }
        int phoneHidden;
        // These pre-checks run only when the matching branch bit was set above; otherwise they
        // stay 0, and the contact block later overrides them by receive method.
        if ((dirtyFlags & 0x1000000L) != 0L && phone == null) {
            phoneHidden = 1;
        } else {
            phoneHidden = 0;
        }
        boolean nullShippingAddress;
        if ((dirtyFlags & 0x100000L) != 0L && shippingAddress != null) {
            nullShippingAddress = shippingAddress.isNullShippingAddress();
        } else {
            nullShippingAddress = false;
        }
        int nameHidden;
        if ((dirtyFlags & 0x4000000L) != 0L && name == null) {
            nameHidden = 1;
        } else {
            nameHidden = 0;
        }
        int companyHidden;
        // Null and empty names are treated alike: companyName "" has length 0, so companyHidden
        // becomes 1 and quantityText is GONE.
        if ((dirtyFlags & 0x400L) != 0L && (companyName != null ? companyName.length() : 0) == 0) {
            companyHidden = 1;
        } else {
            companyHidden = 0;
        }
        int emailShown;
        if ((dirtyFlags & 0x80000000L) != 0L && email != null) {
            emailShown = 1;
        } else {
            emailShown = 0;
        }
        long companyDirty = dirtyFlags & 0x37L;
        int companyVisibility;
        if (companyDirty != 0L) {
            if (companyNameNull != 0) {
                companyHidden = 1;
            }
            if (companyDirty != 0L) {
                dirtyFlags |= companyHidden != 0 ? 8589934592L : 4294967296L;
            }
            companyVisibility = companyHidden != 0 ? View.GONE : View.VISIBLE;
        } else {
            companyVisibility = 0;
        }
        long addressDirty = dirtyFlags & 0x27L;
        int addressVisibility;
        // The address line hides when there is no shipment or when a present address reports
        // isNullShippingAddress(); a shipment whose address is null leaves the line VISIBLE with
        // null text.
        if (addressDirty != 0L) {
            if (shipmentNull != 0) {
                nullShippingAddress = true;
            }
            if (addressDirty != 0L) {
                dirtyFlags |= nullShippingAddress ? 536870912L : 268435456L;
            }
            addressVisibility = nullShippingAddress ? View.GONE : View.VISIBLE;
        } else {
            addressVisibility = 0;
        }
        long contactDirty = dirtyFlags & 0x25L;
        int nameVisibility;
        // The email method hides phone and name outright; any other method suppresses email.
        // Example: method email, phone "123" and name "A" give nameVisibility GONE and, below,
        // phone GONE even though both are set.
        if (contactDirty != 0L) {
            if (emailMethod) {
                phoneHidden = 1;
            }
            if (emailMethod) {
                nameHidden = 1;
            }
            if (!emailMethod) {
                emailShown = 0;
            }
            if (contactDirty != 0L) {
                if (phoneHidden != 0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x25L) != 0L) {
                dirtyFlags |= nameHidden != 0 ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0x25L) != 0L) {
                if (emailShown != 0) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            nameVisibility = nameHidden != 0 ? View.GONE : View.VISIBLE;
        } else {
            nameVisibility = 0;
            phoneHidden = 0;
            emailShown = 0;
        }
        // The phone's length is checked only when the phone is not already hidden (bit 0x40), so a
        // non-email item with phone "" ends GONE.
        int phoneEmpty = (dirtyFlags & 0x40L) != 0L && (phone != null ? phone.length() : 0) == 0 ? 1 : 0;
        int emailNotEmpty;
        // The email's length is checked only for the email method with a non-null email (bit
        // 0x200).
        if ((dirtyFlags & 0x200L) != 0L && (email != null ? email.length() : 0) > 0) {
            emailNotEmpty = 1;
        } else {
            emailNotEmpty = 0;
        }
        long contactVisibilityDirty = dirtyFlags & 0x25L;
        int phoneVisibility;
        int emailVisibility;
        // Result: phone is visible only for a non-email method with a non-empty phone, and email
        // is visible only for the email method with a non-empty email.
        if (contactVisibilityDirty != 0L) {
            if (phoneHidden != 0) {
                phoneEmpty = 1;
            }
            if (emailShown == 0) {
                emailNotEmpty = 0;
            }
            if (contactVisibilityDirty != 0L) {
                dirtyFlags |= phoneEmpty != 0 ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0x25L) != 0L) {
                dirtyFlags |= emailNotEmpty != 0 ? 34359738368L : 17179869184L;
            }
            phoneVisibility = phoneEmpty != 0 ? View.GONE : View.VISIBLE;
            emailVisibility = emailNotEmpty != 0 ? View.VISIBLE : View.GONE;
        } else {
            emailVisibility = 0;
            phoneVisibility = 0;
        }
        // Each write is guarded by the same mask as the values it uses, so a view whose inputs did
        // not change is left alone.
        if ((dirtyFlags & 0x24L) != 0L) {
            this.itemLayout.setVisibility(contentVisibility);
            this.detailLayout.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.titleText, serviceName);
            TextViewBindingAdapter.setText(this.totalText, deliveryBy);
            TextViewBindingAdapter.setText(this.taxText, numOfApp);
            this.shippingText.setVisibility(deletedVisibility);
            TextViewBindingAdapter.setText(this.serviceText, orderNumber);
            this.promoText.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.promoText, productInfo);
            TextViewBindingAdapter.setText(this.remarksText, spannableUnitPrice);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            this.titleText.setVisibility(serviceNameVisibility);
        }
        if ((dirtyFlags & 0x27L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, addressDisplay);
            this.subtitleText.setVisibility(addressVisibility);
        }
        if ((0x37L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.quantityText, companyName);
            this.quantityText.setVisibility(companyVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, name);
            this.priceText.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.discountText, email);
            this.discountText.setVisibility(emailVisibility);
            TextViewBindingAdapter.setText(this.insuranceText, phone);
            this.insuranceText.setVisibility(phoneVisibility);
        }
    }

    /**
     * The dirty word is overwritten with 0x20 rather than OR'd, because every mask tested in
     * executeBindings contains that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means some bit is set that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes generic variable ids to the typed setters; an unrecognised id returns false so
        // the caller knows this layout does not declare it.
        if (49 == variableId) {
            setCartItem((CartInfoResponse.CartItemData) variable);
        }
        else if (185 == variableId) {
            setSelectedFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the shipment, 1 for its
        // shipping address.
        switch (localFieldId) {
            case 0 :
                return onChangeVisaDelivery((ApplyVisaDeliveryInfo) object, fieldId);
            case 1 :
                return onChangeShippingAddress((MailingAddress) object, fieldId);
        }
        return false;
    }

    @Override
    public void setCartItem(CartInfoResponse.CartItemData cartItem) {
        // The field is assigned before the dirty bit is set, so the pass that requestRebind
        // schedules sees the new item; bit 0x4 drives most blocks through masks 0x24, 0x25, 0x27
        // and 0x37.
        this.cartItem = cartItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setSelectedFlag(Boolean selectedFlag) {
        // Bit 0x8 appears only in mask 0x28, so changing the flag updates only titleText's
        // visibility.
        this.selectedFlag = selectedFlag;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }
}
