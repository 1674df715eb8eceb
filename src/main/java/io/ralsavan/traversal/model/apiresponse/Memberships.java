/*
 * Holds a list of MembershipInfo entries with a boxed success flag. Both fields are final and set
 * only through the constructors.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;

import io.ralsavan.traversal.model.MembershipInfo;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Memberships {
   @Expose
   private final List<MembershipInfo> data;
   @Expose
   private final Boolean success;

   public final List<MembershipInfo> getData() {
      return this.data;
   }

   public final Boolean getSuccess() {
      return this.success;
   }

   public Memberships(List<MembershipInfo> data, Boolean success) {
      this.data = data;
      this.success = success;
   }

   // Uses the default value for every argument whose bit is set in mask.
   public Memberships(List data, Boolean success, int mask, DefaultConstructorMarker marker) {
      // Bit 2 replaces success with Boolean.FALSE rather than null. So the no-argument
      // constructor, which passes mask 3, gives null data and a false success.
      this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? Boolean.FALSE : success);
   }

   public Memberships() {
      this(null, null, 3, null);
   }
}
