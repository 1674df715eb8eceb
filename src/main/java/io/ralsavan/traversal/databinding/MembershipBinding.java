/*
 * Holds the views of a membership form: a title, an action button, a badge image, a benefits
 * layout, four text views, a divider, three EditFieldBinding and two TextInputFormBinding child
 * bindings. The membership data and a ClickGuard are set through abstract setters. The data alone
 * can be read back, and it is null until the subclass stores it.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.MembershipInfo;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class MembershipBinding extends ViewDataBinding {
    public final TextView titleText;
    public final Button actionButton;
    public final EditFieldBinding firstInput;
    public final ImageView badgeImage;
    public final LinearLayout benefitsLayout;
    public final TextInputFormBinding secondInput;
    public final EditFieldBinding thirdInput;
    public final TextInputFormBinding fourthInput;
    public final View divider;
    public final TextView headingText;
    public final TextView descriptionText;
    public final TextView footerText;
    public final TextView noteText;
    /**
     * lastInput is the third EditFieldBinding, after firstInput and thirdInput; its position in
     * the constructor comes last, after all the TextViews.
     */
    public final EditFieldBinding lastInput;

    /**
     * Seventeen positional arguments. The six TextViews, the three EditFieldBindings and the two
     * TextInputFormBindings must stay in the caller's order, because swapping two of the same type still
     * compiles.
     */
    protected MembershipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , Button actionButton
        , EditFieldBinding firstInput
        , ImageView badgeImage
        , LinearLayout benefitsLayout
        , TextInputFormBinding secondInput
        , EditFieldBinding thirdInput
        , TextInputFormBinding fourthInput
        , LinearLayout default_
        , NestedScrollView scrollView
        , TextView textView
        , View divider
        , TextView headingText
        , TextView descriptionText
        , TextView footerText
        , TextView noteText
        , EditFieldBinding lastInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.firstInput = firstInput;
        this.badgeImage = badgeImage;
        this.benefitsLayout = benefitsLayout;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.divider = divider;
        this.headingText = headingText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
        this.noteText = noteText;
        this.lastInput = lastInput;
    }

    public abstract void setMembershipInfo(MembershipInfo MembershipInfo) ;
    /**
     * Returns the value held in mMembershipInfo, which only a subclass setter fills.
     */
    public MembershipInfo getMembershipInfo() {
        return mMembershipInfo;
    }

    protected MembershipInfo mMembershipInfo;
    /**
     * No getter exists for the handler, so code holding this type can set it but not read it.
     */
    public abstract void setClickHandler(ClickGuard clickHandler) ;

    protected ClickGuard mClickHandler;

}
