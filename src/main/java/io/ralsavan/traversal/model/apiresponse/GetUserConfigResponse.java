/*
 * Holds the user's passcode and fingerprint settings, read from the JSON keys of the same names.
 * It extends BaseResponseModel, and both constructors pass it three nulls with mask 7. The
 * two-argument constructor needs both values to be non-null. The no-argument constructor leaves
 * both flags false, which is Java's default.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GetUserConfigResponse extends BaseResponseModel<GetUserConfigResponse> {
   @Expose
   @SerializedName("passcodeEnabled")
   private boolean passcodeEnabled;
   @Expose
   @SerializedName("fingerPrintEnabled")
   private boolean fingerPrintEnabled;

   public final boolean getPasscodeEnabled() {
      return this.passcodeEnabled;
   }

   public final void setPasscodeEnabled(boolean passcodeEnabled) {
      this.passcodeEnabled = passcodeEnabled;
   }

   public final boolean getFingerPrintEnabled() {
      return this.fingerPrintEnabled;
   }

   public final void setFingerPrintEnabled(boolean fingerPrintEnabled) {
      this.fingerPrintEnabled = fingerPrintEnabled;
   }

   public GetUserConfigResponse(Boolean passcodeEnabled, Boolean fingerPrintEnabled) {
      super(null, null, null, 7, null);
      // A null argument makes Intrinsics.throwNpe throw a NullPointerException before the field is
      // set. The same check guards fingerPrintEnabled below.
      if (passcodeEnabled == null) {
         Intrinsics.throwNpe();
      }

      this.passcodeEnabled = passcodeEnabled.booleanValue();
      if (fingerPrintEnabled == null) {
         Intrinsics.throwNpe();
      }

      this.fingerPrintEnabled = fingerPrintEnabled.booleanValue();
   }

   public GetUserConfigResponse() {
      super(null, null, null, 7, null);
   }
}
