/*
 * Holds the cart screen's views in public final fields, which a concrete subclass hands in once
 * through the constructor. The fields cover two buttons, four ExpandableLayout sections,
 * LinearLayout containers, included FormFieldBinding and LabeledTextBinding child bindings, two
 * RecyclerViews and seven TextViews. The cart data and a ClickGuard reach the layout only through
 * abstract setters. The protected fields mCartInfo and mClickHandler are where those values can be
 * stored, and only the cart data has a getter.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.model.apiresponse.CartInfoResponse;
import io.ralsavan.traversal.ui.base.ClickGuard;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class CartBinding extends ViewDataBinding {
    public final Button checkoutButton;
    public final Button clearButton;
    public final ExpandableLayout itemsLayout;
    public final ExpandableLayout totalsLayout;
    public final ExpandableLayout discountLayout;
    public final ExpandableLayout feesLayout;
    /**
     * The FormFieldBinding and LabeledTextBinding fields are child bindings of included layouts,
     * so their inner views are reached one level down, for example discountField.label for the
     * TextView inside that include.
     */
    public final FormFieldBinding subtotalField;
    public final LabeledTextBinding discountField;
    public final LinearLayout summaryLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final LinearLayout contentLayout;
    public final FormFieldBinding shippingField;
    public final LabeledTextBinding feesField;
    public final LabeledTextBinding totalField;
    public final FormFieldBinding promoField;
    /**
     * Only the references are held here; this class attaches no adapter or layout manager to
     * either list.
     */
    public final RecyclerView itemsList;
    public final RecyclerView extrasList;
    public final View divider;
    public final FormFieldBinding noteField;
    public final View footerDivider;
    public final LabeledTextBinding couponField;
    public final TextView subtotalText;
    public final TextView discountText;
    public final TextView shippingText;
    public final TextView feesText;
    public final TextView totalText;
    public final TextView currencyText;
    public final TextView noteText;

    /**
     * All arguments are positional and many share a type: seven TextViews, five LinearLayouts,
     * four ExpandableLayouts, four FormFieldBindings and four LabeledTextBindings. The caller must
     * therefore keep the declared order, because swapping two of the same type still compiles but
     * wires the wrong view to a field.
     */
    protected CartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button checkoutButton
        , Button clearButton
        , ExpandableLayout itemsLayout
        , ExpandableLayout totalsLayout
        , ExpandableLayout discountLayout
        , ExpandableLayout feesLayout
        , FormFieldBinding subtotalField
        , LabeledTextBinding discountField
        , LinearLayout summaryLayout
        , LinearLayout footerLayout
        , LinearLayout headerLayout
        , LinearLayout contentLayout
        , LinearLayout default_
        , FormFieldBinding shippingField
        , LabeledTextBinding feesField
        , LabeledTextBinding totalField
        , FormFieldBinding promoField
        , RecyclerView itemsList
        , RecyclerView extrasList
        , View divider
        , FormFieldBinding noteField
        , View footerDivider
        , LabeledTextBinding couponField
        , TextView subtotalText
        , TextView discountText
        , TextView shippingText
        , TextView feesText
        , TextView totalText
        , TextView currencyText
        , TextView noteText
    ) {
        // The base class receives the binding component, the root view and the number of
        // observable local fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkoutButton = checkoutButton;
        this.clearButton = clearButton;
        this.itemsLayout = itemsLayout;
        this.totalsLayout = totalsLayout;
        this.discountLayout = discountLayout;
        this.feesLayout = feesLayout;
        this.subtotalField = subtotalField;
        this.discountField = discountField;
        this.summaryLayout = summaryLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.shippingField = shippingField;
        this.feesField = feesField;
        this.totalField = totalField;
        this.promoField = promoField;
        this.itemsList = itemsList;
        this.extrasList = extrasList;


        this.divider = divider;
        this.noteField = noteField;

        this.footerDivider = footerDivider;
        this.couponField = couponField;

        this.subtotalText = subtotalText;
        this.discountText = discountText;
        this.shippingText = shippingText;
        this.feesText = feesText;
        this.totalText = totalText;
        this.currencyText = currencyText;
        this.noteText = noteText;
    }

    /**
     * This class does not decide how the cart data reaches the views; mCartInfo is the field
     * available for the implementation to keep the value in.
     */
    public abstract void setCartInfo(CartInfoResponse CartInfo) ;
    /**
     * Returns mCartInfo as last stored by the subclass setter. Java starts the field as null until
     * something assigns it, so callers should expect null before the data is set.
     */
    public CartInfoResponse getCartInfo() {
        return mCartInfo;
    }

    protected CartInfoResponse mCartInfo;
    /**
     * Unlike the cart data, the handler has no getter here, so it cannot be read back through this
     * type.
     */
    public abstract void setClickHandler(ClickGuard clickHandler) ;

    protected ClickGuard mClickHandler;

}
