/*
 * Keeps the title, button, logo, container, divider and four text views once ViewDataBinding is
 * set up, plus two TextInputFormBinding objects that are bindings of included layouts rather than
 * views. The bound MembershipInfo and ClickGuard sit in protected fields. Membership can be read
 * through getMembership. Both values are written through abstract setters, so each subclass
 * decides which dirty flags a change sets and what gets rebound.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.MembershipInfo;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class MembershipBinding2 extends ViewDataBinding {
  protected MembershipBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView titleText, @NonNull Button actionButton,
      @NonNull ImageView logo, @NonNull LinearLayout container,
      @NonNull TextInputFormBinding nameInput, @NonNull TextInputFormBinding emailInput,
      @NonNull LinearLayout contentContainer, @NonNull NestedScrollView scrollView,
      @NonNull TextView hintText, @NonNull View divider, @NonNull TextView priceText,
      @NonNull TextView validityText, @NonNull TextView statusText, @NonNull TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.logo = logo;
    this.container = container;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.divider = divider;
    this.priceText = priceText;
    this.validityText = validityText;
    this.statusText = statusText;
    this.noteText = noteText;
  }

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout container;

  /**
   * A nested binding object rather than a View; the input's views are reached through its own
   * fields.
   */
  @NonNull
  public final TextInputFormBinding nameInput;

  @NonNull
  public final TextInputFormBinding emailInput;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView validityText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView noteText;

  @Nullable
  protected MembershipInfo mMembership;

  /**
   * Unlike mMembership it has no getter here, so subclasses read it directly.
   */
  @Nullable
  protected ClickGuard mViewModel;

  @Nullable
  public MembershipInfo getMembership() {
    return mMembership;
  }

  public abstract void setViewModel(@Nullable ClickGuard viewModel);

  public abstract void setMembership(@Nullable MembershipInfo membership);
}
