/*
 * Holds one contact's given name, surname, phone, email, secondary phone, secondary email and
 * website in mutable fields that Gson maps to JSON keys and that can be written to an Android
 * Parcel. The four core fields are judged in two ways: isMatchValidation and isNull only check
 * whether they are filled, while getNoError runs each one through a regex PatternValidator. The
 * no-argument constructor goes through the mask constructor to produce an all-null contact.
 * writeToParcel and Creator.createFromParcel must keep the same field order and the same id flag,
 * because the parcel carries values without names.
 */
package io.ralsavan.traversal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.form.validation.PatternValidator;
import io.ralsavan.traversal.form.validation.ValidationField;
import io.ralsavan.traversal.form.validation.ValidationRule;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class ShippingContact implements Parcelable {

   /**
    * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
    */
   public static final Parcelable.Creator<ShippingContact> CREATOR = new ShippingContact.Creator();

   @Expose
   @SerializedName("id")
   private Integer id;
   @Expose
   @SerializedName("given_name")
   private String givenName;
   @Expose
   @SerializedName("surname")
   private String surname;
   @Expose
   @SerializedName("phone")
   private String phone;
   @Expose
   @SerializedName("email")
   private String email;
   @Expose
   @SerializedName("secondary_phone")
   private String secondaryPhone;
   @Expose
   @SerializedName("secondary_email")
   private String secondaryEmail;
   @Expose
   @SerializedName("website_url")
   private String websiteUrl;

   public ShippingContact() {
      // 255 sets all eight low mask bits, so every argument is replaced with null, and the result
      // is a contact with every field null.
      this(null, null, null, null, null, null, null, null, 255, null);
   }

   public ShippingContact(Integer id, String givenName, String surname, String phone, String email, String secondaryPhone, String secondaryEmail, String websiteUrl) {
      this.id = id;
      this.givenName = givenName;
      this.surname = surname;
      this.phone = phone;
      this.email = email;
      this.secondaryPhone = secondaryPhone;
      this.secondaryEmail = secondaryEmail;
      this.websiteUrl = websiteUrl;
   }

   // Default-arguments constructor: each set bit of mask replaces the matching argument with null.
   public ShippingContact(Integer id, String givenName, String surname, String phone, String email, String secondaryPhone, String secondaryEmail, String websiteUrl, int mask, DefaultConstructorMarker marker) {
      // Mask bits follow parameter order, from 1 for id to 128 for websiteUrl. For example, mask 6
      // (2 plus 4) nulls givenName and surname and keeps the other six values.
      this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : givenName, (mask & 4) != 0 ? null : surname,
              (mask & 8) != 0 ? null : phone, (mask & 16) != 0 ? null : email, (mask & 32) != 0 ? null : secondaryPhone,
              (mask & 64) != 0 ? null : secondaryEmail, (mask & 128) == 0 ? websiteUrl : null);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final String getEmail() {
      return this.email;
   }

   public final String getFullNameDisplay() {
      return this.givenName + " " + this.surname;
   }

   public final String getGivenName() {
      return this.givenName;
   }

   public final Integer getId() {
      return this.id;
   }

   public final boolean getNoError() {
      // A name must pass two lookaheads: words of non-space characters joined by single spaces,
      // and 1 to 50 characters that are only ASCII letters or whitespace. So "Mary Ann" passes,
      // while "Mary  Ann", " Mary", "O'Neil" and a 51-letter name fail. The same pattern is
      // applied again to the surname.
      PatternValidator validator = new PatternValidator("^(?=^\\S+(?: \\S+)*$)(?=[\\sa-zA-Z]{1,50}$).*$");
      String label = TraversalApp.localizedString("given_name");
      boolean givenNameValid = validator.validate(new ValidationField<>(label, this.givenName), ValidationRule.PATTERN).isValid();
      validator = new PatternValidator("^(?=^\\S+(?: \\S+)*$)(?=[\\sa-zA-Z]{1,50}$).*$");
      label = TraversalApp.localizedString("surname");
      boolean surnameValid = validator.validate(new ValidationField<>(label, this.surname), ValidationRule.PATTERN).isValid();
      validator = new PatternValidator("^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}$");
      label = TraversalApp.localizedString("email_address");
      boolean emailValid = validator.validate(new ValidationField<>(label, this.email), ValidationRule.PATTERN).isValid();
      // A phone is a leading plus or digit followed by 7 to 16 digits, so 8 to 17 characters in
      // all. "+1234567" passes, "1234567" has only six digits after the first and fails, and any
      // space or dash fails.
      validator = new PatternValidator("^(\\+|\\d)[0-9]{7,16}$");
      label = TraversalApp.localizedString("phone");
      boolean phoneValid = validator.validate(new ValidationField<>(label, this.phone), ValidationRule.PATTERN).isValid();
      boolean noError;
      // All four validations have already run by this point, so a failing given name does not skip
      // the later checks. Secondary phone, secondary email and website are not checked.
      if (givenNameValid && surnameValid && emailValid && phoneValid) {
         noError = true;
      } else {
         noError = false;
      }

      return noError;
   }

   public final String getPhone() {
      return this.phone;
   }

   public final String getSecondaryEmail() {
      return this.secondaryEmail;
   }

   public final String getSecondaryPhone() {
      return this.secondaryPhone;
   }

   public final String getSurname() {
      return this.surname;
   }

   public final String getWebsiteUrl() {
      return this.websiteUrl;
   }

   // True when surname, given name, phone and email are all filled in.
   public final boolean isMatchValidation() {
      boolean matches = false;
      // This checks presence only, not format. It is not the inverse of isNull: a contact with
      // only email set makes both methods return false.
      if (this.surname != null && !StringsKt.isBlank(this.surname)) {
         if (this.givenName != null && !StringsKt.isBlank(this.givenName)) {
            if (this.phone != null && !StringsKt.isBlank(this.phone)) {
               if (this.email != null && !StringsKt.isBlank(this.email)) {
                  matches = true;
               }
            }
         }
      }

      return matches;
   }

   // True when surname, given name, phone and email are all null or blank.
   public final boolean isNull() {
      boolean empty = false;
      // StringsKt.isBlank counts the empty string and whitespace-only text as blank, so a surname
      // of "  " is treated as missing here and in isMatchValidation.
      if (this.surname == null || StringsKt.isBlank(this.surname)) {
         if (this.givenName == null || StringsKt.isBlank(this.givenName)) {
            if (this.phone == null || StringsKt.isBlank(this.phone)) {
               if (this.email == null || StringsKt.isBlank(this.email)) {
                  empty = true;
               }
            }
         }
      }

      return empty;
   }

   public final void setEmail(String email) {
      this.email = email;
   }

   public final void setGivenName(String givenName) {
      this.givenName = givenName;
   }

   public final void setId(Integer id) {
      this.id = id;
   }

   public final void setPhone(String phone) {
      this.phone = phone;
   }

   public final void setSecondaryEmail(String secondaryEmail) {
      this.secondaryEmail = secondaryEmail;
   }

   public final void setSecondaryPhone(String secondaryPhone) {
      this.secondaryPhone = secondaryPhone;
   }

   public final void setSurname(String surname) {
      this.surname = surname;
   }

   public final void setWebsiteUrl(String websiteUrl) {
      this.websiteUrl = websiteUrl;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // A present id is written as 1 followed by the value; a missing id as a single 0.
      int idValue;
      if (this.id != null) {
         parcel.writeInt(1);
         idValue = this.id;
      } else {
         idValue = 0;
      }

      parcel.writeInt(idValue);
      parcel.writeString(this.givenName);
      parcel.writeString(this.surname);
      parcel.writeString(this.phone);
      parcel.writeString(this.email);
      parcel.writeString(this.secondaryPhone);
      parcel.writeString(this.secondaryEmail);
      parcel.writeString(this.websiteUrl);
   }

   public static final class Creator implements android.os.Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         // Java evaluates arguments left to right, so the reads follow the write order: the flag,
         // then the id only when the flag is nonzero, then the seven strings from givenName to
         // websiteUrl.
         return new ShippingContact(in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
      }

      @Override
      public final Object[] newArray(int size) {
         return new ShippingContact[size];
      }
   }
}
