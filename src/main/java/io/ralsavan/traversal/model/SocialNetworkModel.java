/*
 * Keeps two parallel seven-entry tables of messaging networks: fixed codes set in the static
 * initializer, and display names fetched through TraversalApp.localizedString on every call.
 * getDisplayValue and getStringCode translate between the tables by position, so the two array
 * builders must list the networks in the same order. Callers reach everything through the
 * singleton INSTANCE, since the code fields are private.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.TraversalApp;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class SocialNetworkModel {

   public static final SocialNetworkModel INSTANCE;
   private static String LINE = "";
   private static String MESSENGER = "";
   private static String SKYPE = "";
   private static String SNAPCHAT = "";
   private static String VIBER = "";
   private static String WECHAT = "";
   private static String WHATSAPP = "";


   static {
      SocialNetworkModel instance = new SocialNetworkModel();
      INSTANCE = instance;
      // The codes differ in case from the localization keys used by the display getters, for
      // example code "whatsApp" against key "whatsapp".
      WHATSAPP = "whatsApp";
      VIBER = "viber";
      SKYPE = "skype";
      LINE = "line";
      MESSENGER = "messenger";
      WECHAT = "weChat";
      SNAPCHAT = "snapChat";
   }

   private SocialNetworkModel() {
   }

   public final String[] getDisplayStringArray() {
      String[] displayValues = new String[]{this.getWHATSAPP_DISPLAY(), this.getVIBER_DISPLAY(), this.getSKYPE_DISPLAY(), this.getLINE_DISPLAY(), this.getMESSENGER_DISPLAY(), this.getWECHAT_DISPLAY(), this.getSNAPCHAT_DISPLAY()};
      // requireNoNulls throws IllegalArgumentException if any localized name is null, and
      // otherwise returns the array as String[].
      return ArraysKt.requireNoNulls(displayValues);
   }

   // Maps a network code to its localized display name at the same position.
   public final String getDisplayValue(String code) {
      int index = 0;
      String[] codes = this.getStringArray();
      int count = codes.length;

      String result;
      while(true) {
         if (index < count) {
            int next = index + 1;
            // Intrinsics.areEqual is a null-safe, case-sensitive equals. "skype" matches index 2
            // and yields the localized Skype name, while "Skype" matches nothing.
            if (!Intrinsics.areEqual(codes[index], code)) {
               index = next;
               continue;
            }

            result = INSTANCE.getDisplayStringArray()[index];
            break;
         }

         // Reached when no entry matched, so an unknown or null input returns an empty string
         // rather than null.
         result = "";
         break;
      }

      return result;
   }

   public final String getLINE() {
      return LINE;
   }

   public final String getLINE_DISPLAY() {
      return TraversalApp.localizedString("line");
   }

   public final String getMESSENGER() {
      return MESSENGER;
   }

   public final String getMESSENGER_DISPLAY() {
      return TraversalApp.localizedString("messenger");
   }

   public final String getSKYPE() {
      return SKYPE;
   }

   public final String getSKYPE_DISPLAY() {
      return TraversalApp.localizedString("skype");
   }

   public final String getSNAPCHAT() {
      return SNAPCHAT;
   }

   public final String getSNAPCHAT_DISPLAY() {
      return TraversalApp.localizedString("snapchat");
   }

   public final String[] getStringArray() {
      String[] codes = new String[]{WHATSAPP, VIBER, SKYPE, LINE, MESSENGER, WECHAT, SNAPCHAT};
      return ArraysKt.requireNoNulls(codes);
   }

   // Maps a localized display name back to its network code at the same position.
   public final String getStringCode(String code) {
      int index = 0;
      String[] displayValues = this.getDisplayStringArray();
      int count = displayValues.length;

      String result;
      while(true) {
         if (index < count) {
            int next = index + 1;
            // Here code is compared with display names, so passing the localized Viber name
            // matches index 1 and returns "viber".
            if (!Intrinsics.areEqual(displayValues[index], code)) {
               index = next;
               continue;
            }

            result = INSTANCE.getStringArray()[index];
            break;
         }

         result = "";
         break;
      }

      return result;
   }

   public final String getVIBER() {
      return VIBER;
   }

   public final String getVIBER_DISPLAY() {
      return TraversalApp.localizedString("viber");
   }

   public final String getWECHAT() {
      return WECHAT;
   }

   public final String getWECHAT_DISPLAY() {
      return TraversalApp.localizedString("wechat");
   }

   public final String getWHATSAPP() {
      return WHATSAPP;
   }

   public final String getWHATSAPP_DISPLAY() {
      return TraversalApp.localizedString("whatsapp");
   }
}
