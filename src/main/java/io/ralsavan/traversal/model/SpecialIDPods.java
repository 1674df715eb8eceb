/*
 * Gives names to integer pod ids, many of them in a ...Visa and a ...ETS form, and groups the Visa
 * and ETS ids for the same field into two-element lists built once when the class loads. The lists
 * are reached either as static fields or through instance getters on the singleton INSTANCE, so
 * either id of a pair can be tested against one list. Constants outside the lists are only
 * available as single ints.
 */
package io.ralsavan.traversal.model;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SpecialIDPods {

   /**
    * These are compile-time constants, so classes that use them hold copies of the values and must
    * be rebuilt after one changes. No two constants share a value, so each id names exactly one
    * constant.
    */
   public static final int PPnationalityETS = 101100003;
   public static final int copyOfPassport = 901028;
   public static final int copyOfPhoto = 909001;
   public static final int countryOfBirthVisa = 901009;
   public static final int destination = 902001;
   public static final int enterAirportETS = 100202001;
   public static final int enterAirportVisa = 903007;
   public static final int enterFlightETS = 100202003;
   public static final int enterFlightVisa = 903009;
   public static final int enterTimeStampETS = 100202000;
   public static final int enterTimeStampVisa = 903006;
   public static final int enterTimezoneETS = 100202004;
   public static final int enterTimezoneVisa = 903010;
   public static final int entryDate = 902006;
   public static final int exitAirlineETS = 100203002;
   public static final int exitAirlineVisa = 903003;
   public static final int exitAirportETS = 100203001;
   public static final int exitAirportVisa = 903002;
   public static final int exitDate = 902007;
   public static final int exitFlightETS = 100203003;
   public static final int exitFlightVisa = 903004;
   public static final int exitTimeStampETS = 100203000;
   public static final int exitTimeStampVisa = 903001;
   public static final int exitTimezoneETS = 100203004;
   public static final int exitTimezoneVisa = 903005;
   public static final int issueDataVisa = 901008;
   public static final int issueDateETS = 101300007;
   public static final int issuingAuthorityETS = 101300008;
   public static final int issuingAuthorityVisa = 901010;
   public static final int latestPassportNumber = 101300015;
   public static final int nationalityETS = 101300005;
   public static final int nationalityVisa = 901005;
   public static final int passportDateOfBirthETS = 101300004;
   public static final int passportDateOfBirthVisa = 901004;
   public static final int passportExpDateETS = 101300006;
   public static final int passportExpDateVisa = 901007;
   public static final int passportGenderETS = 101300003;
   public static final int passportGenderVisa = 901006;
   public static final int passportGivenNameETS = 101300002;
   public static final int passportGivenNameVisa = 901003;
   public static final int passportNumberETS = 101300000;
   public static final int passportNumberVisa = 901001;
   public static final int passportSurnameETS = 101300001;
   public static final int passportSurnameVisa = 901002;
   public static final int phoneETS = 101200009;
   public static final int phoneVisa = 904004;
   public static final int regionOfResidence = 902036;
   public static final int regionOfResidenceETS = 101100004;
   public static final int tasksETS = 101100002;
   /**
    * Only these seventeen fields have lists. Pairs such as passportGivenNameVisa and
    * passportGivenNameETS, or issueDataVisa and issueDateETS, are not grouped and must be compared
    * one by one.
    */
   public static final List<Integer> enterAirport;
   public static final List<Integer> enterFlight;
   public static final List<Integer> enterTimeStamp;
   public static final List<Integer> enterTimezone;
   public static final List<Integer> exitAirline;
   public static final List<Integer> exitAirport;
   public static final List<Integer> exitFlight;
   public static final List<Integer> exitTimeStamp;
   public static final List<Integer> exitTimeZone;
   /**
    * This list is private, unlike most lists here, so outside code reaches it only as
    * INSTANCE.getIssuingAuthority().
    */
   private static final List<Integer> issuingAuthority;
   public static final List<Integer> nationality;
   public static final List<Integer> passportDateOfBirth;
   public static final List<Integer> passportExp;
   public static final List<Integer> passportGender;
   public static final List<Integer> passportNumber;
   public static final List<Integer> passportSurname;
   /**
    * Also private: use INSTANCE.getPhone(), whose list holds 904004 and 101200009.
    */
   private static final List<Integer> phone;
   /**
    * This is the sole instance, since the constructor is private. The getters are instance
    * methods, so calls go through SpecialIDPods.INSTANCE.
    */
   public static final SpecialIDPods INSTANCE;


   // Each list pairs the visa pod id with the matching ETS pod id.
   static {
      SpecialIDPods instance = new SpecialIDPods();
      INSTANCE = instance;
      // The lists hold boxed Integers, so a lookup such as contains(903010) compares by equals.
      // Index 0 is always the visa id and index 1 the ETS id. Each list is built once here, and
      // its getter returns that same instance.
      List<Integer> ids = CollectionsKt.listOf(new Integer[]{enterTimezoneVisa, enterTimezoneETS});
      // For example, enterTimezone.indexOf(903010) is 0, indexOf(100202004) is 1, and any id
      // outside the pair gives -1.
      enterTimezone = ids;
      ids = CollectionsKt.listOf(new Integer[]{exitTimezoneVisa, exitTimezoneETS});
      // The field and getter spell this one exitTimeZone with a capital Z, unlike enterTimezone.
      exitTimeZone = ids;
      ids = CollectionsKt.listOf(new Integer[]{issuingAuthorityVisa, issuingAuthorityETS});
      issuingAuthority = ids;
      ids = CollectionsKt.listOf(new Integer[]{enterTimeStampVisa, enterTimeStampETS});
      enterTimeStamp = ids;
      ids = CollectionsKt.listOf(new Integer[]{exitTimeStampVisa, exitTimeStampETS});
      exitTimeStamp = ids;
      ids = CollectionsKt.listOf(new Integer[]{nationalityVisa, nationalityETS});
      nationality = ids;
      ids = CollectionsKt.listOf(new Integer[]{passportSurnameVisa, passportSurnameETS});
      passportSurname = ids;
      ids = CollectionsKt.listOf(new Integer[]{passportNumberVisa, passportNumberETS});
      passportNumber = ids;
      ids = CollectionsKt.listOf(new Integer[]{passportExpDateVisa, passportExpDateETS});
      passportExp = ids;
      ids = CollectionsKt.listOf(new Integer[]{passportGenderVisa, passportGenderETS});
      passportGender = ids;
      ids = CollectionsKt.listOf(new Integer[]{passportDateOfBirthVisa, passportDateOfBirthETS});
      passportDateOfBirth = ids;
      ids = CollectionsKt.listOf(new Integer[]{exitAirportVisa, exitAirportETS});
      exitAirport = ids;
      ids = CollectionsKt.listOf(new Integer[]{enterAirportVisa, enterAirportETS});
      enterAirport = ids;
      ids = CollectionsKt.listOf(new Integer[]{exitFlightVisa, exitFlightETS});
      exitFlight = ids;
      ids = CollectionsKt.listOf(new Integer[]{enterFlightVisa, enterFlightETS});
      enterFlight = ids;
      ids = CollectionsKt.listOf(new Integer[]{exitAirlineVisa, exitAirlineETS});
      exitAirline = ids;
      ids = CollectionsKt.listOf(new Integer[]{phoneVisa, phoneETS});
      phone = ids;
   }

   private SpecialIDPods() {
   }

   public final List<Integer> getEnterAirport() {
      return enterAirport;
   }

   public final List<Integer> getEnterFlight() {
      return enterFlight;
   }

   public final List<Integer> getEnterTimeStamp() {
      return enterTimeStamp;
   }

   public final List<Integer> getEnterTimezone() {
      return enterTimezone;
   }

   public final List<Integer> getExitAirline() {
      return exitAirline;
   }

   public final List<Integer> getExitAirport() {
      return exitAirport;
   }

   public final List<Integer> getExitFlight() {
      return exitFlight;
   }

   public final List<Integer> getExitTimeStamp() {
      return exitTimeStamp;
   }

   public final List<Integer> getExitTimeZone() {
      return exitTimeZone;
   }

   public final List<Integer> getIssuingAuthority() {
      return issuingAuthority;
   }

   public final List<Integer> getNationality() {
      return nationality;
   }

   public final List<Integer> getPassportDateOfBirth() {
      return passportDateOfBirth;
   }

   public final List<Integer> getPassportExp() {
      return passportExp;
   }

   public final List<Integer> getPassportGender() {
      return passportGender;
   }

   public final List<Integer> getPassportNumber() {
      return passportNumber;
   }

   public final List<Integer> getPassportSurname() {
      return passportSurname;
   }

   public final List<Integer> getPhone() {
      return phone;
   }
}
