/*
 * Binding base for a text input row with a country code input, icon, counter, instruction text and
 * edit field, all exposed as public views. A subclass implements the setters for the bound
 * ClickGuard, icon, hint, editability, validity, count, placeholder and error text. The getters
 * read protected fields that only a subclass can fill.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.CCPExtender;
import io.ralsavan.traversal.util.EmptyStateTextInputLayout;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class TextInputBinding5 extends ViewDataBinding {
    public final CCPExtender countryCodeInput;
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView counter;
    public final TextViewWithInstruction instructionText;
    public final BaseTextInputEditText inputField;
    protected ClickGuard travelerItem;
    protected String titleText;
    protected String subtitleText;
    protected String hintText;
    /**
     * These flags are primitives and start false; no setter declared here writes requiredFlag.
     */
    protected boolean editableFlag;
    protected boolean validFlag;
    protected boolean requiredFlag;
    /**
     * Starts at zero until a subclass assigns it.
     */
    protected int maxCount;

    protected TextInputBinding5(Object bindingComponent, View root, int localFieldCount,
            CCPExtender countryCodeInput, ImageView icon, LinearLayout container, LinearLayout dialogMessage,
            EmptyStateTextInputLayout inputLayout, TextView counter, TextViewWithInstruction instructionText,
            BaseTextInputEditText inputField) {
        super(bindingComponent, root, localFieldCount);
        this.countryCodeInput = countryCodeInput;
        this.icon = icon;
        this.container = container;
        this.counter = counter;
        this.instructionText = instructionText;
        this.inputField = inputField;
    }

    public abstract void setTravelerItem(ClickGuard travelerItem);

    /**
     * Returns the stored guard, which is null until a subclass assigns travelerItem.
     */
    public ClickGuard getTravelerItem() {
        return travelerItem;
    }

    public abstract void setIcon(Drawable icon);

    /**
     * No title setter is declared here, so this returns null unless subclass code assigns
     * titleText; getSubtitle works the same way.
     */
    public String getTitle() {
        return titleText;
    }

    public String getSubtitle() {
        return subtitleText;
    }

    public abstract void setHintText(String text);

    public abstract void setEditable(boolean editable);

    public abstract void setValid(boolean valid);

    public abstract void setCount(int count);

    public abstract void setPlaceholder(String placeholder);

    public abstract void setErrorText(String errorText);
}
