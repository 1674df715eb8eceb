/*
 * Holds typed references to the views of an account settings screen, so callers reach them without
 * lookups. It declares setters for three bound values: account information, saved user info and a
 * menu click handler. A concrete subclass implements the setters and keeps the values in the
 * protected fields; the constructor only forwards the root and observable count to ViewDataBinding
 * and keeps the view references. Ten rows are nested ItemIconBinding instances, so each row's own
 * views are reached through that binding rather than directly from here.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.model.SaveUserInfo;
import io.ralsavan.traversal.menu.MenuClickHandler;

/**
 * Abstract because the binding logic lives in a subclass; callers hold this type and use only the
 * fields and setters declared here.
 */
public abstract class AccountSettingsBinding extends ViewDataBinding {
    @NonNull
    public final ItemIconBinding firstItem;
    @NonNull
    public final ItemIconBinding secondItem;
    @NonNull
    public final ItemIconBinding thirdItem;
    @NonNull
    public final ItemIconBinding fourthItem;
    @NonNull
    public final ItemIconBinding fifthItem;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RelativeLayout infoContainer;
    @NonNull
    public final ItemIconBinding sixthItem;
    @NonNull
    public final ItemIconBinding seventhItem;
    @NonNull
    public final ItemIconBinding eighthItem;
    @NonNull
    public final ItemIconBinding ninthItem;
    @NonNull
    public final View divider;
    @NonNull
    public final ItemIconBinding tenthItem;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView footerText;

    /**
     * Backing field for setAccountInformation, protected so the subclass can read it while
     * binding; it has no initializer, so it is null until a value is set.
     */
    @Nullable
    protected AccountInformation mAccountInformation;
    @Nullable
    protected SaveUserInfo mSaveUserInfo;
    /**
     * Receives menu actions and is set through setPresenter, so the field name and the setter name
     * differ.
     */
    @Nullable
    protected MenuClickHandler mProfilePresenter;

    protected AccountSettingsBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
                                     final int _localFieldCount, @NonNull final ItemIconBinding firstItem,
                                     @NonNull final ItemIconBinding secondItem, @NonNull final ItemIconBinding thirdItem,
                                     @NonNull final ItemIconBinding fourthItem, @NonNull final ItemIconBinding fifthItem,
                                     @NonNull final ImageView avatarImage, @NonNull final LinearLayout headerLayout,
                                     @NonNull final TextView nameText, @NonNull final RelativeLayout infoContainer,
                                     @NonNull final ItemIconBinding sixthItem, @NonNull final ItemIconBinding seventhItem,
                                     @NonNull final ItemIconBinding eighthItem, @NonNull final ItemIconBinding ninthItem,
                                     @NonNull final View divider, @NonNull final ItemIconBinding tenthItem,
                                     @NonNull final TextView titleText, @NonNull final TextView subtitleText,
                                     @NonNull final TextView valueText, @NonNull final TextView hintText,
                                     @NonNull final TextView footerText) {
        // ViewDataBinding sizes the slots that watch observable variables from _localFieldCount,
        // so the subclass must pass the count that matches the variables it observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.infoContainer = infoContainer;
        this.sixthItem = sixthItem;
        this.seventhItem = seventhItem;
        this.eighthItem = eighthItem;
        this.ninthItem = ninthItem;
        this.divider = divider;
        this.tenthItem = tenthItem;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    /**
     * Accepts null, matching the nullable backing field; the same holds for the two setters below.
     */
    public abstract void setAccountInformation(@Nullable AccountInformation accountInformation);

    public abstract void setSaveUserInfo(@Nullable SaveUserInfo saveUserInfo);

    public abstract void setPresenter(@Nullable MenuClickHandler presenter);
}
