/*
 * Holds one order record read from JSON by Gson and makes it Parcelable by hand, so it can be
 * passed between Android components. writeToParcel and the Parcel constructor must handle the
 * fields in the same order and the same way. Nullable ints and objects are preceded by a presence
 * int, and collections also carry a size. The display getters turn the nested service, input pods,
 * cart summary and current cart into localized strings through TraversalApp.localizedString and
 * CommonHelper, and return an empty string when the source data is missing.
 */
package io.ralsavan.traversal.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo
import io.ralsavan.traversal.model.apirequest.ETSConfig
import io.ralsavan.traversal.model.apiresponse.AddToCartResponse
import io.ralsavan.traversal.model.apiresponse.CheckOutPaymentResponse
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse
import io.ralsavan.traversal.model.apiresponse.GetSummaryCartResponse
import io.ralsavan.traversal.model.apiresponse.OutputContent
import io.ralsavan.traversal.model.extra_service.ExtraService
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.common.CommonHelper

class ETSOrderInfo(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("user_id") val user_id: String? = null,
    @Expose @SerializedName("org_id") val orgId: Int? = null,
    @Expose @SerializedName("service_id") val serviceId: Int? = null,
    @Expose @SerializedName("service") val service: ExtraService? = null,
    @Expose val shipment: ApplyVisaDeliveryInfo? = null,
    @Expose @SerializedName("price") val price: ExtraService.ETSPrice? = null,
    @Expose @SerializedName("payment_id") val paymentId: String? = null,
    @Expose @SerializedName("payment") val payment: CheckOutPaymentResponse? = null,
    @Expose @SerializedName("input_pods") val inputPods: List<Pods>? = null,
    @Expose @SerializedName("created_at") val createdAt: String? = null,
    @Expose @SerializedName("updated_at") val updatedAt: String? = null,
    @Expose @SerializedName("order_time") val orderTime: String? = null,
    @Expose @SerializedName("tasks") val tasks: List<ETSTaskInfo>? = null,
    @Expose @SerializedName("cart") val cart: AddToCartResponse? = null,
    @Expose @SerializedName("summary") val summary: GetSummaryCartResponse? = null,
    @Expose @SerializedName("config") var config: ETSConfig? = null,
    @Expose @SerializedName("output_files") var outputFiles: HashMap<String, OutputContent>? = null,
    @Expose @SerializedName("current_cart")
    val currentCart: GetDraftItemsResponse.CurrentCart?,
    var airportName: String? = null
) : Parcelable {

    // Reads the values back in exactly the order writeToParcel wrote them. Strings are read
    // directly, since readString can return null. For every other nullable value, a flag int comes
    // first: 0 means null, and any other value means the payload follows. For example, orgId 5 is
    // stored as 1 then 5, so the flag is 1 and the next readInt gives 5.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) {
            // parcelableCreator from kotlinx.parcelize supplies the creator for types that are
            // read without an explicit CREATOR reference.
            parcelableCreator<ExtraService>().createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            ApplyVisaDeliveryInfo.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            parcelableCreator<ExtraService.ETSPrice>().createFromParcel(parcel)
        } else {
            null
        },
        parcel.readString(),
        if (parcel.readInt() != 0) {
            CheckOutPaymentResponse.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            // The size follows the presence flag. A list written as flag 1 and size 0 comes back
            // as an empty list, not null.
            val size = parcel.readInt()
            ArrayList<Pods>().apply {
                repeat(size) {
                    add(parcelableCreator<Pods>().createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<ETSTaskInfo>().apply {
                repeat(size) {
                    add(ETSTaskInfo.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            AddToCartResponse.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            GetSummaryCartResponse.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            ETSConfig.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            // Each entry is a key string followed by its value. The key is asserted non-null
            // because writeToParcel writes only the keys of an existing map.
            HashMap<String, OutputContent>(size).apply {
                repeat(size) {
                    put(parcel.readString()!!, OutputContent.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            parcelableCreator<GetDraftItemsResponse.CurrentCart>().createFromParcel(parcel)
        } else {
            null
        },
        parcel.readString()
    )

    // The title getters fall back to an empty string when there is no service.
    val productTitle: String get() {
        return service?.productTitle ?: ""
    }

    val productTitleCart: String get() {
        return service?.productTitleCart ?: ""
    }

    val productDeliveryTitle: String get() {
        return service?.productDeliveryTitle ?: ""
    }

    val countryDisplay: String get() {
        // A missing country, or one that getNameByIso3 cannot resolve, becomes an empty string.
        return CommonHelper.getNameByIso3(service?.country) ?: ""
    }

    fun getOrderInfo(): String {
        val orderNumber = TraversalApp.localizedString("order_number")
        // A null id is interpolated as the text null.
        return "$orderNumber $id"
    }

    // A null status always yields an empty string. Otherwise, any non-blank cart item id makes the
    // status "in_cart" whatever the server status is. Without a cart item id, the service decides
    // how the status is shown.
    val statusInfo: String get() = status?.let { currentStatus ->
        if (!itemIdInCart.isBlank())
            TraversalApp.localizedString("in_cart")
        else {
            service?.getStatusDisplay(currentStatus) ?: ""
        }
    } ?: ""

    // Joins the country name and the service type name taken from the input pods. A missing pod
    // contributes an empty string, so the single space separator remains.
    fun getTitleInfo(): String {

        val country = getServiceInformation(INPUT_POD_ID_COUNTRY)
        val serviceType = getServiceInformation(INPUT_POD_ID_SERVICE_TYPE)
        return "$country $serviceType"
    }

    fun getPpSubmitMethod(): String {
        // Only the "user_in_person" submit method produces text, under the localized key
        // pp_submit_user_in_person. Every other method gives an empty string.
        return if (service?.attributes?.submitMethod == "user_in_person")
            TraversalApp.localizedString("pp_submit_" + service?.attributes?.submitMethod)
        else
            ""
    }

    // Short form of getProductInfo without the country and task header. For FASTLANE, the
    // additional information is placed directly before the terminal line, with no newline between
    // them. For PASSPORT, the country, terminal and task line appears only when it is non-empty.
    // The in-person submit note takes the place of the additional information rather than being
    // added to it. Other service types give an empty string.
    fun getProductInfoOverview(
        additionalInformation: String? = null,
    ): String {

        return when (service?.serviceType) {
            ExtraServiceType.FASTLANE -> {
                buildString {
                    append(if (additionalInformation.isNullOrBlank()) "" else "$additionalInformation")
                    append("${service?.terminalDisplay}\n")
                    append("${service?.processTimeDisplay}")
                }
            }
            ExtraServiceType.PASSPORT -> {
                buildString {
                    val countryTerminalTaskDisplay = service?.countryTerminalTaskDisplay
                    append(if (countryTerminalTaskDisplay.isNullOrEmpty()) "" else "${countryTerminalTaskDisplay}\n")
                    append("${service?.processTimeDisplay}")
                    append(if (service?.attributes?.submitMethod == "user_in_person")
                        "\n${TraversalApp.localizedString("pp_submit_" + service?.attributes?.submitMethod)}"
                    else
                        "${if (additionalInformation.isNullOrBlank()) "" else "\n$additionalInformation"}"
                    )
                }
            }
            else -> {
                ""
            }
        }
    }

    // @JvmOverloads also gives Java callers a no-argument overload that passes null.
    @JvmOverloads
    fun getProductInfo(
        additionalInformation: String? = null,
    ): String {

        // Both service types start with "country - task type", where the type is the service type
        // localized as a key. FASTLANE then adds terminal, processing time and optional extra text
        // on separate lines, for example "X - T F\nTerm\nTime\nExtra". PASSPORT follows the same
        // submit-method rule as getProductInfoOverview.
        return when (service?.serviceType) {
            ExtraServiceType.FASTLANE -> {
                buildString {
                    append("${CommonHelper.getNameByIso3(service?.country)} - ")
                    append("${service?.taskDisplay} ${TraversalApp.localizedString(service?.serviceType)}\n")
                    append("${service?.terminalDisplay}\n")
                    append("${service?.processTimeDisplay}")
                    append(if (additionalInformation.isNullOrBlank()) "" else "\n$additionalInformation")
                }
            }
            ExtraServiceType.PASSPORT -> {
                buildString {
                    append("${CommonHelper.getNameByIso3(service?.country)} - ")
                    append("${service?.taskDisplay} ${TraversalApp.localizedString(service?.serviceType)}\n")
                    append("${service?.processTimeDisplay}")
                    append(if (service?.attributes?.submitMethod == "user_in_person")
                        "\n${TraversalApp.localizedString("pp_submit_" + service?.attributes?.submitMethod)}"
                    else
                        "${if (additionalInformation.isNullOrBlank()) "" else "\n$additionalInformation"}"
                    )
                }
            }
            else -> {
                ""
            }
        }
    }

    val productInfoOverviewCart: String get() {

        return service?.processTimeDisplay ?: ""
    }

    // Finds the first input pod whose id equals podId and formats its value by kind: service type
    // and processing time through their display mappers, and country through the ISO3 name lookup.
    // Any other id returns the raw value. The matched pod's value must be a String, because every
    // branch casts it. No pods or no match gives an empty string.
    fun getServiceInformation(podId: Int): String {
        return inputPods?.find { it.id == podId }?.let {
            when (podId) {
                INPUT_POD_ID_SERVICE_TYPE -> ExtraServiceType.INSTANCE.getDisplayValue(it.value as String)
                INPUT_POD_PROCESS_TIME -> ProcessTimeType.INSTANCE.getDisplayValue(it.value as String)
                INPUT_POD_ID_COUNTRY -> CommonHelper.getNameByIso3(it.value as String) ?: ""
                else -> it.value as String
            }
        } ?: ""
    }

    // FASTLANE counts travelers from the cart summary quantity, or "0" when that is absent.
    // PASSPORT always counts one traveler, and other types count zero.
    val numOfTraveler: String get() {
        return when (service?.serviceType) {
            ExtraServiceType.FASTLANE -> {
                summary?.quantity?.toString() ?: "0"
            }
            ExtraServiceType.PASSPORT -> {
                "1"
            }
            else -> {
                "0"
            }
        }
    }

    val numOfTravelerDisplay: String get() {
        return buildString {
            append(numOfTraveler)
            append(" ")
            // The count is parsed back to an int to choose singular or plural. For example, 1
            // gives "1 traveler", while 0 or 3 take the plural key.
            append(TraversalApp.localizedString(if (numOfTraveler.toInt() == 1) "traveler" else "travelers"))
        }
    }

    // An empty string here means no cart item, which statusInfo tests with isBlank.
    val itemIdInCart: String get() {
        return currentCart?.item?.id?.toString() ?: ""
    }

    fun getSubmittedTime(): String {

        // A null orderTime returns an empty string at once through the elvis return, so conversion
        // only ever sees a real time string.
        val submittedTime = DateTimeHelper.convertUtcToLocalTime(
            orderTime ?: return "", DateTimeHelper.DATE_FORMAT_18
        )
        return "${TraversalApp.localizedString("submitted_button")}: $submittedTime"
    }

    // Naming the companion CREATOR gives Java the static CREATOR field that Android looks up when
    // unparcelling this class.
    companion object CREATOR : Parcelable.Creator<ETSOrderInfo> {
        // Ids of the input pods that hold the order's details
        private const val INPUT_POD_ID_COUNTRY = 100101003
        /**
         * These ids are compared with Pods.id in getServiceInformation, and the three must stay
         * distinct for the when branches to differ.
         */
        private const val INPUT_POD_ID_SERVICE_TYPE = 100101000
        private const val INPUT_POD_PROCESS_TIME = 100101001

        override fun createFromParcel(parcel: Parcel): ETSOrderInfo {
            return ETSOrderInfo(parcel)
        }

        override fun newArray(size: Int): Array<ETSOrderInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Must write the values in the same order and with the same presence flags and size prefixes
    // that the Parcel constructor reads. Nested objects are written with flags 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(status)
        parcel.writeString(user_id)
        if (orgId != null) {
            parcel.writeInt(1)
            parcel.writeInt(orgId)
        } else {
            parcel.writeInt(0)
        }
        if (serviceId != null) {
            parcel.writeInt(1)
            parcel.writeInt(serviceId)
        } else {
            parcel.writeInt(0)
        }
        if (service != null) {
            parcel.writeInt(1)
            service.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (shipment != null) {
            parcel.writeInt(1)
            shipment.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (price != null) {
            parcel.writeInt(1)
            price.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(paymentId)
        if (payment != null) {
            parcel.writeInt(1)
            payment.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (inputPods != null) {
            parcel.writeInt(1)
            parcel.writeInt(inputPods.size)
            inputPods.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(orderTime)
        if (tasks != null) {
            parcel.writeInt(1)
            parcel.writeInt(tasks.size)
            tasks.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (cart != null) {
            parcel.writeInt(1)
            cart.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (summary != null) {
            parcel.writeInt(1)
            summary.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (config != null) {
            parcel.writeInt(1)
            // config is a var, so Kotlin cannot smart-cast it after the null check. The safe call
            // stands in for the cast, and the flag already written is 1.
            config?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (outputFiles != null) {
            parcel.writeInt(1)
            // outputFiles is also a var, so its size needs the non-null assertion. The size must
            // come before the entries, because the reader sizes the map and loops on it.
            parcel.writeInt(outputFiles!!.size)
            outputFiles?.forEach { (k, v) ->
                parcel.writeString(k)
                // Each value follows its key string, which is the pairing the constructor reads
                // back.
                v.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (currentCart != null) {
            parcel.writeInt(1)
            currentCart.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // airportName is written last, matching the final readString in the constructor.
        parcel.writeString(airportName)
    }
}
