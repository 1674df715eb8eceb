/*
 * Holds the attributes of an extra service read from JSON by Gson under the @SerializedName keys,
 * and passes them between Android components as a Parcelable. writeToParcel and the outer Creator
 * share one wire layout: five strings, the inline ETSProductInfo, two more strings, then the
 * tracking list behind a presence flag. The outer Creator hands the middle of the Parcel to
 * ETSProductInfo.CREATOR, which reads back what ETSProductInfo.writeToParcel wrote. The outer
 * fields can be changed through setters, while ETSProductInfo is fixed once built.
 */
package io.ralsavan.traversal.model.extra_service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.TrackingStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AttributesExtraService implements Parcelable {
   @Expose
   @SerializedName("document_type")
   private String documentType;
   @Expose
   @SerializedName("processing_time")
   private String processingTime;
   @Expose
   @SerializedName("product_info")
   private ETSProductInfo productInfo;
   @Expose
   @SerializedName("receive_method")
   private String receiveMethod;
   @Expose
   @SerializedName("region_of_residence")
   private String regionOfResidence;
   @Expose
   @SerializedName("submit_method")
   private String submitMethod;
   @Expose
   @SerializedName("terminal")
   private String terminal;
   @Expose
   @SerializedName("user_age")
   private String userAge;
   @Expose
   @SerializedName("tracking")
   private List<TrackingStatus> tracking;
   /**
    * Android uses this to rebuild instances from a Parcel, reading in exactly the order
    * writeToParcel writes.
    */
   public static final Parcelable.Creator CREATOR = new Creator();

   /**
    * Stores each argument as given and accepts null for any of them, but writeToParcel calls into
    * productInfo, so productInfo must be set before parcelling.
    */
   public AttributesExtraService(String terminal, String processingTime, String submitMethod, String documentType, String receiveMethod, ETSProductInfo productInfo, String userAge, String regionOfResidence, List<TrackingStatus> tracking) {
      this.terminal = terminal;
      this.processingTime = processingTime;
      this.submitMethod = submitMethod;
      this.documentType = documentType;
      this.receiveMethod = receiveMethod;
      this.productInfo = productInfo;
      this.userAge = userAge;
      this.regionOfResidence = regionOfResidence;
      this.tracking = tracking;
   }

   // Default-arguments constructor: each set bit of mask replaces the matching argument with null
   public AttributesExtraService(String terminal, String processingTime, String submitMethod, String documentType, String receiveMethod, ETSProductInfo productInfo, String userAge, String regionOfResidence, List tracking, int mask, DefaultConstructorMarker marker) {
      // Example: mask 0x101 sets bits 1 and 0x100, so terminal and tracking become null and the
      // other arguments are kept.
      this((mask & 1) != 0 ? null : terminal, (mask & 2) != 0 ? null : processingTime, (mask & 4) != 0 ? null : submitMethod, (mask & 8) != 0 ? null : documentType, (mask & 0x10) != 0 ? null : receiveMethod, productInfo, (mask & 0x40) != 0 ? null : userAge, (mask & 0x80) != 0 ? null : regionOfResidence, (mask & 0x100) != 0 ? null : tracking);
   }


   @Override
   public int describeContents() {
      // Nothing special such as a file descriptor is written, so no content flags are reported.
      return 0;
   }


   public final String getDocumentType() {
      return this.documentType;
   }

   public final String getProcessingTime() {
      return this.processingTime;
   }

   public final ETSProductInfo getProductInfo() {
      return this.productInfo;
   }

   public final String getReceiveMethod() {
      return this.receiveMethod;
   }

   public final String getRegionOfResidence() {
      return this.regionOfResidence;
   }

   public final String getSubmitMethod() {
      return this.submitMethod;
   }

   public final String getTerminal() {
      return this.terminal;
   }

   /**
    * Returns the stored list itself, not a copy, so changes made through it show up in this object
    * and in later parcelling.
    */
   public final List<TrackingStatus> getTracking() {
      return this.tracking;
   }

   public final String getUserAge() {
      return this.userAge;
   }

   public final void setDocumentType(String documentType) {
      this.documentType = documentType;
   }

   public final void setProcessingTime(String processingTime) {
      this.processingTime = processingTime;
   }

   public final void setProductInfo(ETSProductInfo productInfo) {
      this.productInfo = productInfo;
   }

   public final void setReceiveMethod(String receiveMethod) {
      this.receiveMethod = receiveMethod;
   }

   public final void setRegionOfResidence(String regionOfResidence) {
      this.regionOfResidence = regionOfResidence;
   }

   public final void setSubmitMethod(String submitMethod) {
      this.submitMethod = submitMethod;
   }

   public final void setTerminal(String terminal) {
      this.terminal = terminal;
   }

   public final void setTracking(List<TrackingStatus> tracking) {
      this.tracking = tracking;
   }

   public final void setUserAge(String userAge) {
      this.userAge = userAge;
   }


   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // This sequence is the wire format: Creator.createFromParcel reads the same fields in the
      // same order, so reordering or adding a field means changing both.
      parcel.writeString(this.terminal);
      parcel.writeString(this.processingTime);
      parcel.writeString(this.submitMethod);
      parcel.writeString(this.documentType);
      parcel.writeString(this.receiveMethod);
      // Written inline with no presence flag, matching the Creator, which always reads a product
      // info at this point.
      this.productInfo.writeToParcel(parcel, 0);
      parcel.writeString(this.userAge);
      parcel.writeString(this.regionOfResidence);
      // A leading 1 or 0 tells a null list from an empty one; for example, two statuses write 1,
      // then 2, then each status's own fields.
      Collection trackingList = (Collection)this.tracking;
      if(trackingList != null) {
         parcel.writeInt(1);
         parcel.writeInt(trackingList.size());
         Iterator iterator = trackingList.iterator();

         while(iterator.hasNext()) {
            ((TrackingStatus)iterator.next()).writeToParcel(parcel, 0);
         }
      } else {
         parcel.writeInt(0);
      }

   }

   /**
    * Product details for the service: a description plus four string lists, all final and set only
    * by the constructor.
    */
   public static final class ETSProductInfo implements Parcelable {
      @Expose
      @SerializedName("application_process")
      private final List<String> applicationProcess;
      @Expose
      @SerializedName("description")
      private final String description;
      @Expose
      @SerializedName("expected_package")
      private final List<String> expectedPackage;
      @Expose
      @SerializedName("gov_fee")
      private final List<String> govFee;
      @Expose
      @SerializedName("requirements")
      private final List<String> requirements;
      /**
       * Rebuilds product info when the outer Creator reaches its position in the Parcel.
       */
      public static final Parcelable.Creator CREATOR = new Creator();


      public ETSProductInfo(String description, List<String> requirements, List<String> applicationProcess, List<String> govFee, List<String> expectedPackage) {
         this.description = description;
         this.requirements = requirements;
         this.applicationProcess = applicationProcess;
         this.govFee = govFee;
         this.expectedPackage = expectedPackage;
      }


      @Override
      public int describeContents() {
         return 0;
      }

      public final List<String> getApplicationProcess() {
         return this.applicationProcess;
      }

      public final String getDescription() {
         return this.description;
      }

      public final List<String> getExpectedPackage() {
         return this.expectedPackage;
      }

      public final List<String> getGovFee() {
         return this.govFee;
      }

      public final List<String> getRequirements() {
         return this.requirements;
      }

      @Override
      public void writeToParcel(Parcel parcel, int flags) {
         // writeStringList keeps a null list distinct from an empty one, and the Creator reads the
         // four lists back with createStringArrayList in this order.
         parcel.writeString(this.description);
         parcel.writeStringList(this.requirements);
         parcel.writeStringList(this.applicationProcess);
         parcel.writeStringList(this.govFee);
         parcel.writeStringList(this.expectedPackage);
      }

      public static final class Creator implements android.os.Parcelable.Creator {
         @Override
         public final Object createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so the lists come back as requirements,
            // applicationProcess, govFee and expectedPackage, the order writeToParcel used.
            return new ETSProductInfo(in.readString(), in.createStringArrayList(), in.createStringArrayList(), in.createStringArrayList(), in.createStringArrayList());
         }

         @Override
         public final Object[] newArray(int size) {
            return new ETSProductInfo[size];
         }
      }
   }

   /**
    * Reads the fields in writeToParcel's order into locals first, then builds the object in one
    * call.
    */
   public static final class Creator implements android.os.Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         String terminal = in.readString();
         String processingTime = in.readString();
         String submitMethod = in.readString();
         String documentType = in.readString();
         String receiveMethod = in.readString();
         // Delegates to the nested creator without checking a flag, because writeToParcel writes
         // product info unconditionally.
         AttributesExtraService.ETSProductInfo productInfo = (AttributesExtraService.ETSProductInfo)AttributesExtraService.ETSProductInfo.CREATOR.createFromParcel(in);
         String userAge = in.readString();
         String regionOfResidence = in.readString();
         ArrayList<TrackingStatus> tracking;
         // Flag 0 means the list was null; otherwise a count follows and that many statuses are
         // read, so a count of 0 gives an empty, non-null list.
         if(in.readInt() != 0) {
            int size = in.readInt();
            tracking = new ArrayList<>(size);
            for(; size != 0; size--) {
               // Each status consumes its own fields from the Parcel before the next one is read.
               tracking.add((TrackingStatus)TrackingStatus.CREATOR.createFromParcel(in));
            }
         } else {
            tracking = null;
         }

         return new AttributesExtraService(terminal, processingTime, submitMethod, documentType, receiveMethod, productInfo, userAge, regionOfResidence, tracking);
      }

      @Override
      public final Object[] newArray(int size) {
         return new AttributesExtraService[size];
      }
   }
}
