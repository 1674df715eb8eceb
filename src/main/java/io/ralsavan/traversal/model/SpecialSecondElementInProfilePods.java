/*
 * One enum constant, TRAVEL_HISTORY, whose getValue returns the string "travel_history".
 */
package io.ralsavan.traversal.model;

public enum SpecialSecondElementInProfilePods {
   TRAVEL_HISTORY("travel_history");

   private final String value;


   private SpecialSecondElementInProfilePods(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }
}
