/*
 * Base binding for a mailing address form. It exposes the form's views and its included field
 * bindings as public final fields and holds two bound variables, an AddressFormPresenter and a
 * MailingAddress. Subclasses supply the constructor arguments and implement both setters. The
 * getters only return the protected fields, which stay null until something assigns them.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.shipping.address.status.AddressFormPresenter;

public abstract class MailingAddressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * The street, zip code and name fields are EditFieldBinding instances, while city, state,
   * country, phone and status are TextInputFormBinding. Each is driven through its own binding
   * rather than as a plain view.
   */
  @NonNull
  public final EditFieldBinding streetField;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final CheckBox defaultCheckBox;

  @NonNull
  public final TextInputFormBinding cityField;

  @NonNull
  public final TextInputFormBinding stateField;

  @NonNull
  public final EditFieldBinding zipCodeField;

  @NonNull
  public final TextInputFormBinding countryField;

  @NonNull
  public final TextInputFormBinding phoneField;

  @NonNull
  public final EditFieldBinding nameField;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputFormBinding statusField;

  /**
   * This class never writes this field or address; only subclass code or same-package code can set
   * them.
   */
  protected AddressFormPresenter addressStatus;

  protected MailingAddress address;

  /**
   * Arguments are positional. Two views of the same type swapped by a subclass still compile, but
   * they end up in the wrong fields.
   */
  protected MailingAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, EditFieldBinding streetField, Button saveButton,
      CheckBox defaultCheckBox, TextInputFormBinding cityField, TextInputFormBinding stateField,
      EditFieldBinding zipCodeField, TextInputFormBinding countryField, RelativeLayout addressLayout,
      TextInputFormBinding phoneField, EditFieldBinding nameField, View divider, TextView titleText,
      TextView subtitleText, TextView errorText, TextInputFormBinding statusField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.streetField = streetField;
    this.saveButton = saveButton;
    this.defaultCheckBox = defaultCheckBox;
    this.cityField = cityField;
    this.stateField = stateField;
    this.zipCodeField = zipCodeField;
    this.countryField = countryField;
    this.phoneField = phoneField;
    this.nameField = nameField;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
    this.statusField = statusField;
  }

  /**
   * Abstract, so the subclass decides how the presenter is stored and when the views are rebound.
   */
  public abstract void setAddressStatus(@Nullable AddressFormPresenter addressStatus);

  @Nullable
  public AddressFormPresenter getAddressStatus() {
    // Returns null until a setter has assigned the field.
    return addressStatus;
  }

  public abstract void setAddress(@Nullable MailingAddress address);

  @Nullable
  public MailingAddress getAddress() {
    // Returns null until setAddress, or other code that can reach the field, has stored a value.
    return address;
  }
}
