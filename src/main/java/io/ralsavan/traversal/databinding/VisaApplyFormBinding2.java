/*
 * Holds typed references to a form layout of buttons, two icons, a title, an AutoFitEditText input
 * and a submit button, plus a bindable CameraFragment presenter. A concrete subclass supplies the
 * views and implements setApplyPresenter to store the presenter.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.autofit.et.lib.AutoFitEditText;

import io.ralsavan.traversal.camera.CameraFragment;

public abstract class VisaApplyFormBinding2 extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container1;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button item3;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final Button surnameSectionTwo;
    @NonNull
    public final RelativeLayout secondSection;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AutoFitEditText inputField;
    @NonNull
    public final Button submitButton;
    /**
     * Only subclass code writes this, through setApplyPresenter, and no getter is declared here.
     */
    @Bindable
    protected CameraFragment mPresenter;

    /**
     * Stores thirteen of the supplied views. layoutPrimaryInfo and bottomLayout are accepted but
     * not kept.
     */
    protected VisaApplyFormBinding2(Object dataBindingComponent, View root, int localFieldCount,
        RelativeLayout container1, Button firstButton, Button secondButton,
        RelativeLayout layoutPrimaryInfo, Button item3, RelativeLayout container,
        FrameLayout frameLayout, Button item1, RelativeLayout secondSection, ImageView leftIcon,
        ImageView rightIcon, TextView titleText, AutoFitEditText inputField,
        RelativeLayout bottomLayout, Button submitButton) {
        super(dataBindingComponent, root, localFieldCount);
        this.container1 = container1;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.item3 = item3;
        this.container = container;
        this.frameLayout = frameLayout;
        // The item1 argument is stored under the surnameSectionTwo name, so callers reach that
        // button through this field.
        this.surnameSectionTwo = item1;
        this.secondSection = secondSection;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.inputField = inputField;
        this.submitButton = submitButton;
    }

    public abstract void setApplyPresenter(@Nullable CameraFragment presenter);
}
