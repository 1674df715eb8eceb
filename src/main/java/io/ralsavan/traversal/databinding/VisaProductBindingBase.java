/*
 * Abstract data binding for the visa product screen. It exposes each laid-out view as a public
 * final field and declares two bindable variables, the product and the click handler. The
 * constructor receives every view in a fixed order and passes the binding component, root and
 * local field count on to ViewDataBinding. Only the getters live here; the setters are left to the
 * concrete subclass, which decides how a new value leads to a rebind.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.model.visa.VisaProduct;
import io.ralsavan.traversal.ui.visaapply.click.VisaApplyClickHandler;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Base of the visa card screen's binding (visa_card_fragment): the product shown and the handler
 * of its Apply, supported-nationalities and expand clicks. Views are named after their ids.
 */
public abstract class VisaProductBindingBase extends ViewDataBinding {
    /**
     * Every view field is assigned once in the constructor and never reassigned, so callers can
     * use these references directly instead of looking views up by id.
     */
    @NonNull public final Button btnApplyVisa;
    @NonNull public final RecyclerView costDetailsList;
    @NonNull public final ExpandableLayout elDocumentNeed;
    @NonNull public final ImageView ivCountrySupportedDesc;
    @NonNull public final ImageView ivExpand;
    @NonNull public final LinearLayout llDocumentNeed;
    @NonNull public final LinearLayout llHeader;
    @NonNull public final LinearLayout llPriceBreakDown;
    /**
     * Each field name matches a view id in the layout, so a renamed id renames its field.
     */
    @NonNull public final LinearLayout llVisaDeatils;
    @NonNull public final LinearLayout llVisaDescription;
    /**
     * Typed as a CardView even though it is named as a layout; callers get the card type.
     */
    @NonNull public final CardView rlFooterLayout;
    @NonNull public final RecyclerView rvCopyCnt;
    @NonNull public final RecyclerView rvOriginalCnt;
    /**
     * A plain View, so only View methods are available on it without a cast.
     */
    @NonNull public final View toolBarContainer;
    @NonNull public final TextView tvCopy;
    @NonNull public final TextView tvCopyCnt;
    @NonNull public final TextView tvCountrySupported;
    @NonNull public final TextView tvDescription;
    @NonNull public final TextView tvDocumentNeed;
    @NonNull public final TextView tvHideDocs;
    @NonNull public final TextView tvMsg;
    @NonNull public final TextView tvNumOfEntriesTitle;
    @NonNull public final TextView tvNumOfEntriesValue;
    @NonNull public final TextView tvOriginalCnt;
    @NonNull public final TextView tvOriginalDoc;
    @NonNull public final TextView tvPassportPhoto;
    @NonNull public final TextView tvPriceBreakDown;
    @NonNull public final TextView tvPriceDisplay;
    @NonNull public final TextView tvProcessTime;
    @NonNull public final TextView tvProcessTimeValue;
    @NonNull public final TextView tvPurpose;
    @NonNull public final TextView tvPurposeValue;
    @NonNull public final TextView tvTitleDescription;
    @NonNull public final TextView tvTitleDetails;
    @NonNull public final TextView tvTotalPrice;
    @NonNull public final TextView tvValidityTitle;
    @NonNull public final TextView tvValidityValue;
    @NonNull public final TextView tvVisaPhoto;
    @NonNull public final TextView tvVisaType;

    @Bindable protected VisaProduct product;
    /**
     * Holds the click handler that the layout's click expressions call. It stays null until the
     * setter receives one.
     */
    @Bindable protected VisaApplyClickHandler clickHandler;

