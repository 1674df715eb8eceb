/*
 * Fills an application's form pods from a traveler profile the user picks. A click on the
 * use-profile control opens the traveler overview. When a profile comes back, its id becomes the
 * token and the distinct first segments of the pods' profile strings become profilePodPath.
 * loadProfileForPath then issues a view-model request for the head of that path and calls
 * navigateNext once the path is empty. applyProfileToPod and setPodValueFromObject read each pod's
 * "key:field[:group]" profile string and copy the matching value into the pod from VisaApplyStore
 * or from this class's contact, address and passport lists, recursing into sub-pods chosen by the
 * new value.
 */
package io.ralsavan.traversal.navigate

import android.content.Context
import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.databinding.ProfileHeaderBinding
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.EmergencyContact
import io.ralsavan.traversal.model.FirstElementInProfilePods
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.Passport
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.SpecialSecondElementInProfilePods
import io.ralsavan.traversal.model.TravelerProfile
import io.ralsavan.traversal.model.apirequest.ETSConfig
import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest
import io.ralsavan.traversal.model.apirequest.ProfileDetails
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UpdateETSRequest
import io.ralsavan.traversal.model.apiresponse.AddTravelerProfileResponse
import io.ralsavan.traversal.payment.orders.PaymentDetailsFragment
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.ets_service.ExtraServiceFragment
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper

/**
 * Abstract base that keeps the loaded profile books and the queue of books still to request.
 * Subclasses implement the navigation, saving, validation and cart steps declared below.
 */
