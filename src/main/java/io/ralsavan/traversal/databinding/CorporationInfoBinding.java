/*
 * Groups typed references for a corporation details form: a divider, title, subtitle and error
 * text views, plus a nested binding for each input row. The rows use several binding types
 * (TextInputFormBinding, TextInputBinding, TextInputBinding2, TextInputBinding5 and
 * CorpAddressFormBinding), so each row's views are reached through its own binding rather than as
 * raw views. A subclass supplies everything through the constructor and implements the two setters
 * that take the ClickGuard and the CorporationInfo model.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.CorporationInfo;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class CorporationInfoBinding extends ViewDataBinding {
    public final View divider;
    /**
     * Input rows are held as the bindings of their included layouts, so reach an input's views
     * through these objects.
     */
    public final CorpAddressFormBinding addressInput;
    public final TextInputFormBinding nameInput;
    public final TextView titleText;
    public final TextInputFormBinding emailInput;
    public final TextInputBinding phoneInput;
    public final TextInputFormBinding countryInput;
    public final TextInputFormBinding stateInput;
    public final TextInputBinding2 zipInput;
    public final TextInputBinding5 cityInput;
    public final TextView subtitleText;
    public final TextInputFormBinding streetInput;
    public final TextInputBinding2 postalInput;
    public final TextInputBinding5 regionInput;
    public final TextView errorText;
    public final TextInputBinding5 statusInput;

    /**
     * Protected slots for the values passed to setViewModel and setCorporation; this abstract
     * class never reads them.
     */
    protected ClickGuard mViewModel;
    protected CorporationInfo mCorporation;

    public abstract void setViewModel(ClickGuard viewModel);
    /**
     * A subclass decides how the CorporationInfo fields reach the input rows.
     */
    public abstract void setCorporation(CorporationInfo corporation);

    /**
     * Hands the first three arguments to ViewDataBinding and stores every remaining argument in
     * the final field of the same name.
     */
    protected CorporationInfoBinding(Object bindingComponent, View root,
                                     int localFieldCount, View divider,
                                     CorpAddressFormBinding addressInput, TextInputFormBinding nameInput,
                                     TextView titleText, TextInputFormBinding emailInput,
                                     TextInputBinding phoneInput, TextInputFormBinding countryInput,
                                     TextInputFormBinding stateInput, TextInputBinding2 zipInput,
                                     TextInputBinding5 cityInput, TextView subtitleText,
                                     TextInputFormBinding streetInput, TextInputBinding2 postalInput,
                                     TextInputBinding5 regionInput, TextView errorText,
                                     TextInputBinding5 statusInput) {
        // The base class keeps the root view and sizes its table of observed fields from
        // localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.addressInput = addressInput;
        this.nameInput = nameInput;
        this.titleText = titleText;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.countryInput = countryInput;
        this.stateInput = stateInput;
        this.zipInput = zipInput;
        this.cityInput = cityInput;
        this.subtitleText = subtitleText;
        this.streetInput = streetInput;
        this.postalInput = postalInput;
        this.regionInput = regionInput;
        this.errorText = errorText;
        this.statusInput = statusInput;
    }
}
