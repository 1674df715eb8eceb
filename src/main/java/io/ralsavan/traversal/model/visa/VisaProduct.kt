/*
 * Models a purchasable visa product that Gson fills from JSON and that Android moves between
 * components as a Parcelable. The derived properties turn raw fields into display text through
 * CommonHelper, StringHelper and the type enums. getIssueTag decides which label and description
 * the product shows. total also reads VisaApplyStore's current application to add the picked
 * extended services, so its value depends on shared state outside the product. Each writeToParcel
 * and its matching CREATOR must keep the same field order, with a 1/0 presence flag before each
 * nullable number or nested object.
 */
package io.ralsavan.traversal.model.visa

import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.ralsavan.traversal.model.AttributesVisa
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.model.DurationVisaType
import io.ralsavan.traversal.model.ProcessTimeType
import io.ralsavan.traversal.model.VisaIssueMethodType
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.CommonHelper

data class VisaProduct(
    @SerializedName("id") @Expose val id: Int? = null,
    @SerializedName("category") @Expose val category: String? = null,
    @SerializedName("nationality") @Expose val nationality: String? = null,
    @SerializedName("issue_method") @Expose val issueMethod: String? = null,
    @SerializedName("visa_validity") @Expose var stayDuration: String? = null,
    @SerializedName("visa_number_of_entries") @Expose var numOfEntries: String? = null,
    @SerializedName("visa_processing_time") @Expose var processTime: String? = null,
    @SerializedName("purpose") @Expose val purpose: String? = null,
    @SerializedName("price") @Expose var price: Price? = null,
    @SerializedName("attributes") @Expose var attributes: AttributesVisa? = null,
    @SerializedName("extended_services") @Expose var extendService: List<ExtendService?>? = null,
    @SerializedName("visa_country") @Expose var visaCountry: String? = null,
    @SerializedName("constraint") @Expose var constraint: List<Constraint>? = null,
    @SerializedName("receive_method") @Expose var receiveMethod: String? = null,
    @SerializedName("submit_method") @Expose var submitMethod: String? = null,
    @SerializedName("process_type") @Expose var processType: String? = null,
    @SerializedName("tag") @Expose var tag: String? = null
) : Parcelable {
    // A covid product with only the covid tag is described by its issue method
    val getIssueTag: String?
        get() {
            // Examples: tag "covid,evisa" returns the whole tag string, tag "covid" returns
            // issueMethod, tag "evisa" returns the tag, and a null tag returns issueMethod.
            return when {
                hasCovid && tagList.size > 1 -> {
                    tag
                }
                hasCovid && tagList.size == 1 -> {
                    issueMethod
                }
                else -> {
                    tag ?: issueMethod
                }
            }
        }

    val tagList: List<String>
        get() {
            // The tag is split on commas with no trimming, so " covid" with a leading space is a
            // different piece from "covid". A null tag gives an empty list.
            return tag?.split(",") ?: arrayListOf()
        }

    val hasCovid: Boolean
        get() {
            // This is true only when one comma-separated piece equals "covid" exactly.
            return if (tagList.isNotEmpty()) {
                tagList.contains("covid")
            } else {
                false
            }
        }

    // Base price plus the extended services picked in the current visa application
    val total: Double
        get() {
            // Example: amount 50.0, extended services id 3 (price 10.0) and id 5 (price 20.0), and
            // a current request that selected [5] give 50.0 + 20.0 = 70.0.
            var sum = 0.0
            price?.amount?.let {
                sum += it
            }
            // The selected service ids come from VisaApplyStore rather than from this object. The
            // same product can therefore report a different total after the application changes.
            if (extendService != null && VisaApplyStore.visaApplicationRequest != null
                && VisaApplyStore.visaApplicationRequest?.extendServices != null) {
                val services = VisaApplyStore.visaApplicationRequest?.extendServices
                for (service in extendService!!) {
                    for (visaServiceID in services!!) {
                        // A service counts only when it has an id that appears among the selected
                        // ids. A matched service with a null price adds nothing.
                        if (service?.id != null && service.id == visaServiceID) {
                            service.price?.let {
                                sum += it
                            }
                        }
                    }
                }
            }
            return sum
        }

    fun getAmountDisplay(): String {
        // A zero total, for example no price and no selected services, gives an empty string
        // instead of a formatted zero. A null result from the helper also gives an empty string.
        return if (total != 0.0) CommonHelper.get2DigitsAfterDot(total)?.toString() ?: "" else ""
    }

    fun getDisplayPrice(): String {
        // Only the currency is checked, so a zero total still returns the currency followed by a
        // space.
        return if (price?.currency != null) "${price?.currency} ${getAmountDisplay()}" else ""
    }

    val countryDisplay: String get() {
        // Returns an empty string when CommonHelper has no name for the code, or when visaCountry
        // is null.
        return CommonHelper.getNameByIso3(visaCountry) ?: ""
    }

    fun getNationalitiesList(): List<Country> {
        val outputList = mutableListOf<Country>()
        // nationality holds ISO3 codes separated by commas. Codes that getCountryByIso3 cannot
        // resolve are left out of the list before it is passed to sortCountry.
        if (nationality?.isNotEmpty() == true) {
            val listIso3 = nationality.split(",")
            for (iso3 in listIso3) {
                val country = CommonHelper.getCountryByIso3(iso3)
                country?.let { outputList.add(it) }
            }
            CommonHelper.sortCountry(outputList)
        }
        return outputList
    }

    val nationalitiesCode: List<String> get() {
        // Returns the raw codes from the same comma split, without resolving or sorting them.
        return if (nationality?.isNotEmpty() == true) nationality.split(",") else arrayListOf()
    }

    val issueMethodDisplay: String get() {
        // This uses getIssueTag rather than issueMethod, so a product with several tags, one of
        // them covid, shows its tag here.
        return VisaIssueMethodType.INSTANCE.getDisplayValue(getIssueTag)
    }

    fun getPurposeDisplay(): String {
        // The purpose value is used as a string resource name. A null purpose is looked up as an
        // empty name.
        return StringHelper.getStringResourceByName(purpose ?: "")
    }

    fun getProcessTimeDisplay(): String {
        // This reads from attributes, not from the top-level processTime field. The entries and
        // validity getters below do the same.
        return ProcessTimeType.INSTANCE.getDisplayValue(attributes?.processingTime ?: "")
    }

    fun getNumOfEntriesDisplay(): String {
        return StringHelper.getStringResourceByName(attributes?.noOfEntries ?: "")
    }

    fun getValidityDisplay(): String {
        return DurationVisaType.INSTANCE.getDisplayValue(attributes?.validity ?: "")
    }

    fun getDescription(): String {
        return VisaIssueMethodType.INSTANCE.getDescription(getIssueTag)
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes defines the parcel layout, and createFromParcel must read in exactly
     * this order. Nullable ints, doubles and nested objects get a 1/0 flag first because Parcel
     * has no null form for them. writeString records nulls itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(category)
        parcel.writeString(nationality)
        parcel.writeString(issueMethod)
        parcel.writeString(stayDuration)
        parcel.writeString(numOfEntries)
        parcel.writeString(processTime)
        parcel.writeString(purpose)
        if (price != null) {
            parcel.writeInt(1)
            price?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (attributes != null) {
            parcel.writeInt(1)
            attributes?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The list is written as a presence flag, then its size, then a flag for each element,
        // because the elements may be null. For example [A, null] becomes 1, 2, 1, A's fields, 0.
        if (extendService != null) {
            parcel.writeInt(1)
            parcel.writeInt(extendService!!.size)
            for (value in extendService!!) {
                if (value != null) {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(visaCountry)
        // Constraint elements get no per-element flag, because the list type does not allow null
        // entries.
        if (constraint != null) {
            parcel.writeInt(1)
            parcel.writeInt(constraint!!.size)
            for (value in constraint!!) {
                value.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(receiveMethod)
        parcel.writeString(submitMethod)
        parcel.writeString(processType)
        parcel.writeString(tag)
    }

    companion object CREATOR : Parcelable.Creator<VisaProduct> {
        override fun createFromParcel(parcel: Parcel): VisaProduct {
            // The flag must be read before the value. Reading a step out of order shifts every
            // later field.
            val id = if (parcel.readInt() != 0) parcel.readInt() else null
            val category = parcel.readString()
            val nationality = parcel.readString()
            val issueMethod = parcel.readString()
            val stayDuration = parcel.readString()
            val numOfEntries = parcel.readString()
            val processTime = parcel.readString()
            val purpose = parcel.readString()
            val price = if (parcel.readInt() != 0) Price.CREATOR.createFromParcel(parcel) else null
            val attributes =
                if (parcel.readInt() != 0) AttributesVisa.CREATOR.createFromParcel(parcel) else null
            val extendService = if (parcel.readInt() != 0) {
                val extendSize = parcel.readInt()
                // The list is pre-sized to the count that was written, and each slot is filled
                // with an ExtendService or null according to its flag.
                val extendArr: ArrayList<ExtendService?> = ArrayList(extendSize)
                for (i in 0 until extendSize) {
                    extendArr.add(if (parcel.readInt() != 0) ExtendService.CREATOR.createFromParcel(parcel) else null)
                }
                extendArr
            } else {
                null
            }
            val visaCountry = parcel.readString()
            val constraint = if (parcel.readInt() != 0) {
                val constraintSize = parcel.readInt()
                val constraintList = ArrayList<Constraint>(constraintSize)
                for (i in 0 until constraintSize) {
                    constraintList.add(Constraint.CREATOR.createFromParcel(parcel))
                }
                constraintList
            } else {
                null
            }
            val receiveMethod = parcel.readString()
            val submitMethod = parcel.readString()
            val processType = parcel.readString()
            val tag = parcel.readString()
            // The arguments are positional, so they must follow the constructor's parameter order.
            return VisaProduct(
                id,
                category,
                nationality, issueMethod, stayDuration,
                numOfEntries, processTime, purpose, price, attributes, extendService, visaCountry,
                constraint, receiveMethod, submitMethod, processType, tag
            )
        }

        /**
         * The Parcelable framework uses this to allocate typed arrays.
         */
        override fun newArray(size: Int): Array<VisaProduct?> {
            return arrayOfNulls(size)
        }

    }

    data class Price(
        @SerializedName("amount") @Expose val amount: Double? = null,
        @SerializedName("currency") @Expose val currency: String? = null,
        @SerializedName("visa_price") @Expose val visaPrice: Double? = null,
        @SerializedName("description") @Expose val description: String? = null,
        @SerializedName("title") @Expose val title: String? = null,
        @SerializedName("additional_fee") @Expose val additionalFee: HashMap<String, Double>? = null
    ) : Parcelable {

        /**
         * This formats only this Price's own amount. Unlike VisaProduct.total, it adds no extended
         * services, and a null amount gives an empty string.
         */
        fun getAmountDisplay(): String {
            return amount?.let { CommonHelper.get2DigitsAfterDot(it)?.toString() } ?: ""
        }

        fun getDisplayPrice(): String {
            // Without a currency it returns the amount alone. With a null amount it returns an
            // empty string whatever the currency.
            return amount?.let {
                if (currency != null) "$currency ${getAmountDisplay()}"
                else getAmountDisplay()
            } ?: ""
        }

        fun getTotalStr(): String {
            // A null amount counts as 0.0, so this always produces text.
            return CommonHelper.get2DigitsAfterDot(amount ?: 0.0).toString()
        }

        fun getTotalDisplay(): String {
            return "$currency " + getTotalStr()
        }

        fun getTotalSpannableTotal(): SpannableString {
            val result = SpannableStringBuilder()
            currency?.let {
                // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from covering text inserted at its
                // edges. The amount appended next therefore keeps full size, and only the currency
                // is shown at 75%.
                result.append(it, RelativeSizeSpan(0.75f), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            result.append(" " + getTotalStr())
            return SpannableString.valueOf(result)
        }

        fun getTotalPriceInReview(totalPerson: Int): SpannableString {
            val result = SpannableStringBuilder()
            // Example: totalPerson 3 and amount 25.0 pass 75.0 to the formatter. A null amount
            // gives 0.0 whatever the count.
            result.append(currency ?: "", RelativeSizeSpan(0.75f), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" " + CommonHelper.get2DigitsAfterDot(totalPerson * (amount ?: 0.0)).toString())
            return SpannableString.valueOf(result)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The map is written as a presence flag, its size, then one key and value for each entry.
         * createFromParcel reads the pairs in that same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (amount != null) {
                parcel.writeInt(1)
                parcel.writeDouble(amount)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(currency)

            if (visaPrice != null) {
                parcel.writeInt(1)
                parcel.writeDouble(visaPrice)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(description)
            parcel.writeString(title)
            if (additionalFee != null) {
                parcel.writeInt(1)
                parcel.writeInt(additionalFee.size)
                for (item in additionalFee) {
                    parcel.writeString(item.key)
                    parcel.writeDouble(item.value)
                }
            } else {
                parcel.writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel): Price {
                val amount = if (parcel.readInt() != 0) parcel.readDouble() else null
                val currency = parcel.readString()
                val visaPrice = if (parcel.readInt() != 0) parcel.readDouble() else null
                val desc = parcel.readString()
                val title = parcel.readString()
                // The map is rebuilt with arrSize as its initial capacity, and one key and value
                // pair is read for each entry written.
                val additionMap = if (parcel.readInt() != 0) {
                    val arrSize = parcel.readInt()
                    val hashMap = HashMap<String, Double>(arrSize)
                    for (i in 0 until arrSize) {
                        hashMap[parcel.readString()] = parcel.readDouble()
                    }
                    hashMap
                } else {
                    null
                }
                return Price(amount, currency, visaPrice, desc, title, additionMap)
            }

            override fun newArray(size: Int): Array<Price?> {
                return arrayOfNulls(size)
            }

        }
    }

    data class ExtendService(
        @SerializedName("id") @Expose val id: Int? = null,
        @SerializedName("status") @Expose val status: String? = null,
        @SerializedName("name") @Expose val name: String? = null,
        @SerializedName("currency") @Expose val currency: String? = null,
        @SerializedName("price") @Expose val price: Double? = null,
        @SerializedName("discount") @Expose val discount: Double? = null,
        @SerializedName("description") @Expose val description: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * This uses the same scheme as VisaProduct: flags before the nullable id, price and
         * discount, and plain writeString for the text fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (id != null) {
                dest.writeInt(1)
                dest.writeInt(id)
            } else {
                dest.writeInt(0)
            }
            dest.writeString(status)
            dest.writeString(name)
            dest.writeString(currency)
            if (price != null) {
                dest.writeInt(1)
                dest.writeDouble(price)
            } else {
                dest.writeInt(0)
            }
            if (discount != null) {
                dest.writeInt(1)
                dest.writeDouble(discount)
            } else {
                dest.writeInt(0)
            }
            dest.writeString(description)
        }

        companion object CREATOR : Parcelable.Creator<ExtendService> {
            override fun createFromParcel(parcel: Parcel): ExtendService {
                // Kotlin evaluates arguments from left to right, so these reads run in the same
                // order as the writes in writeToParcel.
                return ExtendService(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ExtendService?> {
                return arrayOfNulls(size)
            }

        }

    }
}