abstract class ProfilePodsBase(navigationController: FragmentNavigator) :
    ExtraServiceFragment() {
    /**
     * Stores the navigator passed to the constructor on the inherited navigationController, before
     * any click or payment method can use it.
     */
    init {
        this.navigationController = navigationController
    }
    /**
     * Must be assigned before a null overview result arrives, because that branch reads
     * fragment.applicationId; reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: SingleAppViewFragment
    lateinit var profileViewModel: ProfileViewModel
    lateinit var binding: AutoClearedValue<ProfileHeaderBinding>

    /**
     * Id of the profile picked in the overview, sent with every profile request. The PERSONAL_INFO
     * request needs it non-null.
     */
    var token: String? = null
    var profileName: String? = null
    var profileSelected = false
    /**
     * Profile books read by applyProfileToPod. While a list is null, lookups against it match
     * nothing and the pod is left unfilled.
     */
    var mailingAddresses: MutableList<MailingAddress>? = null
    var emergencyContacts: MutableList<EmergencyContact>? = null
    var passports: MutableList<Passport>? = null
    var pendingUpdate = false
    var skipValidation = false
    /**
     * Queue of book keys still to load. loadProfileForPath only ever reads index 0.
     */
    var profilePodPath: MutableList<String> = ArrayList()
    val selectedProfileIds = HashSet<String>()

    /**
     * Cleared by applyProfileToPod when passports exist but none fits a pod. Nothing in this class
     * sets it back to true.
     */
    var passportsValid = true
    abstract val isValidInput: Boolean
    /**
     * Read by openPaymentInfo. When it is null, no payment details are opened.
     */
    abstract val pendingProfileId: String?


    fun loadProfileForPath(context: Context) {
        // Works through profilePodPath head-first. A recognised key issues one request and
        // returns, an unknown key is dropped and the next one is tried, and an empty path ends in
        // navigateNext. Recognised keys are not removed here, so the head stays in place until
        // something else shortens the list. Example: ["x", CONTACT_BOOK] drops "x", then requests
        // contacts.
        if (this.profilePodPath.size > 0) {
            val loadingProfile = this.profilePodPath[0]
            if (FirstElementInProfilePods.PERSONAL_INFO.value == loadingProfile) {
                // token!! throws NullPointerException if no profile has been picked yet.
                this.profileViewModel.setTravelerRequest(RequestWithToken(context, this.token!!))
            } else if (FirstElementInProfilePods.CORP_INFO.value == loadingProfile) {
                this.profileViewModel.setProfileCorpInfoRequest(GetUserInfoRequest(context))
            } else if (FirstElementInProfilePods.CONTACT_BOOK.value == loadingProfile) {
                // Each book request wraps ProfileDetails with an empty first argument and the
                // token, which may be null here.
                val request = ProfileDetails("", this.token)
                this.profileViewModel.setContactsRequest(RequestWithToken(context, request))
            } else if (FirstElementInProfilePods.ADDRESS_BOOK.value == loadingProfile) {
                val request = ProfileDetails("", this.token)
                this.profileViewModel.setAddressesRequest(RequestWithToken(context, request))
            } else if (FirstElementInProfilePods.PASSPORT_BOOK.value == loadingProfile) {
                val request = ProfileDetails("", this.token)
                this.profileViewModel.setPassportsRequest(RequestWithToken(context, request))
            } else {
                // Recursion goes one level deep for each leading unknown key.
                this.profilePodPath.removeAt(0)
                loadProfileForPath(context)
            }
        }
        else {
            this.navigateNext()
        }
    }

    /**
     * Called by loadProfileForPath once no keys are left to load.
     */
    abstract fun navigateNext()

    abstract fun refreshPage()
    abstract fun submitApplication()
    abstract fun validateApplication(context: Context)
    abstract fun addToCart(context: Context)
    abstract fun saveApplication(context: Context)
    abstract fun onUpdateResult(result: Pair<String, Int>)
    abstract fun onProfileAdded(context: Context, response: AddTravelerProfileResponse?)
    abstract fun onProfileAddFailed(context: Context, response: AddTravelerProfileResponse?)
    abstract fun showPodsPage(context: Context)
    abstract fun loadSavedApplications(context: Context)
    abstract fun showAddTraveler(context: Context)
    /**
     * Used by applyProfileToPod for passport pods that carry no group id.
     */
    abstract val defaultPassport:Passport?

    fun openPaymentInfo() {
        // If a PaymentDetailsFragment is already registered with the navigator, the top fragment
        // is popped instead of opening another one.
        if (this.navigationController.hasFragment(PaymentDetailsFragment::class.java.simpleName)) {
            this.navigationController.popTop()
        }
        else {
            val id = this.pendingProfileId
            if (id != null) {
                this.navigationController.showPaymentDetailsCart(id)
            }
        }
    }

    fun setCartViewModel(cartViewModel: CartViewModel?) {
    }

    /**
     * Dispatches on the clicked view's id. Ids not listed are ignored.
     */
    override fun onSingleClick(view: View) {
        val context = view.context
        when (view.id) {
            R.id.btnAddToCart -> this.addToCart(context)
            R.id.cbSaveApplication -> this.saveApplication(context)
            R.id.tvUseProfile -> {
                // The pod list built at the end of this call is passed to the overview. The same
                // call is repeated inside the callback to build the load path.
                navigationController.showTravelerOverview(true, object : ResultCallback<Pair<TravelerProfile?, Boolean?>?> {
                    override fun onResult(result: Pair<TravelerProfile?, Boolean?>?) {
                        if (result?.first != null) {
                            token = result?.first?.id
                            profileName = result?.first?.fullNameOnly
                            // second!! throws if the overview returns a profile with a null flag.
                            profileSelected = result.second!!

                            val profileIds = HashSet<String>()
                            val pods = getPodWithOptionChoice(null, true, false, false, false,true,category2 == CategoryList.support_document.name,false)

                            // split always returns at least one element, so this keeps exactly the
                            // pods whose profile is non-null.
                            val profilePods: List<Pods> = pods.filter {
                                if (it.profile != null) {
                                    val ele = it.profile!!.split(":")
                                    ele.isNotEmpty()
                                }
                                else {
                                    false
                                }
                            }

                            // The HashSet keeps each book key once, so each book is requested only
                            // once. Example: profiles "A:x", "A:y" and "B:z" give the keys {A, B}.
                            // The request order follows the set's iteration order, not the pod
                            // order.
                            profilePods.forEach {
                                if (it.profile != null) {
                                    val ele = it.profile!!.split(":")
                                    profileIds.add(ele[0])
                                }
                            }
                            // Replaces any path left over from an earlier selection.
                            profilePodPath = ArrayList(profileIds)
                            loadProfileForPath(context)
                        }
                        else {
                            // No profile chosen: an order update is sent with an empty ETS config.
                            // parseInt throws if applicationId is not numeric.
                            pendingUpdate = true
                            // A null result or a null flag both give false.
                            profileSelected = result?.second ?: false
                            val request = RequestWithToken(
                                UpdateETSRequest(ETSConfig(""), Integer.parseInt(fragment.applicationId))
                            )
                            viewModel.setUpdateOrderRequest(request)
                        }
                    }
                }, this.getPodWithOptionChoice(null, true, false, false, false, true, category2 == CategoryList.support_document.name, false)
                )
            }
            R.id.tvPaymentInfoDetails -> this.openPaymentInfo()
            else -> {}
        }
    }

    /**
     * Fills the pod from the book named by the first ':' part of its profile string and returns
     * true when it handled the pod. Key matching ignores case. PERSONAL_INFO and CORP_INFO always
     * return true, even when the matching VisaApplyStore object is null. Book keys return true
     * only when a record was chosen; every other case returns false. After a value is set, the
     * sub-pods listed in optionChoice under that value are filled the same way, recursively. A
     * failed cast during that step is swallowed.
     */
    fun applyProfileToPod(pods: Pods): Boolean {
        // A null profile gives an empty list, so the method returns false.
        val profileParts: List<String> = pods.profile?.split(":") ?: listOf()
        if (profileParts.isNotEmpty()) {
            val profileKey = profileParts[0]
            if (profileKey.equals(FirstElementInProfilePods.PERSONAL_INFO.value, true) ||
                profileKey.equals(FirstElementInProfilePods.CORP_INFO.value, true)) {

                if (profileKey.equals(FirstElementInProfilePods.PERSONAL_INFO.value, true)) {
                    if (VisaApplyStore.travelerProfile != null)
                        this.setPodValueFromObject(pods, VisaApplyStore.travelerProfile!!)
                    pods.optionChoice?.let {
                        try {
                            val podsToUpdate = it[pods.value] as ArrayList<Pods>?
                            podsToUpdate?.forEach { sPod -> applyProfileToPod(sPod) }
                        }
                        catch (e: Exception) {}
                    }
                    return true
                }
                else {
                    if (VisaApplyStore.corporationInfo != null)
                        this.setPodValueFromObject(pods, VisaApplyStore.corporationInfo!!)
                    pods.optionChoice?.let {
                        try {
                            val podsToUpdate = it[pods.value] as ArrayList<Pods>?
                            podsToUpdate?.forEach { sPod -> applyProfileToPod(sPod) }
                        }
                        catch (e: Exception) {}
                    }
                    return true
                }
            }

            var dataGroupId:String? = null
            // Only a three-part string carries a group id. Example: "BOOK:name:kind-home" gives
            // dataGroupId "kind-home".
            if (profileParts.size == 3) {
                dataGroupId = profileParts[2]
            }

            if (profileKey.equals(FirstElementInProfilePods.CONTACT_BOOK.value, true)) {
                if (dataGroupId != null) {
                    // The group id must split on '-' into exactly two parts: a field name and its
                    // expected value. A value that itself contains '-' produces more parts and
                    // matches nothing.
                    val groupId = dataGroupId.split("-")
                    // filter by the field name and value given in the group id
                    var pickedContacts: List<EmergencyContact> = if (groupId.size == 2 && this.emergencyContacts!= null) {
                        this.emergencyContacts!!.filter { contact ->
                            CommonHelper.getFieldValueBaseOnSerializedName(contact, groupId[0]) == groupId[1]
                        }.sortedWith(EmergencyContactComparator())
                    } else {
                        ArrayList()
                    }

                    // A contact is used only when exactly one matches. Zero or several matches
                    // leave the pod unchanged and end in false, as does a contact pod with no
                    // group id.
                    if (pickedContacts.size == 1) {
                        pickedContacts[0].let { contact ->
                            pods.value = CommonHelper.getFieldValueBaseOnSerializedName(contact, profileParts[1])
                            pods.optionChoice?.let {
                                try {
                                    val podsToUpdate = it[pods.value] as ArrayList<Pods>?
                                    podsToUpdate?.forEach { sPod -> applyProfileToPod(sPod) }
                                }
                                catch (e: Exception) {}
                            }
                            return true
                        }
                    }
                }
            }
            else if (profileKey.equals(FirstElementInProfilePods.ADDRESS_BOOK.value, true)) {
                if (dataGroupId != null) {
                    val groupId = dataGroupId.split("-")
                    // filter by the field name and value given in the group id
                    var pickedAddresses: List<MailingAddress> = if (groupId.size == 2 && this.mailingAddresses!= null) {
                        this.mailingAddresses!!.filter { address ->
                            CommonHelper.getFieldValueBaseOnSerializedName(address, groupId[0]) == groupId[1]
                        }.sortedWith(MailingAddressComparator())
                    } else {
                        ArrayList()
                    }

                    // Follows the same exactly-one rule as contacts.
                    if (pickedAddresses.size == 1) {
                        pickedAddresses[0].let { address ->
                            pods.value = CommonHelper.getFieldValueBaseOnSerializedName(address, profileParts[1])
                            pods.optionChoice?.let {
                                try {
                                    val podsToUpdate = it[pods.value] as ArrayList<Pods>?
                                    podsToUpdate?.forEach { sPod -> applyProfileToPod(sPod) }
                                }
                                catch (e: Exception) {}
                            }
                            return true
                        }
                    }
                }
                else {
                    // Without a group id, the first address flagged primary is used. If none is
                    // flagged, the pod is left unchanged and false is returned.
                    var pickedAddress: MailingAddress? = null
                    if (this.mailingAddresses != null) {
                        pickedAddress = this.mailingAddresses!!.firstOrNull { it.primaryAddress == true }
                    }
                    if (pickedAddress != null) {
                        pickedAddress.let { address ->
                            pods.value = CommonHelper.getFieldValueBaseOnSerializedName(address, profileParts[1])
                            pods.optionChoice?.let {
                                try {
                                    val podsToUpdate = it[pods.value] as ArrayList<Pods>?
                                    podsToUpdate?.forEach { sPod -> applyProfileToPod(sPod) }
                                }
                                catch (e: Exception) {}
                            }
                            return true
                        }
                    }
                }
            }
            else if (profileKey.equals(FirstElementInProfilePods.PASSPORT_BOOK.value, true)) {
                if (dataGroupId != null) {
                    val groupId = dataGroupId.split("-")
                    // filter by the field name and value given in the group id
                    val pickedPassports: List<Passport> = if (groupId.size == 2 && this.passports != null) {
                        this.passports!!.filter { passport ->
                            CommonHelper.getFieldValueBaseOnSerializedName(passport, groupId[0]) == groupId[1]
                        }.sortedWith(PassportPrimaryComparator())
                    } else {
                        ArrayList()
                    }

                    // When passports are loaded but none matches the group, passports are marked
                    // invalid and the method then returns false.
                    if (this.passports?.size ?: 0 > 0 && pickedPassports.isEmpty()) {
                        this.passportsValid = false
                    }

                    // Unlike contacts and addresses, several matches are allowed here; the first
                    // one after sorting is used.
                    if (pickedPassports.isNotEmpty()) {
                        pickedPassports[0].let { passport ->
                            pods.value = CommonHelper.getFieldValueBaseOnSerializedName(passport, profileParts[1])
                            pods.optionChoice?.let {
                                try {
                                    val podsToUpdate = it[pods.value] as ArrayList<Pods>?
                                    podsToUpdate?.forEach { sPod -> applyProfileToPod(sPod) }
                                }
                                catch (e: Exception) {}
                            }
                            return true
                        }
                    }
                }
                else {
                    // Comes from the subclass. A null default with passports loaded marks
                    // passports invalid below.
                    val defaultPassport = this.defaultPassport
                    if (defaultPassport != null) {
                        defaultPassport.let { passport ->
                            pods.value = CommonHelper.getFieldValueBaseOnSerializedName(passport, profileParts[1])
                            pods.optionChoice?.let {
                                try {
                                    val podsToUpdate = it[pods.value] as ArrayList<Pods>?
                                    podsToUpdate?.forEach { sPod -> applyProfileToPod(sPod) }
                                }
                                catch (e: Exception) {}
                            }
                            return true
                        }
                    }
                    else if ((this.passports?.size ?: 0) > 0) {
                        this.passportsValid = false
                    }
                }
            }
        }
        return false
    }

    /**
     * Copies one value from mObject into the pod, using the field part of its profile string. A
     * dotted field "group.name" reads name from the nested object group, except for
     * TRAVEL_HISTORY, which gathers values across the traveler's history list. An undotted field
     * is read directly from mObject. Every path except the history one ends by checking the value
     * against the pod's options and clearing the display and error.
     */
    fun setPodValueFromObject(pods: Pods, mObject:Any) {
        val profileParts = pods.profile?.split(":")
        // it[1] requires the profile string to have at least two ':' parts.
        val fieldParts = profileParts?.let { it[1].split(".") }
        // Example: "KEY:group.name" gives specialElement "group" and element "name". "KEY:name"
        // gives null, so the direct lookup below is used.
        val specialElement = if (fieldParts?.size ?: 0 > 1) {
            fieldParts?.get(0)
        } else {
            null
        }

        val elementValue:Any? =
            if (specialElement != null) {
                val element = fieldParts?.get(1)
                if (specialElement == SpecialSecondElementInProfilePods.TRAVEL_HISTORY.value) {
                    // For any other object type, the method returns and leaves the pod untouched.
                    if (mObject is TravelerProfile) {
                        val dataGroupId =
                            if (profileParts?.size == 3) {
                                profileParts[2]
                            } else {
                                null
                            }
                        val groupId = dataGroupId?.split("-")

                        // sortedWith is stable, so the second sort decides the order: country
                        // descending, then exit date descending within each country.
                        var filteredHistories:List<TravelerProfile.TravelHistory>? = mObject.travelHistory
                            ?.sortedWith(TravelHistoryExitDateComparator())
                            ?.sortedWith(TravelHistoryCountryComparator())

                        // keep the histories dated before (">") or after the current date moved by the given period
                        if (groupId?.size == 2) {
                            // groupId[1] is read as an operator character, a number and a unit
                            // character. Example: ">12M" gives otype ">", period "12" and unit
                            // "M". toInt throws NumberFormatException on a non-numeric middle, and
                            // a history with no date throws through !!.
                            filteredHistories = filteredHistories?.filter { history ->
                                val otype = groupId[1].substring(0,1)
                                val unit = groupId[1].substring(groupId[1].length - 1)
                                val period = groupId[1].substring(1,groupId[1].length - 1)
                                val today = DateTimeHelper.convertUtcToLocalTime(DateTimeHelper.getCurrentDateTimeUTC())
                                if (otype == ">") {
                                    if (today != null) VisaHelper.addDate(today, unit, period.toInt(), false)
                                    val historyTime = DateTimeHelper.convertUtcToLocalTime(CommonHelper.getFieldValueBaseOnSerializedName(history, groupId[0]) as String?)
                                    historyTime!! < today!!
                                } else {
                                    if (today != null) VisaHelper.addDate(today, unit, period.toInt(), false)
                                    val historyTime = DateTimeHelper.convertUtcToLocalTime(CommonHelper.getFieldValueBaseOnSerializedName(history, groupId[0]) as String?)
                                    historyTime!! > today!!
                                }
                            }
                        }

                        // the distinct values of all remaining histories are set as a multiple value
                        if (filteredHistories?.size ?: 0 > 0) {
                            val displays: MutableList<String> = ArrayList()
                            filteredHistories?.forEach { history ->
                                (CommonHelper.getFieldValueBaseOnSerializedName(history, element ?: "") as String).let {
                                    if (!displays.contains(it)) {
                                        displays.add(it)
                                    }
                                }
                            }
                            pods.value = displays
                            pods.valueDisplay = null
                            pods.error = null
                            return
                        }
                    }
                    // The travel-history branch never reaches the options check below.
                    return
                }
                else {
                    // Reads the nested object named by the first dotted part, then the named field
                    // from it.
                    val nestedValue = CommonHelper.getFieldValueBaseOnSerializedName(mObject, specialElement)
                    CommonHelper.getFieldValueBaseOnSerializedName(nestedValue, element ?: "")
                }

            } else {
                CommonHelper.getFieldValueBaseOnSerializedName(mObject, profileParts?.get(1) ?: "")
            }
        // Without options, any value, including null, is stored as it is. With options, a non-null
        // value must be a String in that list or the pod is cleared. Example: options ["A","B"]
        // and value "C" give null.
        if (elementValue == null || pods.options == null) {
            pods.value = elementValue
        }
        else {
            if (pods.options!!.contains(elementValue as String)) {
                pods.value = elementValue
            } else {
                pods.value = null
            }
        }
        pods.valueDisplay = null
        pods.error = null
    }

    /**
     * Orders contacts by full name, ascending. Like the other comparators, it casts its arguments
     * and throws ClassCastException on any other type.
     */
    protected class EmergencyContactComparator<T>: Comparator<T> {
        override fun compare(a: T, b: T): Int =
            compareValues((a as EmergencyContact).getFullName, (b as EmergencyContact).getFullName)

    }
    /**
     * Ascending order of primaryAddress puts null first, then false, then true.
     */
    protected class MailingAddressComparator<T>: Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues((a as MailingAddress).primaryAddress, (b as MailingAddress).primaryAddress)
        }
    }
    /**
     * Swapping the arguments gives descending exit dates, newest first.
     */
    protected class TravelHistoryExitDateComparator<T>: Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues((b as TravelerProfile.TravelHistory).exitDate, (a as TravelerProfile.TravelHistory).exitDate)
        }
    }
    /**
     * Sorts countries in descending order by swapping the arguments.
     */
    protected class TravelHistoryCountryComparator<T>: Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues((b as TravelerProfile.TravelHistory).country, (a as TravelerProfile.TravelHistory).country)
        }
    }
    /**
     * Descending order of primary puts true first, then false, then null.
     */
    protected class PassportPrimaryComparator<T>: Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues((b as Passport).primary, (a as Passport).primary)
        }

    }
}
