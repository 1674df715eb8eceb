/*
 * Typed view references for a visa delivery details form. It covers a submit button, title, header
 * and footer texts, two icons, container layouts, a recycler list, a divider and nested input-row
 * bindings for given name, surname, email and visa. A subclass builds it through the protected
 * constructor and implements setViewModel and setDeliveryInfo; this class declares protected slots
 * for the ClickGuard and the ApplyVisaDeliveryInfo model. All view fields are final, so the set of
 * views cannot change after construction.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class DeliveryInfoBinding extends ViewDataBinding {
    public final Button submitButton;
    /**
     * Input rows are bindings of included layouts; their own views are reached through these
     * objects.
     */
    public final TextInputFormBinding givenNameInput;
    public final TextInputBinding5 surnameInput;
    public final LinearLayout sectionLayout;
    public final TextView titleText;
    public final TextInputBinding2 emailInput;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final LinearLayout rootContainer;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final TextInputBinding2 visaInput;


    /**
     * Slots for the values given to the two abstract setters below; nothing in this class reads
     * them.
     */
    protected ClickGuard mViewModel;
    protected ApplyVisaDeliveryInfo mDeliveryInfo;

    public abstract void setViewModel(ClickGuard viewModel);
    public abstract void setDeliveryInfo(ApplyVisaDeliveryInfo deliveryInfo);

    /**
     * Declared after the setters but assigned in the same constructor as the other view fields.
     */
    public final View divider;
    public final TextView footerText;
    public final TextView headerText;


    /**
     * Forwards the binding component, root and observed-field count to ViewDataBinding, then
     * assigns the view fields from the remaining arguments.
     */
    protected DeliveryInfoBinding(Object bindingComponent, View root,
                                  int localFieldCount, LinearLayout sectionLayout,
                                  Button submitButton, ConstraintLayout bottomLayout,
                                  TextInputFormBinding givenNameInput, TextInputBinding5 surnameInput,
                                  LinearLayout emailLayout, TextView titleText,
                                  TextInputBinding2 emailInput, ImageView leftIcon,
                                  ImageView rightIcon, LinearLayout sectionLayout2,
                                  LinearLayout rootContainer, RelativeLayout contentLayout,
                                  RecyclerView recyclerView, TextInputBinding2 visaInput,
                                  View divider, TextView footerText,
                                  TextView headerText, View divider2,
                                  LinearLayout content, LinearLayout header) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.givenNameInput = givenNameInput;
        this.surnameInput = surnameInput;
        this.sectionLayout = emailLayout;
        this.titleText = titleText;
        this.emailInput = emailInput;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rootContainer = sectionLayout2;
        this.contentLayout = rootContainer;
        this.recyclerView = recyclerView;
        this.visaInput = visaInput;

        this.divider = divider;
        this.footerText = footerText;
        this.headerText = headerText;
    }
}
