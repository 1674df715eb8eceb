/*
 * Binds one membership entry. The abstract setMembership takes the MembershipInfo held in
 * mMembership, and the constructor exposes the views as title, icon, arrow, container, detail and
 * instruction.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.MembershipInfo;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class MembershipInfoBinding extends ViewDataBinding {
  public final TextView title;

  public final ImageView icon;

  public final ImageView arrow;

  public final LinearLayout container;

  public final TextView detail;

  public final TextViewWithInstruction instruction;

  protected MembershipInfo mMembership;

  protected MembershipInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textview, ImageView addAction, ImageView imageview, LinearLayout divider,
      TextView textview_caption, LinearLayout Think, View howDoYouPlanToUseThis,
      TextViewWithInstruction instruction) {
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments map by position, not by name: addAction becomes icon, imageview becomes arrow,
    // divider becomes container and textview_caption becomes detail. Reordering the parameters
    // would silently swap which view each field points at.
    this.title = textview;
    this.icon = addAction;
    this.arrow = imageview;
    this.container = divider;
    this.detail = textview_caption;
    this.instruction = instruction;
  }

  public abstract void setMembership(MembershipInfo membership);
}
