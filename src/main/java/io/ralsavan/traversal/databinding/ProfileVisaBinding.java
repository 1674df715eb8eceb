/*
 * Holds typed references to a visa-editing form: five included EditFieldBinding inputs, labels, a
 * separator and a submit button. It also carries a bindable TravelVisa and a bindable
 * VisaEditFragment presenter. A concrete subclass supplies the views and implements setVisa and
 * setPresenter to store those values and refresh the form.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.TravelVisa;
import io.ralsavan.traversal.ui.profile.visa.status.VisaEditFragment;

public abstract class ProfileVisaBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final EditFieldBinding firstInput;
    @NonNull
    public final EditFieldBinding fifthInput;
    @NonNull
    public final EditFieldBinding fourthInput;
    @NonNull
    public final View separatorView;
    @NonNull
    public final EditFieldBinding thirdInput;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Returned by getVisa. Only subclass code assigns it, so it is null until a subclass's setVisa
     * stores a value.
     */
    @Bindable
    protected TravelVisa visa;
    @NonNull
    public final EditFieldBinding secondInput;
    /**
     * Has no getter here, so only subclass code reads or writes this presenter.
     */
    @Bindable
    protected VisaEditFragment mPresenter;
    @NonNull
    public final Button submitButton;

    /**
     * Keeps eleven of the supplied views as fields. scrollView and textView19 are accepted but not
     * stored.
     */
    protected ProfileVisaBinding(Object dataBindingComponent, View root, int localFieldCount,
        Button submitButton, LinearLayout contentLayout, EditFieldBinding firstInput, EditFieldBinding secondInput,
        EditFieldBinding thirdInput, EditFieldBinding fourthInput, EditFieldBinding fifthInput, NestedScrollView scrollView,
        View separatorView, TextView titleText, TextView subtitleText, TextView detailText, TextView textView19) {
        super(dataBindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.separatorView = separatorView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    public TravelVisa getVisa() {
        return visa;
    }

    public abstract void setPresenter(@Nullable VisaEditFragment presenter);

    public abstract void setVisa(@Nullable TravelVisa visa);
}
