/*
 * Holds references to the views of a visa application screen, plus two bound variables: the
 * delivery info and a ClickGuard action handler. A concrete subclass builds an instance through
 * the protected constructor, passing views it has already located, and implements the two setters.
 * Callers reach each view through its public final field rather than through a lookup. The charge
 * rows typed CheckoutFlagBinding are bindings themselves, so their views sit one field further in.
 * The class runs no binding logic of its own: its state is the view fields, fixed at construction,
 * and the two protected variables.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.base.ClickGuard;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Abstract, so it is never built directly; it fixes the set of views and the two setter
 * signatures, while a subclass supplies the binding logic.
 */
abstract public class ApplyVisaBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * One of two RecyclerViews (itemsList is the other); nothing here sets an adapter or layout
     * manager, so the screen must attach both before the list can show rows.
     */
    @NonNull
    public final RecyclerView documentsList;
    /**
     * The four ExpandableLayout fields (fees, summary, items, details) are separate sections, each
     * with its own field so one can be expanded or collapsed without going through the others.
     */
    @NonNull
    public final ExpandableLayout expandableFees;
    @NonNull
    public final ExpandableLayout expandableSummary;
    @NonNull
    public final ExpandableLayout expandableItems;
    @NonNull
    public final ExpandableLayout expandableDetails;
    /**
     * infoIcon and statusIcon are plain ImageViews; their images are set by whatever code uses
     * this binding, not here.
     */
    @NonNull
    public final android.widget.ImageView infoIcon;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final android.widget.LinearLayout sectionLayout;
    @NonNull
    public final android.widget.LinearLayout buttonLayout;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final android.widget.RelativeLayout summaryRow;
    @NonNull
    public final android.widget.RelativeLayout priceRow;
    @NonNull
    public final android.widget.RelativeLayout bottomBar;
    /**
     * feeRow and the other CheckoutFlagBinding fields (promo, tax, discount, service, insurance,
     * delivery, total) are bindings of included layouts, not views: reach their views as
     * feeRow.someField and set their variables on those bindings directly.
     */
    @NonNull
    public final CheckoutFlagBinding feeRow;
    /**
     * Typed as plain View, so only base View calls such as visibility changes work on it without a
     * cast.
     */
    @NonNull
    public final View line0;
    @NonNull
    public final CheckoutFlagBinding promoRow;
    @NonNull
    public final CheckoutFlagBinding taxRow;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final CheckoutFlagBinding discountRow;
    @NonNull
    public final CheckoutFlagBinding serviceRow;
    @NonNull
    public final CheckoutFlagBinding insuranceRow;
    @NonNull
    public final CheckoutFlagBinding deliveryRow;
    @NonNull
    public final CheckoutFlagBinding totalRow;
    /**
     * The four labels are told apart only by number; check the layout before assuming which
     * caption each one holds.
     */
    @NonNull
    public final android.widget.TextView labelText1;
    @NonNull
    public final android.widget.TextView labelText2;
    @NonNull
    public final android.widget.TextView labelText3;
    @NonNull
    public final android.widget.TextView labelText4;
    @NonNull
    public final android.widget.TextView remarksText;
    /**
     * Amount and label TextViews come in one pair per charge kind, from fee down to total, and sit
     * directly on this binding alongside the CheckoutFlagBinding rows of the same kinds.
     */
    @NonNull
    public final android.widget.TextView feeAmount;
    @NonNull
    public final android.widget.TextView feeLabel;
    @NonNull
    public final android.widget.TextView promoAmount;
    @NonNull
    public final android.widget.TextView promoLabel;
    @NonNull
    public final android.widget.TextView taxAmount;
    @NonNull
    public final android.widget.TextView taxLabel;
    @NonNull
    public final android.widget.TextView discountAmount;
    @NonNull
    public final android.widget.TextView discountLabel;
    @NonNull
    public final android.widget.TextView serviceAmount;
    @NonNull
    public final android.widget.TextView serviceLabel;
    @NonNull
    public final android.widget.TextView insuranceAmount;
    @NonNull
    public final android.widget.TextView insuranceLabel;
    @NonNull
    public final android.widget.TextView deliveryAmount;
    @NonNull
    public final android.widget.TextView deliveryLabel;
    @NonNull
    public final android.widget.TextView totalAmount;
    @NonNull
    public final android.widget.TextView totalLabel;
    @NonNull
    public final android.widget.TextView noteText;
    @NonNull
    public final android.widget.TextView helpText;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView timeText;
    /**
     * The contact fields from nameText to postalText are only references; nothing in this class
     * writes the delivery info into them.
     */
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView emailText;
    @NonNull
    public final android.widget.TextView phoneText;
    @NonNull
    public final android.widget.TextView addressText;
    @NonNull
    public final android.widget.TextView postalText;
    // variables
    protected io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo mDeliveryInfo;
    /**
     * Like mDeliveryInfo, this variable has no getter on this class and stays null until its
     * setter is called, so subclass code reading either one must handle null.
     */
    protected ClickGuard mActionHandler;

    /**
     * Takes the base-class arguments first (binding component, layout root, count of observed
     * local fields), then the located views in a fixed order. Many arguments share a type, so
     * swapping two of them in the subclass call still compiles but wires the wrong view to a
     * field.
     */
    protected ApplyVisaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button submitButton
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , RecyclerView documentsList
        , ExpandableLayout expandableFees
        , ExpandableLayout expandableSummary
        , ExpandableLayout expandableItems
        , ExpandableLayout expandableDetails
        , android.widget.ImageView infoIcon
        , android.widget.ImageView statusIcon
        , android.widget.LinearLayout headerLayout
        , android.widget.LinearLayout sectionLayout
        , android.widget.LinearLayout linearLayout12
        , android.widget.LinearLayout buttonLayout
        , android.widget.LinearLayout linearLayout19
        , RecyclerView itemsList
        , android.widget.RelativeLayout summaryRow
        , android.widget.RelativeLayout relativeLayout5
        , android.widget.RelativeLayout priceRow
        , android.widget.RelativeLayout relativeLayout8
        , android.widget.RelativeLayout relativeLayout12
        , android.widget.RelativeLayout bottomBar
        , android.widget.RelativeLayout footerLayout
        , CheckoutFlagBinding feeRow
        , android.widget.ScrollView summary
        , View line0
        , CheckoutFlagBinding promoRow
        , CheckoutFlagBinding taxRow
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , CheckoutFlagBinding discountRow
        , CheckoutFlagBinding serviceRow
        , CheckoutFlagBinding insuranceRow
        , CheckoutFlagBinding deliveryRow
        , CheckoutFlagBinding totalRow
        , android.widget.TextView labelText1
        , android.widget.TextView labelText2
        , android.widget.TextView labelText3
        , android.widget.TextView labelText4
        , android.widget.TextView remarksText
        , android.widget.TextView feeAmount
        , android.widget.TextView feeLabel
        , android.widget.TextView promoAmount
        , android.widget.TextView promoLabel
        , android.widget.TextView taxAmount
        , android.widget.TextView taxLabel
        , android.widget.TextView discountAmount
        , android.widget.TextView discountLabel
        , android.widget.TextView serviceAmount
        , android.widget.TextView serviceLabel
        , android.widget.TextView insuranceAmount
        , android.widget.TextView insuranceLabel
        , android.widget.TextView deliveryAmount
        , android.widget.TextView deliveryLabel
        , android.widget.TextView totalAmount
        , android.widget.TextView totalLabel
        , android.widget.TextView noteText
        , android.widget.TextView helpText
        , android.widget.TextView statusText
        , android.widget.TextView dateText
        , android.widget.TextView timeText
        , android.widget.TextView nameText
        , android.widget.TextView emailText
        , android.widget.TextView phoneText
        , android.widget.TextView addressText
        , android.widget.TextView postalText
        , View view0
        ) {
        // The base class has to be set up before the fields; the assignments after it only copy
        // references and change nothing on the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.documentsList = documentsList;
        this.expandableFees = expandableFees;
        this.expandableSummary = expandableSummary;
        this.expandableItems = expandableItems;
        this.expandableDetails = expandableDetails;
        this.infoIcon = infoIcon;
        this.statusIcon = statusIcon;
        this.headerLayout = headerLayout;
        this.sectionLayout = sectionLayout;
        this.buttonLayout = buttonLayout;
        this.itemsList = itemsList;
        this.summaryRow = summaryRow;
        this.priceRow = priceRow;
        this.bottomBar = bottomBar;
        this.feeRow = feeRow;
        this.line0 = line0;
        this.promoRow = promoRow;
        this.taxRow = taxRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.discountRow = discountRow;
        this.serviceRow = serviceRow;
        this.insuranceRow = insuranceRow;
        this.deliveryRow = deliveryRow;
        this.totalRow = totalRow;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.remarksText = remarksText;
        this.feeAmount = feeAmount;
        this.feeLabel = feeLabel;
        this.promoAmount = promoAmount;
        this.promoLabel = promoLabel;
        this.taxAmount = taxAmount;
        this.taxLabel = taxLabel;
        this.discountAmount = discountAmount;
        this.discountLabel = discountLabel;
        this.serviceAmount = serviceAmount;
        this.serviceLabel = serviceLabel;
        this.insuranceAmount = insuranceAmount;
        this.insuranceLabel = insuranceLabel;
        this.deliveryAmount = deliveryAmount;
        this.deliveryLabel = deliveryLabel;
        this.totalAmount = totalAmount;
        this.totalLabel = totalLabel;
        this.noteText = noteText;
        this.helpText = helpText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.postalText = postalText;
    }
    public abstract void setDeliveryInfo(@Nullable io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo DeliveryInfo);
    /**
     * Same contract for the click handler: null is a legal argument.
     */
    public abstract void setActionHandler(@Nullable ClickGuard ActionHandler);

}
