/*
 * Abstract data-binding base for a membership item: it exposes two icons, a container, a title and
 * an instruction text view, and holds the MembershipInfo in mMembership for the concrete subclass
 * that implements setMembership.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.MembershipInfo;

public abstract class MembershipBinding4 extends ViewDataBinding {
    public final android.widget.ImageView iconOne;
    public final android.widget.ImageView iconTwo;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView titleText;
    public final io.ralsavan.traversal.util.TextViewWithInstruction instructionText;
    protected MembershipInfo mMembership;

    protected MembershipBinding4(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iconOne
        , android.widget.ImageView iconTwo
        , android.widget.LinearLayout container
        , android.widget.TextView titleText
        , android.view.View verticalLine
        , io.ralsavan.traversal.util.TextViewWithInstruction instructionText
        ) {
        // verticalLine is accepted but not kept as a field; every other view is assigned one to
        // one below.
        super(bindingComponent, root, localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.container = container;
        this.titleText = titleText;
        this.instructionText = instructionText;
    }
    public abstract void setMembership(MembershipInfo Membership);
}
