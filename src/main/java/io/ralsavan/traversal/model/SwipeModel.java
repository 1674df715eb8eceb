/*
 * A stateless Parcelable whose getDisplay returns an empty string. Writing it puts a single int 1
 * in the parcel, and the Creator returns a new SwipeModel for a nonzero int and null for zero.
 */
package io.ralsavan.traversal.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SwipeModel implements Parcelable {

   public static final Parcelable.Creator CREATOR = new SwipeModel.Creator();


   @Override
   public int describeContents() {
      return 0;
   }

   public String getDisplay() {
      return "";
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(1);
   }

   public static final class Creator implements android.os.Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         SwipeModel model;
         // Since writeToParcel always writes 1, a parcel it produced always yields a fresh
         // instance here.
         if (in.readInt() != 0) {
            model = new SwipeModel();
         } else {
            model = null;
         }

         return model;
      }

      @Override
      public final Object[] newArray(int size) {
         return new SwipeModel[size];
      }
   }
}
