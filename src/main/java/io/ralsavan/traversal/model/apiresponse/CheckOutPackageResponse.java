/*
 * Holds one checkout package record that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Each field's JSON key comes from its @SerializedName, so some Java
 * names differ from their keys: receipt_id fills receipt, and created_at fills createedAt.
 * writeToParcel emits the fields in a fixed order, and Creator.createFromParcel reads them back in
 * that same order before calling the fifteen-argument constructor. The two sides form one wire
 * format and must change together. Every field is nullable and mutable through its setter.
 */
package io.ralsavan.traversal.model.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckOutPackageResponse
  extends BaseResponseModel<CheckOutPackageResponse>
  implements Parcelable
{
  /**
   * Android finds this public static field by the name CREATOR when it rebuilds an instance from a
   * Parcel, so the field must keep that name and stay static.
   */
  public static final Parcelable.Creator CREATOR = new Creator();
  @Expose
  @SerializedName("count")
  private Integer count;
  @Expose
  @SerializedName("created_at")
  private String createedAt;
  @Expose
  @SerializedName("currency")
  private String currency;
  @Expose
  @SerializedName("description")
  private String description;
  @Expose
  @SerializedName("discount")
  private Float discount;
  @Expose
  @SerializedName("id")
  private String id;
  @Expose
  @SerializedName("method")
  private String method;
  @Expose
  @SerializedName("method_desc")
  private String methodDesc;
  /**
   * The JSON key receipt_id, not receipt, fills this field; renaming the Java field does not
   * change which key it reads.
   */
  @Expose
  @SerializedName("receipt_id")
  private String receipt;
  @Expose
  @SerializedName("receipt_file")
  private String receiptFile;
  @Expose
  @SerializedName("status")
  private String status;
  @Expose
  @SerializedName("tax_rate")
  private Float taxRate;
  @Expose
  @SerializedName("total")
  private Float total;
  @Expose
  @SerializedName("unit_price")
  private Float unitPrice;
  @Expose
  @SerializedName("updated_at")
  private String updateAt;
  
  /**
   * Passes mask 32767, which is 0x7FFF with all fifteen low bits set, so the masked constructor
   * turns every argument into null. This gives Gson a no-argument constructor to build instances
   * with before it sets fields reflectively.
   */
  public CheckOutPackageResponse()
  {
    this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767, null);
  }
  
  public CheckOutPackageResponse(String status, String id, String method, String methodDesc, String currency, Integer count, Float unitPrice, Float taxRate, Float discount, Float total, String description, String receipt, String receiptFile, String createedAt, String updateAt)
  {
    super(null, null, null, 7, null);
    this.status = status;
    this.id = id;
    this.method = method;
    this.methodDesc = methodDesc;
    this.currency = currency;
    this.count = count;
    this.unitPrice = unitPrice;
    this.taxRate = taxRate;
    this.discount = discount;
    this.total = total;
    this.description = description;
    this.receipt = receipt;
    this.receiptFile = receiptFile;
    this.createedAt = createedAt;
    this.updateAt = updateAt;
  }
  
  // Each set bit of the mask replaces the matching argument with its default (null).
  public CheckOutPackageResponse(String status, String id, String method, String methodDesc, String currency, Integer count, Float unitPrice, Float taxRate, Float discount, Float total, String description, String receipt, String receiptFile, String createedAt, String updateAt, int mask, DefaultConstructorMarker marker)
  {
    // Example: mask 0x21 sets bits 0x1 and 0x20, so status and count become null and the other
    // thirteen arguments pass through unchanged. The last operand tests for a clear bit instead of
    // a set one, but it gives the same result as the others.
    this((mask & 1) != 0 ? null : status, (mask & 2) != 0 ? null : id, (mask & 4) != 0 ? null : method, (mask & 8) != 0 ? null : methodDesc,
      (mask & 0x10) != 0 ? null : currency, (mask & 0x20) != 0 ? null : count, (mask & 0x40) != 0 ? null : unitPrice,
      (mask & 0x80) != 0 ? null : taxRate, (mask & 0x100) != 0 ? null : discount, (mask & 0x200) != 0 ? null : total,
      (mask & 0x400) != 0 ? null : description, (mask & 0x800) != 0 ? null : receipt, (mask & 0x1000) != 0 ? null : receiptFile,
      (mask & 0x2000) != 0 ? null : createedAt, (mask & 0x4000) == 0 ? updateAt : null);
  }
  
  @Override
  public int describeContents()
  {
    // 0 declares that the parcelled contents hold no file descriptors.
    return 0;
  }
  
  public final Integer getCount()
  {
    return count;
  }
  
  public final String getCreateedAt()
  {
    return createedAt;
  }
  
  public final String getCurrency()
  {
    return currency;
  }
  
  public final String getDescription()
  {
    return description;
  }
  
  public final Float getDiscount()
  {
    return discount;
  }
  
  public final String getId()
  {
    return id;
  }
  
  public final String getMethod()
  {
    return method;
  }
  
  public final String getMethodDesc()
  {
    return methodDesc;
  }
  
  public final String getReceipt()
  {
    return receipt;
  }
  
  public final String getReceiptFile()
  {
    return receiptFile;
  }
  
  public final String getStatus()
  {
    return status;
  }
  
  public final Float getTaxRate()
  {
    return taxRate;
  }
  
  public final Float getTotal()
  {
    return total;
  }
  
  public final Float getUnitPrice()
  {
    return unitPrice;
  }
  
  public final String getUpdateAt()
  {
    return updateAt;
  }
  
  /**
   * Setters accept null for every field and check nothing, so any value read after parsing may be
   * null.
   */
  public final void setCount(Integer count)
  {
    this.count = count;
  }
  
  public final void setCreateedAt(String createedAt)
  {
    this.createedAt = createedAt;
  }
  
  public final void setCurrency(String currency)
  {
    this.currency = currency;
  }
  
  public final void setDescription(String description)
  {
    this.description = description;
  }
  
  public final void setDiscount(Float discount)
  {
    this.discount = discount;
  }
  
  public final void setId(String id)
  {
    this.id = id;
  }
  
  public final void setMethod(String method)
  {
    this.method = method;
  }
  
  public final void setMethodDesc(String methodDesc)
  {
    this.methodDesc = methodDesc;
  }
  
  public final void setReceipt(String receipt)
  {
    this.receipt = receipt;
  }
  
  public final void setReceiptFile(String receiptFile)
  {
    this.receiptFile = receiptFile;
  }
  
  public final void setStatus(String status)
  {
    this.status = status;
  }
  
  public final void setTaxRate(Float taxRate)
  {
    this.taxRate = taxRate;
  }
  
  public final void setTotal(Float total)
  {
    this.total = total;
  }
  
  public final void setUnitPrice(Float unitPrice)
  {
    this.unitPrice = unitPrice;
  }
  
  public final void setUpdateAt(String updateAt)
  {
    this.updateAt = updateAt;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The order is status, id, method, methodDesc and currency, then the five numbers, then
    // description, receipt, receiptFile, createedAt and updateAt. Creator reads in exactly this
    // order, so moving a write on one side only would shift every later field. writeString carries
    // null on its own.
    parcel.writeString(status);
    parcel.writeString(id);
    parcel.writeString(method);
    parcel.writeString(methodDesc);
    parcel.writeString(currency);
    // A boxed number gets an int presence flag first because writeInt and writeFloat cannot carry
    // null. For example, count 3 writes 1 and then 3, while a null count writes only 0.
    Object value = count;
    if (value != null)
    {
      parcel.writeInt(1);
      parcel.writeInt(((Integer)value).intValue());
    }
    else
    {
      parcel.writeInt(0);
    }
    value = unitPrice;
    if (value != null)
    {
      parcel.writeInt(1);
      // Floats travel as primitive floats after their flag. Creator boxes them again with
      // Float.valueOf.
      parcel.writeFloat(((Float)value).floatValue());
    }
    else
    {
      parcel.writeInt(0);
    }
    value = taxRate;
    if (value != null)
    {
      parcel.writeInt(1);
      parcel.writeFloat(((Float)value).floatValue());
    }
    else
    {
      parcel.writeInt(0);
    }
    value = discount;
    if (value != null)
    {
      parcel.writeInt(1);
      parcel.writeFloat(((Float)value).floatValue());
    }
    else
    {
      parcel.writeInt(0);
    }
    value = total;
    if (value != null)
    {
      parcel.writeInt(1);
      parcel.writeFloat(((Float)value).floatValue());
    }
    else
    {
      parcel.writeInt(0);
    }
    // Only this class's fifteen fields go into the parcel; nothing from the superclass is written
    // here.
    parcel.writeString(description);
    parcel.writeString(receipt);
    parcel.writeString(receiptFile);
    parcel.writeString(createedAt);
    parcel.writeString(updateAt);
  }
  
  public static final class Creator
    implements Parcelable.Creator
  {
    @Override
    public final Object createFromParcel(Parcel in)
    {
      // The five leading strings are read in the same order they were written.
      String status = in.readString();
      String id = in.readString();
      String method = in.readString();
      String methodDesc = in.readString();
      String currency = in.readString();
      Integer count;
      // A non-zero flag means a value follows. Zero means nothing was written, so the field stays
      // null and the next read moves straight on to the next field's data.
      if (in.readInt() != 0) {
        count = Integer.valueOf(in.readInt());
      } else {
        count = null;
      }
      Float unitPrice;
      if (in.readInt() != 0) {
        unitPrice = Float.valueOf(in.readFloat());
      } else {
        unitPrice = null;
      }
      Float taxRate;
      if (in.readInt() != 0) {
        taxRate = Float.valueOf(in.readFloat());
      } else {
        taxRate = null;
      }
      Float discount;
      if (in.readInt() != 0) {
        discount = Float.valueOf(in.readFloat());
      } else {
        discount = null;
      }
      Float total;
      if (in.readInt() != 0) {
        total = Float.valueOf(in.readFloat());
      } else {
        total = null;
      }
      String description = in.readString();
      String receipt = in.readString();
      String receiptFile = in.readString();
      String createedAt = in.readString();
      String updateAt = in.readString();
      // The rebuilt object goes through the full constructor, so any superclass values come from
      // that constructor rather than from the parcel.
      return new CheckOutPackageResponse(status, id, method, methodDesc, currency, count, unitPrice, taxRate, discount, total, description, receipt, receiptFile, createedAt, updateAt);
    }
    
    @Override
    public final Object[] newArray(int size)
    {
      // Returns an array of nulls of the requested length, which Parcel uses when it reads typed
      // arrays.
      return new CheckOutPackageResponse[size];
    }
  }
}
