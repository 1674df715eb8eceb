/*
 * Models a checkout payment that Gson parses from JSON, with its amounts and payment details
 * nested under properties. The nesting runs PaymentProperties to ExternalOrder to ExtraProperties
 * to ReceiverInfo, and PaymentProperties also holds a list of PaymentTransactions and a
 * GetSummaryCartResponse summary. Every type is Parcelable in the same way: a parent writes an int
 * presence flag and then calls the child's writeToParcel, and the parent's Creator reads that flag
 * and, when it is set, calls the child's CREATOR on the same parcel. The nested formats therefore
 * have to stay in step. getPaidDisplay and getRemainDisplay read amounts from properties, fall
 * back to 0.0, format them through CommonHelper and put the currency in front.
 */
package io.ralsavan.traversal.model.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.util.common.CommonHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckOutPaymentResponse
  implements Parcelable
{
  /**
   * Each nested type has its own CREATOR, and the reading side calls it whenever that type's
   * presence flag is non-zero.
   */
  public static final Parcelable.Creator<CheckOutPaymentResponse> CREATOR = new Creator();
  /**
   * count is a primitive int, so it can never be null and is written to the parcel without a
   * presence flag; total works the same way.
   */
  @Expose
  @SerializedName("count")
  private int count;
  /**
   * The final fields have no setters; they can change only through the constructor or reflective
   * deserialization.
   */
  @Expose
  @SerializedName("created_at")
  private final String createdAt;
  @Expose
  @SerializedName("currency")
  private final String currency;
  @Expose
  @SerializedName("external_transaction_id")
  private final String externalTransactionId;
  @Expose
  @SerializedName("id")
  private String id;
  @Expose
  @SerializedName("method")
  private String method;
  /**
   * Both display helpers fall back to zero amounts when this is null.
   */
  @Expose
  @SerializedName("properties")
  private PaymentProperties properties;
  @Expose
  @SerializedName("receipt_file")
  private final String receiptFile;
  @Expose
  @SerializedName("status")
  private final String status;
  @Expose
  @SerializedName("total")
  private double total;
  @Expose
  @SerializedName("updated_at")
  private final String updatedAt;
  
  /**
   * The parameter order matches the parcel order, which lets Creator pass its reads straight
   * through as arguments.
   */
  public CheckOutPaymentResponse(String id, double total, int count, String method, PaymentProperties properties, String status, String currency, String updatedAt, String createdAt, String externalTransactionId, String receiptFile)
  {
    this.id = id;
    this.total = total;
    this.count = count;
    this.method = method;
    this.properties = properties;
    this.status = status;
    this.currency = currency;
    this.updatedAt = updatedAt;
    this.createdAt = createdAt;
    this.externalTransactionId = externalTransactionId;
    this.receiptFile = receiptFile;
  }
  
  // Each set bit of the mask replaces the matching argument with its default.
  public CheckOutPaymentResponse(String id, double total, int count, String method, PaymentProperties properties, String status, String currency, String updatedAt, String createdAt, String externalTransactionId, String receiptFile, int mask, DefaultConstructorMarker marker)
  {
    // Bits 0x2 and 0x4 are never tested, so total and count always pass through unchanged. id and
    // method default to an empty string rather than null. Example: mask 0x11 makes id "" and
    // properties null and keeps everything else.
    this((mask & 1) != 0 ? "" : id, total, count, (mask & 8) != 0 ? "" : method, (mask & 0x10) != 0 ? null : properties,
      (mask & 0x20) != 0 ? null : status, (mask & 0x40) != 0 ? null : currency, (mask & 0x80) != 0 ? null : updatedAt,
      (mask & 0x100) != 0 ? null : createdAt, (mask & 0x200) != 0 ? null : externalTransactionId, (mask & 0x400) != 0 ? null : receiptFile);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public final int getCount()
  {
    return count;
  }
  
  public final String getCreatedAt()
  {
    return createdAt;
  }
  
  public final String getCurrency()
  {
    return currency;
  }
  
  public final String getExternalTransactionId()
  {
    return externalTransactionId;
  }
  
  public final String getId()
  {
    return id;
  }
  
  public final String getMethod()
  {
    return method;
  }
  
  public final String getPaidDisplay()
  {
    // Joins currency, a space and getPaidStr(). Under Java string concatenation a null currency
    // appears as the text null.
    return currency + ' ' + getPaidStr();
  }
  
  public final String getPaidStr()
  {
    // Treats a missing properties object and a missing paid value alike, using 0.0 for both. The
    // number goes through CommonHelper.get2DigitsAfterDot, and String.valueOf turns the result
    // into text, so this method never returns null.
    CommonHelper helper = CommonHelper.INSTANCE;
    PaymentProperties paymentProperties = properties;
    Double paid = null;
    if (paymentProperties != null) {
      paid = paymentProperties.getPaid();
    }
    if (paid == null) {
      paid = Double.valueOf(0.0D);
    }
    return String.valueOf(helper.get2DigitsAfterDot(paid.doubleValue()));
  }
  
  public final PaymentProperties getProperties()
  {
    return properties;
  }
  
  public final String getReceiptFile()
  {
    return receiptFile;
  }
  
  public final String getRemainDisplay()
  {
    // Follows the same pattern as getPaidDisplay, using the remaining amount.
    return currency + ' ' + getRemainStr();
  }
  
  public final String getRemainStr()
  {
    // Mirrors getPaidStr, reading remain instead of paid and falling back to 0.0 when properties
    // or remain is null.
    CommonHelper helper = CommonHelper.INSTANCE;
    PaymentProperties paymentProperties = properties;
    Double remain = null;
    if (paymentProperties != null) {
      remain = paymentProperties.getRemain();
    }
    if (remain == null) {
      remain = Double.valueOf(0.0D);
    }
    return String.valueOf(helper.get2DigitsAfterDot(remain.doubleValue()));
  }
  
  public final String getStatus()
  {
    return status;
  }
  
  public final double getTotal()
  {
    return total;
  }
  
  public final String getUpdatedAt()
  {
    return updatedAt;
  }
  
  public final void setCount(int count)
  {
    this.count = count;
  }
  
  public final void setId(String id)
  {
    this.id = id;
  }
  
  public final void setMethod(String method)
  {
    this.method = method;
  }
  
  public final void setProperties(PaymentProperties properties)
  {
    this.properties = properties;
  }
  
  public final void setTotal(double total)
  {
    this.total = total;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The write order is id, total, count, method, a flagged properties object, then six strings.
    // Creator depends on this exact sequence.
    parcel.writeString(id);
    parcel.writeDouble(total);
    parcel.writeInt(count);
    parcel.writeString(method);
    PaymentProperties paymentProperties = properties;
    if (paymentProperties != null)
    {
      parcel.writeInt(1);
      // Nested objects are always written with flags 0, whatever flags this call received.
      paymentProperties.writeToParcel(parcel, 0);
    }
    else
    {
      parcel.writeInt(0);
    }
    parcel.writeString(status);
    parcel.writeString(currency);
    parcel.writeString(updatedAt);
    parcel.writeString(createdAt);
    parcel.writeString(externalTransactionId);
    parcel.writeString(receiptFile);
  }
  
  public static final class Creator
    implements Parcelable.Creator
  {
    @Override
    public final Object createFromParcel(Parcel in)
    {
      String id = in.readString();
      double total = in.readDouble();
      int count = in.readInt();
      String method = in.readString();
      CheckOutPaymentResponse.PaymentProperties properties;
      if (in.readInt() != 0) {
        // Reads the nested PaymentProperties in place from the same parcel. It consumes exactly
        // what PaymentProperties.writeToParcel produced and leaves the position at status.
        properties = (CheckOutPaymentResponse.PaymentProperties)CheckOutPaymentResponse.PaymentProperties.CREATOR.createFromParcel(in);
      } else {
        properties = null;
      }
      // Java evaluates arguments left to right, so the six readString calls fill status, currency,
      // updatedAt, createdAt, externalTransactionId and receiptFile in the order they were
      // written.
      return new CheckOutPaymentResponse(id, total, count, method, properties, in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }
    
    @Override
    public final Object[] newArray(int size)
    {
      return new CheckOutPaymentResponse[size];
    }
  }
  
  /**
   * Wraps an optional ReceiverInfo under the JSON key receiver. In a parcel it is a presence flag,
   * followed by the receiver's two strings when one is set.
   */
  public static final class ExtraProperties
    implements Parcelable
  {
    public static final Parcelable.Creator CREATOR = new Creator();
    @Expose
    @SerializedName("receiver")
    private ReceiverInfo receiver;
    
    public ExtraProperties(ReceiverInfo receiver)
    {
      this.receiver = receiver;
    }
    
    @Override
    public int describeContents()
    {
      return 0;
    }
    
    public final ReceiverInfo getReceiver()
    {
      return receiver;
    }
    
    public final void setReceiver(ReceiverInfo receiver)
    {
      this.receiver = receiver;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
      ReceiverInfo receiverInfo = receiver;
      if (receiverInfo != null)
      {
        parcel.writeInt(1);
        receiverInfo.writeToParcel(parcel, 0);
      }
      else
      {
        parcel.writeInt(0);
      }
    }
    
    public static final class Creator
      implements Parcelable.Creator
    {
      @Override
      public final Object createFromParcel(Parcel in)
      {
        CheckOutPaymentResponse.ReceiverInfo receiver;
        if (in.readInt() != 0) {
          // The receiver's own Creator consumes its two strings, which leaves the parcel
          // positioned right after this object.
          receiver = (CheckOutPaymentResponse.ReceiverInfo)CheckOutPaymentResponse.ReceiverInfo.CREATOR.createFromParcel(in);
        } else {
          receiver = null;
        }
        return new CheckOutPaymentResponse.ExtraProperties(receiver);
      }
      
      @Override
      public final Object[] newArray(int size)
      {
        return new CheckOutPaymentResponse.ExtraProperties[size];
      }
    }
  }
  
  /**
   * Wraps an optional ExtraProperties under the JSON key extra. It links PaymentProperties down to
   * the receiver contact details.
   */
  public static final class ExternalOrder
    implements Parcelable
  {
    public static final Parcelable.Creator CREATOR = new Creator();
    @Expose
    @SerializedName("extra")
    private ExtraProperties extra;
    
    public ExternalOrder(ExtraProperties extra)
    {
      this.extra = extra;
    }
    
    @Override
    public int describeContents()
    {
      return 0;
    }
    
    public final ExtraProperties getExtra()
    {
      return extra;
    }
    
    public final void setExtra(ExtraProperties extra)
    {
      this.extra = extra;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
      ExtraProperties extraProperties = extra;
      if (extraProperties != null)
      {
        parcel.writeInt(1);
        extraProperties.writeToParcel(parcel, 0);
      }
      else
      {
        parcel.writeInt(0);
      }
    }
    
    public static final class Creator
      implements Parcelable.Creator
    {
      @Override
      public final Object createFromParcel(Parcel in)
      {
        CheckOutPaymentResponse.ExtraProperties extra;
        if (in.readInt() != 0) {
          // Reads the nested ExtraProperties only when the flag written by writeToParcel is
          // non-zero.
          extra = (CheckOutPaymentResponse.ExtraProperties)CheckOutPaymentResponse.ExtraProperties.CREATOR.createFromParcel(in);
        } else {
          extra = null;
        }
        return new CheckOutPaymentResponse.ExternalOrder(extra);
      }
      
      @Override
      public final Object[] newArray(int size)
      {
        return new CheckOutPaymentResponse.ExternalOrder[size];
      }
    }
  }
  
  /**
   * Holds the paid and remain amounts that the outer display helpers read, plus an optional
   * ExternalOrder, the list of transactions and a cart summary. summary is final and has no
   * setter.
   */
  public static final class PaymentProperties
    implements Parcelable
  {
    public static final Parcelable.Creator CREATOR = new Creator();
    @Expose
    @SerializedName("external_order")
    private ExternalOrder externalOrder;
    @Expose
    @SerializedName("paid")
    private Double paid;
    @Expose
    @SerializedName("remain")
    private Double remain;
    @Expose
    @SerializedName("summary")
    private final GetSummaryCartResponse summary;
    @Expose
    @SerializedName("transactions")
    private List<PaymentTransactions> transactions;
    
    public PaymentProperties(Double paid, Double remain, ExternalOrder externalOrder, List<PaymentTransactions> transactions, GetSummaryCartResponse summary)
    {
      this.paid = paid;
      this.remain = remain;
      this.externalOrder = externalOrder;
      this.transactions = transactions;
      this.summary = summary;
    }
    
    // Bit 0x10 of the mask leaves the summary at its default (null).
    public PaymentProperties(Double paid, Double remain, ExternalOrder externalOrder, List<PaymentTransactions> transactions, GetSummaryCartResponse summary, int mask, DefaultConstructorMarker marker)
    {
      // No other bit is examined. For example, mask 0x1F still keeps paid, remain, externalOrder
      // and transactions, and only summary becomes null.
      this(paid, remain, externalOrder, transactions, (mask & 0x10) != 0 ? null : summary);
    }
    
    @Override
    public int describeContents()
    {
      return 0;
    }
    
    public final ExternalOrder getExternalOrder()
    {
      return externalOrder;
    }
    
    public final Double getPaid()
    {
      return paid;
    }
    
    public final Double getRemain()
    {
      return remain;
    }
    
    public final GetSummaryCartResponse getSummary()
    {
      return summary;
    }
    
    public final List<PaymentTransactions> getTransactions()
    {
      return transactions;
    }
    
    public final void setExternalOrder(ExternalOrder externalOrder)
    {
      this.externalOrder = externalOrder;
    }
    
    public final void setPaid(Double paid)
    {
      this.paid = paid;
    }
    
    public final void setRemain(Double remain)
    {
      this.remain = remain;
    }
    
    public final void setTransactions(List<PaymentTransactions> transactions)
    {
      this.transactions = transactions;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
      // Each of the five fields is preceded by a presence flag, written in the order paid, remain,
      // externalOrder, transactions, summary. Creator reads them in the same order.
      Object value = paid;
      if (value != null)
      {
        parcel.writeInt(1);
        parcel.writeDouble(((Double)value).doubleValue());
      }
      else
      {
        parcel.writeInt(0);
      }
      value = remain;
      if (value != null)
      {
        parcel.writeInt(1);
        parcel.writeDouble(((Double)value).doubleValue());
      }
      else
      {
        parcel.writeInt(0);
      }
      value = externalOrder;
      if (value != null)
      {
        parcel.writeInt(1);
        ((ExternalOrder)value).writeToParcel(parcel, 0);
      }
      else
      {
        parcel.writeInt(0);
      }
      List<PaymentTransactions> transactionList = transactions;
      if (transactionList != null)
      {
        parcel.writeInt(1);
        // A non-null list writes flag 1, then its size, then each element in order. An empty list
        // writes 1 and 0, so it reads back as an empty list rather than null. Elements must be
        // non-null because each one's writeToParcel is called directly.
        parcel.writeInt(transactionList.size());
        for (PaymentTransactions transaction : transactionList) {
          transaction.writeToParcel(parcel, 0);
        }
      }
      else
      {
        parcel.writeInt(0);
      }
      value = summary;
      if (value != null)
      {
        // The summary's byte layout is defined by GetSummaryCartResponse itself; this code only
        // adds the presence flag in front of it.
        parcel.writeInt(1);
        ((GetSummaryCartResponse)value).writeToParcel(parcel, 0);
      }
      else
      {
        parcel.writeInt(0);
      }
    }
    
    public static final class Creator
      implements Parcelable.Creator
    {
      @Override
      public final Object createFromParcel(Parcel in)
      {
        Double paid;
        if (in.readInt() != 0) {
          paid = Double.valueOf(in.readDouble());
        } else {
          paid = null;
        }
        Double remain;
        if (in.readInt() != 0) {
          remain = Double.valueOf(in.readDouble());
        } else {
          remain = null;
        }
        CheckOutPaymentResponse.ExternalOrder externalOrder;
        if (in.readInt() != 0) {
          externalOrder = (CheckOutPaymentResponse.ExternalOrder)CheckOutPaymentResponse.ExternalOrder.CREATOR.createFromParcel(in);
        } else {
          externalOrder = null;
        }
        ArrayList<CheckOutPaymentResponse.PaymentTransactions> transactions;
        if (in.readInt() != 0)
        {
          int size = in.readInt();
          // The list is presized from the stored count. A negative count would make the ArrayList
          // constructor throw.
          transactions = new ArrayList<>(size);
          // Counts size down to zero, reading one transaction per pass. For example, a size of 2
          // reads two elements and leaves the parcel at the summary flag.
          for (; size != 0; size--) {
            transactions.add((CheckOutPaymentResponse.PaymentTransactions)CheckOutPaymentResponse.PaymentTransactions.CREATOR.createFromParcel(in));
          }
        }
        else
        {
          transactions = null;
        }
        GetSummaryCartResponse summary;
        if (in.readInt() != 0) {
          summary = (GetSummaryCartResponse)GetSummaryCartResponse.CREATOR.createFromParcel(in);
        } else {
          summary = null;
        }
        // A restored list is always an ArrayList, whatever list type was in place before
        // parceling.
        return new CheckOutPaymentResponse.PaymentProperties(paid, remain, externalOrder, transactions, summary);
      }
      
      @Override
      public final Object[] newArray(int size)
      {
        return new CheckOutPaymentResponse.PaymentProperties[size];
      }
    }
  }
  
  /**
   * One payment transaction, in which the JSON key created_at fills receivedTime. Its parcel form
   * is a flagged total followed by receivedTime, id and method as plain strings.
   */
  public static final class PaymentTransactions
    implements Parcelable
  {
    public static final Parcelable.Creator CREATOR = new Creator();
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("method")
    private String method;
    @Expose
    @SerializedName("created_at")
    private String receivedTime;
    @Expose
    @SerializedName("total")
    private Double total;
    
    public PaymentTransactions(Double total, String receivedTime, String id, String method)
    {
      this.total = total;
      this.receivedTime = receivedTime;
      this.id = id;
      this.method = method;
    }
    
    // Bits 4 and 8 of the mask leave id and method at their default (null).
    public PaymentTransactions(Double total, String receivedTime, String id, String method, int mask, DefaultConstructorMarker marker)
    {
      this(total, receivedTime, (mask & 4) != 0 ? null : id, (mask & 8) != 0 ? null : method);
    }
    
    @Override
    public int describeContents()
    {
      return 0;
    }
    
    public final String getId()
    {
      return id;
    }
    
    public final String getMethod()
    {
      return method;
    }
    
    public final String getReceivedTime()
    {
      return receivedTime;
    }
    
    public final Double getTotal()
    {
      return total;
    }
    
    public final void setId(String id)
    {
      this.id = id;
    }
    
    public final void setMethod(String method)
    {
      this.method = method;
    }
    
    public final void setReceivedTime(String receivedTime)
    {
      this.receivedTime = receivedTime;
    }
    
    public final void setTotal(Double total)
    {
      this.total = total;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
      Object value = total;
      if (value != null)
      {
        parcel.writeInt(1);
        // total is the only nullable number here, so it alone needs a presence flag.
        parcel.writeDouble(((Double)value).doubleValue());
      }
      else
      {
        parcel.writeInt(0);
      }
      parcel.writeString(receivedTime);
      parcel.writeString(id);
      parcel.writeString(method);
    }
    
    public static final class Creator
      implements Parcelable.Creator
    {
      @Override
      public final Object createFromParcel(Parcel in)
      {
        Double total;
        if (in.readInt() != 0) {
          total = Double.valueOf(in.readDouble());
        } else {
          total = null;
        }
        // Arguments are evaluated left to right, so the three reads fill receivedTime, id and
        // method in the order writeToParcel wrote them.
        return new CheckOutPaymentResponse.PaymentTransactions(total, in.readString(), in.readString(), in.readString());
      }
      
      @Override
      public final Object[] newArray(int size)
      {
        return new CheckOutPaymentResponse.PaymentTransactions[size];
      }
    }
  }
  
  /**
   * Contact details of a payment receiver, held as two nullable strings.
   */
  public static final class ReceiverInfo
    implements Parcelable
  {
    public static final Parcelable.Creator CREATOR = new Creator();
    @Expose
    @SerializedName("zellepay_contact_email")
    private String contactEmail;
    @Expose
    @SerializedName("zellepay_contact_phone")
    private String phone;
    
    public ReceiverInfo(String contactEmail, String phone)
    {
      this.contactEmail = contactEmail;
      this.phone = phone;
    }
    
    @Override
    public int describeContents()
    {
      return 0;
    }
    
    public final String getContactEmail()
    {
      return contactEmail;
    }
    
    public final String getPhone()
    {
      return phone;
    }
    
    public final void setContactEmail(String contactEmail)
    {
      this.contactEmail = contactEmail;
    }
    
    public final void setPhone(String phone)
    {
      this.phone = phone;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
      // The email is written before the phone, and Creator reads them back in that order.
      parcel.writeString(contactEmail);
      parcel.writeString(phone);
    }
    
    public static final class Creator
      implements Parcelable.Creator
    {
      @Override
      public final Object createFromParcel(Parcel in)
      {
        // The first read becomes contactEmail and the second becomes phone, because the arguments
        // are evaluated left to right.
        return new CheckOutPaymentResponse.ReceiverInfo(in.readString(), in.readString());
      }
      
      @Override
      public final Object[] newArray(int size)
      {
        return new CheckOutPaymentResponse.ReceiverInfo[size];
      }
    }
  }
}
