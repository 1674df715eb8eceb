/*
 * Represents one currency's exchange amount, with a flag and a symbol, as an item that extends
 * SwipeModel and returns its currency code from getDisplay. It offers two text forms of the
 * amount, grouped and ungrouped, each with two decimals. It is parcelled as four values in a fixed
 * order.
 */
package io.ralsavan.traversal.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class ExchangeRate(
    @Expose
    var currency: String,
    @Expose
    var amount: Double,
    @Expose
    var flag: String,
    @Expose
    @SerializedName("symbol")
    var _symbol: String
): SwipeModel() {
    fun exchangeRate(): String {
        // Using a US-locale formatter with this pattern gives comma grouping and two decimals,
        // e.g. 1234.5 becomes "1,234.50".
        val numberFormatter: DecimalFormat = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        numberFormatter.applyLocalizedPattern("###,##0.00")
        return numberFormatter.format(this.amount)
    }

    fun getAmount_2(): String {
        val numberFormatter: DecimalFormat = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        // Same formatter without grouping, e.g. 1234.5 becomes "1234.50" and 0.5 becomes "0.50".
        numberFormatter.applyLocalizedPattern("#0.00")
        return numberFormatter.format(this.amount)
    }

    override fun getDisplay(): String? {
        return currency
    }

    /**
     * The !! operators throw if the parcel holds a null string, and the read order must match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    fun getSymbol(): String? {
        // Shows the literal text "null" as an empty symbol.
        return if (_symbol == "null") ""  else _symbol
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeDouble(amount)
        parcel.writeString(flag)
        parcel.writeString(_symbol)
    }

    companion object CREATOR : Parcelable.Creator<ExchangeRate> {
        override fun createFromParcel(parcel: Parcel): ExchangeRate {
            return ExchangeRate(parcel)
        }

        override fun newArray(size: Int): Array<ExchangeRate?> {
            return arrayOfNulls(size)
        }
    }

}
