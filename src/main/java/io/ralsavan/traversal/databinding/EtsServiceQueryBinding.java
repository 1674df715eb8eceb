/*
 * Abstract data-binding base for a service query form. It keeps a search button, an icon, three
 * radio buttons, their RadioGroup, and title and subtitle texts as public final fields, each
 * assigned once in the constructor. It declares no bindable variables, so reading the chosen
 * option and handling the search click go through these fields.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EtsServiceQueryBinding extends ViewDataBinding {
    @NonNull
    public final Button searchButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RadioButton firstRadio;
    @NonNull
    public final RadioButton secondRadio;
    @NonNull
    public final RadioButton thirdRadio;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Arguments are stored in the same order as the fields; swapping two view arguments of the
     * same type would still compile but would put the wrong view in a field.
     */
    protected EtsServiceQueryBinding(Object localFieldId, View root, int localFieldCount, Button searchButton, ImageView iconView, RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio, RadioGroup radioGroup, TextView titleText, TextView subtitleText) {
        super(localFieldId, root, localFieldCount);
        this.searchButton = searchButton;
        this.iconView = iconView;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
