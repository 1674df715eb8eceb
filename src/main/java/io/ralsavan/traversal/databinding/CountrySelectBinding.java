/*
 * Abstract data-binding base for a country selection row: it exposes the check box and title view
 * and holds the bound APECCountrySelect in mCountry for a concrete subclass to fill.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.APECCountrySelect;

public abstract class CountrySelectBinding extends ViewDataBinding {
    public final android.widget.CheckBox checkBox;
    public final android.widget.TextView titleText;
    protected APECCountrySelect mCountry;

    protected CountrySelectBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.CheckBox checkBox
        , android.widget.TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
    }
}
