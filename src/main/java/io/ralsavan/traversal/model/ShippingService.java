/*
 * Singleton holding the carrier name "FedEx", assigned to a public mutable static field when the
 * class loads.
 */
package io.ralsavan.traversal.model;

public final class ShippingService {

   public static final ShippingService INSTANCE;
   public static String FEDEX_SERVICE = "";


   static {
      ShippingService instance = new ShippingService();
      INSTANCE = instance;
      FEDEX_SERVICE = "FedEx";
   }

   private ShippingService() {
   }

   public final String getFEDEX_SERVICE() {
      return FEDEX_SERVICE;
   }
}
