/*
 * Declares the view surface of a traveler profile form: a profile image in a ScrollView, title and
 * section texts, and many input fields that are themselves bindings of included layouts. The
 * abstract setters accept a click guard and a TravelerProfile, and getViewModel returns the guard.
 * Each input is held as its nested binding object rather than as a plain View, so its views are
 * reached through that binding's own fields.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class TravelerProfileBinding2 extends ViewDataBinding {
  public final ImageView profileImage;

  public final ScrollView scrollView;

  public final View divider;

  /**
   * Field types differ per input: birthday and state use TextInputBinding5, passport uses
   * TextInputBinding2, and email, expiry, nationality, middle name and city use EditFieldBinding.
   * Address uses AddressFormBinding and the rest use TextInputFormBinding, so each input is
   * accessed through its own type.
   */
  public final TextInputFormBinding firstNameInput;

  public final AddressFormBinding addressInput;

  public final TextInputFormBinding lastNameInput;

  public final EditFieldBinding emailInput;

  public final TextInputFormBinding phoneInput;

  public final TextInputFormBinding countryInput;

  public final TextInputBinding5 birthdayInput;

  public final TextInputBinding2 passportInput;

  public final EditFieldBinding expiryInput;

  public final TextView titleText;

  public final TextView subtitleText;

  public final EditFieldBinding nationalityInput;

  public final TextInputFormBinding issuingCountryInput;

  public final TextInputFormBinding genderInput;

  public final TextView sectionTitle;

  public final EditFieldBinding middleNameInput;

  public final EditFieldBinding cityInput;

  public final TextInputFormBinding postalCodeInput;

  public final TextInputBinding5 stateInput;

  protected ClickGuard viewModel;

  protected TravelerProfile travelerProfile;

  /**
   * Two parameters are named without the Input suffix: issuingCountry fills issuingCountryInput
   * and gender fills genderInput.
   */
  protected TravelerProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView profileImage, ScrollView scrollView, View divider,
      TextInputFormBinding firstNameInput, AddressFormBinding addressInput,
      TextInputFormBinding lastNameInput, EditFieldBinding emailInput,
      TextInputFormBinding phoneInput, TextInputFormBinding countryInput,
      TextInputBinding5 birthdayInput, TextInputBinding2 passportInput, EditFieldBinding expiryInput,
      TextView titleText, TextView subtitleText, EditFieldBinding nationalityInput,
      TextInputFormBinding issuingCountry, TextInputFormBinding gender, TextView sectionTitle,
      EditFieldBinding middleNameInput, EditFieldBinding cityInput,
      TextInputFormBinding postalCodeInput, TextInputBinding5 stateInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.scrollView = scrollView;
    this.divider = divider;
    this.firstNameInput = firstNameInput;
    this.addressInput = addressInput;
    this.lastNameInput = lastNameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.countryInput = countryInput;
    this.birthdayInput = birthdayInput;
    this.passportInput = passportInput;
    this.expiryInput = expiryInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nationalityInput = nationalityInput;
    this.issuingCountryInput = issuingCountry;
    this.genderInput = gender;
    this.sectionTitle = sectionTitle;
    this.middleNameInput = middleNameInput;
    this.cityInput = cityInput;
    this.postalCodeInput = postalCodeInput;
    this.stateInput = stateInput;
  }

  public abstract void setViewModel(ClickGuard viewModel);

  /**
   * Returns the stored guard, which is null until assigned; travelerProfile, unlike the guard, has
   * no public getter.
   */
  public ClickGuard getViewModel() {
    return viewModel;
  }

  public abstract void setTravelerProfile(TravelerProfile travelerProfile);
}
