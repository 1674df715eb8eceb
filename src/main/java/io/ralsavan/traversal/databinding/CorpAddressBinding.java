/*
 * Holds the views of a company address form: four TextInputFormBinding and two EditFieldBinding
 * child bindings, a save button, a divider and three TextViews. The address data and a ClickGuard
 * enter through abstract setters, and the address alone can be read back through getCorpAddress.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.CorpAddress;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class CorpAddressBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final Button saveButton;
    public final TextInputFormBinding cityInput;
    public final EditFieldBinding stateInput;
    public final TextInputFormBinding zipInput;
    public final TextInputFormBinding countryInput;
    public final EditFieldBinding phoneInput;
    public final View divider;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView subtitleText;
    public final TextInputFormBinding postalInput;

    /**
     * The four TextInputFormBinding arguments, the two EditFieldBinding arguments and the three
     * TextViews must stay in the declared order, because a swap between two of one type still
     * compiles.
     */
    protected CorpAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , Button saveButton
        , TextInputFormBinding cityInput
        , EditFieldBinding stateInput
        , TextInputFormBinding zipInput
        , RelativeLayout header
        , TextInputFormBinding countryInput
        , EditFieldBinding phoneInput
        , View divider
        , TextView titleText
        , TextView valueText
        , TextView subtitleText
        , TextInputFormBinding postalInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.saveButton = saveButton;
        this.cityInput = cityInput;
        this.stateInput = stateInput;
        this.zipInput = zipInput;
        this.countryInput = countryInput;
        this.phoneInput = phoneInput;
        this.divider = divider;
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.postalInput = postalInput;
    }

    public abstract void setCorpAddress(CorpAddress CorpAddress) ;
    /**
     * Returns whatever the subclass's setCorpAddress last stored in mCorpAddress, or null if
     * nothing has been assigned yet.
     */
    public CorpAddress getCorpAddress() {
        return mCorpAddress;
    }

    protected CorpAddress mCorpAddress;
    /**
     * There is no getter for the handler here.
     */
    public abstract void setClickHandler(ClickGuard clickHandler) ;

    protected ClickGuard mClickHandler;

}
