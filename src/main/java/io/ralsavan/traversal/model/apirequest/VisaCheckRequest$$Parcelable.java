/*
 * Lets a VisaCheckRequest travel through an Android Parcel by wrapping it and moving its four
 * fields one at a time, reading and writing them through Parceler's InjectionUtil by field name.
 * write and read must use the same order: citizenship code, destinationString list,
 * destinationCountry list, then citizenString. An IdentityCollection gives each instance a key, so
 * an object seen twice is written once and later stands only as its key. On reading, that key
 * leads back to the same object already built.
 */
package io.ralsavan.traversal.model.apirequest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VisaCheckRequest$$Parcelable implements Parcelable, ParcelWrapper<VisaCheckRequest> {

  /**
   * The wrapped request, passed in on construction or rebuilt by CREATOR, and returned by
   * getParcel.
   */
  private VisaCheckRequest visaCheckRequest$$0;

  public VisaCheckRequest$$Parcelable(VisaCheckRequest visaCheckRequest$$2) {
    visaCheckRequest$$0 = visaCheckRequest$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new IdentityCollection for each top-level write means keys are only shared within this one
    // parcel.
    write(visaCheckRequest$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(VisaCheckRequest visaCheckRequest$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
    // getKey returns -1 for an instance not yet written; any other value means the object is
    // already in the parcel, and writing just that key is enough for read to find it.
    int identity$$0 = identityCollection$$0.getKey(visaCheckRequest$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The new key goes first, then the fields. The field names are looked up by string, so
      // renaming a field in VisaCheckRequest breaks both write and read.
      parcel$$1.writeInt(identityCollection$$0.put(visaCheckRequest$$1));
      parcel$$1.writeString(InjectionUtil.getField(String.class, VisaCheckRequest.class, visaCheckRequest$$1, "countryOfCitizenship"));
      // Lists are written as a size followed by that many strings, with -1 standing for null. For
      // example, ["FRA", "DEU"] becomes 2, "FRA", "DEU", while an empty list writes 0 and reads
      // back as an empty list, not null.
      if (InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), VisaCheckRequest.class, visaCheckRequest$$1, "destinationString") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), VisaCheckRequest.class, visaCheckRequest$$1, "destinationString").size());
        for (String string$$1 : InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), VisaCheckRequest.class, visaCheckRequest$$1, "destinationString")) {
          parcel$$1.writeString(string$$1);
        }
      }
      if (InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), VisaCheckRequest.class, visaCheckRequest$$1, "destinationCountry") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), VisaCheckRequest.class, visaCheckRequest$$1, "destinationCountry").size());
        for (String string$$2 : InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), VisaCheckRequest.class, visaCheckRequest$$1, "destinationCountry")) {
          parcel$$1.writeString(string$$2);
        }
      }
      parcel$$1.writeString(InjectionUtil.getField(String.class, VisaCheckRequest.class, visaCheckRequest$$1, "citizenString"));
    }
  }

  @Override
  public VisaCheckRequest getParcel() {
    return visaCheckRequest$$0;
  }

  public static final Parcelable.Creator<VisaCheckRequest$$Parcelable> CREATOR = new Parcelable.Creator<VisaCheckRequest$$Parcelable>() {
    @Override
    public VisaCheckRequest$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each parcel is read with a fresh IdentityCollection, matching the fresh one writeToParcel
      // uses.
      return new VisaCheckRequest$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public VisaCheckRequest$$Parcelable[] newArray(int size) {
      return new VisaCheckRequest$$Parcelable[size];
    }
  };

  public static VisaCheckRequest read(Parcel parcel$$4, IdentityCollection identityCollection$$1) {
    int identity$$1 = parcel$$4.readInt();
    // A known key means the instance was already read, and the cached object is returned instead
    // of reading fields again.
    if (identityCollection$$1.containsKey(identity$$1)) {
      // A key that is reserved but not yet filled means the object is still being built. Going on
      // would recurse without end, so reading stops with an exception.
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (VisaCheckRequest) identityCollection$$1.get(identity$$1);
    } else {
      // The id is reserved and the empty instance stored under it before any field is read, so a
      // nested reference back to this object resolves to it rather than looping.
      int id$$1 = identityCollection$$1.reserve();
      VisaCheckRequest visaCheckRequest$$3 = new VisaCheckRequest();
      identityCollection$$1.put(id$$1, visaCheckRequest$$3);
      InjectionUtil.setField(VisaCheckRequest.class, visaCheckRequest$$3, "countryOfCitizenship", parcel$$4.readString());
      {
        int size$$1 = parcel$$4.readInt();
        List<String> list$$1;
        // A negative size is the -1 that write uses for null; any size from 0 up builds a list and
        // reads exactly that many strings.
        if (size$$1 < 0) {
          list$$1 = null;
        } else {
          list$$1 = new ArrayList<String>(size$$1);
          for (int i$$0 = 0; i$$0 < size$$1; i$$0++) {
            list$$1.add(parcel$$4.readString());
          }
        }
        InjectionUtil.setField(VisaCheckRequest.class, visaCheckRequest$$3, "destinationString", list$$1);
      }
      {
        int size$$2 = parcel$$4.readInt();
        List<String> list$$2;
        if (size$$2 < 0) {
          list$$2 = null;
        } else {
          list$$2 = new ArrayList<String>(size$$2);
          for (int i$$1 = 0; i$$1 < size$$2; i$$1++) {
            list$$2.add(parcel$$4.readString());
          }
        }
        InjectionUtil.setField(VisaCheckRequest.class, visaCheckRequest$$3, "destinationCountry", list$$2);
      }
      InjectionUtil.setField(VisaCheckRequest.class, visaCheckRequest$$3, "citizenString", parcel$$4.readString());
      // The object is also filed under the key read from the parcel, so later bare references to
      // that key return it.
      identityCollection$$1.put(identity$$1, visaCheckRequest$$3);
      return visaCheckRequest$$3;
    }
  }
}