    /**
     * Each argument is copied into the field of the same name. Several arguments share a type, so
     * a caller that swaps two TextViews still compiles but binds the wrong views.
     */
    protected VisaProductBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnApplyVisa, RecyclerView costDetailsList, ExpandableLayout elDocumentNeed,
            ImageView ivCountrySupportedDesc, ImageView ivExpand, LinearLayout llDocumentNeed,
            LinearLayout llHeader, LinearLayout llPriceBreakDown, LinearLayout llVisaDeatils,
            LinearLayout llVisaDescription, CardView rlFooterLayout, RecyclerView rvCopyCnt,
            RecyclerView rvOriginalCnt, View toolBarContainer, TextView tvCopy, TextView tvCopyCnt,
            TextView tvCountrySupported, TextView tvDescription, TextView tvDocumentNeed,
            TextView tvHideDocs, TextView tvMsg, TextView tvNumOfEntriesTitle,
            TextView tvNumOfEntriesValue, TextView tvOriginalCnt, TextView tvOriginalDoc,
            TextView tvPassportPhoto, TextView tvPriceBreakDown, TextView tvPriceDisplay,
            TextView tvProcessTime, TextView tvProcessTimeValue, TextView tvPurpose,
            TextView tvPurposeValue, TextView tvTitleDescription, TextView tvTitleDetails,
            TextView tvTotalPrice, TextView tvValidityTitle, TextView tvValidityValue,
            TextView tvVisaPhoto, TextView tvVisaType) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks,
        // which sizes the listener slots it keeps.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApplyVisa = btnApplyVisa;
        this.costDetailsList = costDetailsList;
        this.elDocumentNeed = elDocumentNeed;
        this.ivCountrySupportedDesc = ivCountrySupportedDesc;
        this.ivExpand = ivExpand;
        this.llDocumentNeed = llDocumentNeed;
        this.llHeader = llHeader;
        this.llPriceBreakDown = llPriceBreakDown;
        this.llVisaDeatils = llVisaDeatils;
        this.llVisaDescription = llVisaDescription;
        this.rlFooterLayout = rlFooterLayout;
        this.rvCopyCnt = rvCopyCnt;
        this.rvOriginalCnt = rvOriginalCnt;
        this.toolBarContainer = toolBarContainer;
        this.tvCopy = tvCopy;
        this.tvCopyCnt = tvCopyCnt;
        this.tvCountrySupported = tvCountrySupported;
        this.tvDescription = tvDescription;
        this.tvDocumentNeed = tvDocumentNeed;
        this.tvHideDocs = tvHideDocs;
        this.tvMsg = tvMsg;
        this.tvNumOfEntriesTitle = tvNumOfEntriesTitle;
        this.tvNumOfEntriesValue = tvNumOfEntriesValue;
        this.tvOriginalCnt = tvOriginalCnt;
        this.tvOriginalDoc = tvOriginalDoc;
        this.tvPassportPhoto = tvPassportPhoto;
        this.tvPriceBreakDown = tvPriceBreakDown;
        this.tvPriceDisplay = tvPriceDisplay;
        this.tvProcessTime = tvProcessTime;
        this.tvProcessTimeValue = tvProcessTimeValue;
        this.tvPurpose = tvPurpose;
        this.tvPurposeValue = tvPurposeValue;
        this.tvTitleDescription = tvTitleDescription;
        this.tvTitleDetails = tvTitleDetails;
        this.tvTotalPrice = tvTotalPrice;
        this.tvValidityTitle = tvValidityTitle;
        this.tvValidityValue = tvValidityValue;
        this.tvVisaPhoto = tvVisaPhoto;
        this.tvVisaType = tvVisaType;
    }

    /**
     * Abstract: the concrete subclass stores the product in the protected field and schedules a
     * rebind. getProduct reads back that field.
     */
    public abstract void setProduct(@Nullable VisaProduct product);

    @Nullable
    public VisaProduct getProduct() {
        // Returns null until setProduct has been called with a value.
        return product;
    }

    /**
     * Abstract as well; the subclass writes the protected clickHandler field that getClickHandler
     * returns.
     */
    public abstract void setClickHandler(@Nullable VisaApplyClickHandler clickHandler);

    @Nullable
    public VisaApplyClickHandler getClickHandler() {
        // Returns null until a handler has been set.
        return clickHandler;
    }
}
