/*
 * Base binding for a passport form built from nested field bindings (one TextInputFormBinding,
 * seven EditFieldBinding and two TextInputBinding2), plus a submit button, an agreement check box
 * and several texts. It carries a ClickGuard and a Passport as bindable values, readable through
 * getters, while their setters are abstract. The constructor stores every view it receives except
 * the NestedScrollView, which has no field.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Passport;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class PassportFormBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  /**
   * The form fields are held as binding objects rather than views, so a caller reaches each
   * field's own views and setters through them.
   */
  @NonNull
  public final TextInputFormBinding nameField;

  @NonNull
  public final EditFieldBinding emailField;

  @NonNull
  public final EditFieldBinding passwordField;

  @NonNull
  public final EditFieldBinding confirmField;

  @NonNull
  public final EditFieldBinding phoneField;

  @NonNull
  public final TextInputBinding2 addressField;

  @NonNull
  public final EditFieldBinding cityField;

  @NonNull
  public final EditFieldBinding postalField;

  @NonNull
  public final EditFieldBinding countryField;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputBinding2 birthField;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView noteText;

  /**
   * status and passport have getters here; the matching setters must come from a subclass.
   */
  @Bindable
  protected ClickGuard status;

  @Bindable
  protected Passport passport;

  /**
   * Parameter order differs from the order the fields are declared in, so a call must match this
   * signature position by position; scroll is accepted but not kept.
   */
  protected PassportFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, TextInputFormBinding nameField, EditFieldBinding emailField,
      EditFieldBinding passwordField, EditFieldBinding confirmField,
      EditFieldBinding phoneField, TextInputBinding2 addressField,
      EditFieldBinding cityField, EditFieldBinding postalField, EditFieldBinding countryField,
      LinearLayout container, NestedScrollView scroll, TextInputBinding2 birthField,
      CheckBox agreeCheckBox, TextView footerText, View footerDivider, TextView titleText,
      TextView subtitleText, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.nameField = nameField;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.confirmField = confirmField;
    this.phoneField = phoneField;
    this.addressField = addressField;
    this.cityField = cityField;
    this.postalField = postalField;
    this.countryField = countryField;
    this.container = container;
    this.birthField = birthField;
    this.agreeCheckBox = agreeCheckBox;
    this.footerText = footerText;
    this.footerDivider = footerDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.noteText = noteText;
  }

  public abstract void setStatus(@Nullable ClickGuard status);

  @Nullable
  public ClickGuard getStatus() {
    return status;
  }

  @Nullable
  public Passport getPassport() {
    return passport;
  }

  public abstract void setPassport(@Nullable Passport passport);
}
