/*
 * Wraps each profile and account endpoint of TraversalApi in a method that returns observable
 * results. Each method creates an anonymous NetworkDirectResource whose createCall builds one
 * service call from a RequestWithToken, then returns that resource's asLiveData(). The methods
 * share no mutable state beyond the two constructor fields, so they can be called in any order,
 * and each call yields its own LiveData. The token always goes first, passed through
 * String.format, followed by whatever ids and body that endpoint takes. Missing request parts
 * become empty strings, zero ids or default-constructed models, except in the two account methods,
 * which require a body.
 */
package io.ralsavan.traversal.repositoriy

import androidx.lifecycle.LiveData
import io.ralsavan.traversal.ThreadPools
import io.ralsavan.traversal.api.TraversalApi
import io.ralsavan.traversal.model.AccountInformation
import io.ralsavan.traversal.model.EmergencyContact
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.MembershipInfo
import io.ralsavan.traversal.model.Passport
import io.ralsavan.traversal.model.TravelVisa
import io.ralsavan.traversal.model.apirequest.DeleteUserDataRequest
import io.ralsavan.traversal.model.apirequest.ProfileDetails
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apiresponse.AddressesBook
import io.ralsavan.traversal.model.apiresponse.ContactsBook
import io.ralsavan.traversal.model.apiresponse.DataResponse
import io.ralsavan.traversal.model.apiresponse.ListProviderResponse
import io.ralsavan.traversal.model.apiresponse.Memberships
import io.ralsavan.traversal.model.apiresponse.PassportsBook
import io.ralsavan.traversal.model.apiresponse.Visas
import io.ralsavan.traversal.resource.Resource
import okhttp3.ResponseBody

/**
 * Built from a ThreadPools instance and the TraversalApi service. Every method below reads its
 * request inside createCall, so the request's fields are read whenever createCall runs rather than
 * copied when the method is entered.
 */
class TravelDocumentRepository constructor(
    private val appExecutors: ThreadPools,
    private val traversalService: TraversalApi


) {
    /**
     * Adds a mailing address to a profile. With a request whose requestBody is null, the call
     * still goes out with profile id "" and a blank MailingAddress(), so an empty request is not
     * rejected at this layer.
     */
    fun addAddress(request: RequestWithToken<ProfileDetails<MailingAddress>>): LiveData<Resource<DataResponse<MailingAddress>>> {
        return object : NetworkDirectResource<DataResponse<MailingAddress>>() {
            /**
             * String.format with "%s" turns the token into its text form. A null token becomes the
             * text null here rather than throwing, and every method below formats its token the
             * same way.
             */
            override fun createCall() =
                traversalService.addAddressBook(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody?.profileId ?: "", request.requestBody?.data ?: MailingAddress()
                )
        }.asLiveData()
    }

    /**
     * Same shape as addAddress, for emergency contacts. It sends the token, then the profile id or
     * "", then the contact or a blank EmergencyContact().
     */
    fun addContact(request: RequestWithToken<ProfileDetails<EmergencyContact>>): LiveData<Resource<DataResponse<EmergencyContact>>> {
        return object : NetworkDirectResource<DataResponse<EmergencyContact>>() {
            override fun createCall() =
                traversalService.createContact(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody?.profileId ?: "", request.requestBody?.data ?: EmergencyContact()
                )
        }.asLiveData()
    }

    /**
     * Adds a membership record. A missing body falls back to profile id "" and a blank
     * MembershipInfo(), as in the other add methods.
     */
    fun addMembership(request: RequestWithToken<ProfileDetails<MembershipInfo>>): LiveData<Resource<DataResponse<MembershipInfo>>> {
        return object : NetworkDirectResource<DataResponse<MembershipInfo>>() {
            override fun createCall() =
                traversalService.addMembership(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody?.profileId ?: "", request.requestBody?.data ?: MembershipInfo()
                )
        }.asLiveData()
    }

    /**
     * Adds a passport, with the same fallbacks: profile id "" and a blank Passport() when the body
     * or its parts are null.
     */
    fun addPassport(request: RequestWithToken<ProfileDetails<Passport>>): LiveData<Resource<DataResponse<Passport>>> {
        return object : NetworkDirectResource<DataResponse<Passport>>() {
            override fun createCall() =
                traversalService.createPassport(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody?.profileId ?: "", request.requestBody?.data ?: Passport()
                )
        }.asLiveData()
    }

    /**
     * Adds a travel visa. A missing body sends profile id "" and a blank TravelVisa().
     */
    fun addVisa(request: RequestWithToken<ProfileDetails<TravelVisa>>): LiveData<Resource<DataResponse<TravelVisa>>> {
        return object : NetworkDirectResource<DataResponse<TravelVisa>>() {
            override fun createCall() =
                traversalService.createTravelerVisa(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody?.profileId ?: "", request.requestBody?.data ?: TravelVisa()
                )
        }.asLiveData()
    }

    /**
     * Deletes one address. Here requestBody.data carries the numeric record id rather than a
     * model, so ProfileDetails<Int> is used. A null body sends profile id "" and record id 0. The
     * reply is kept as a raw ResponseBody, not parsed into a model.
     */
    fun deleteAddress(request: RequestWithToken<ProfileDetails<Int>>): LiveData<Resource<ResponseBody>> {
        return object : NetworkDirectResource<ResponseBody>() {
            override fun createCall() =
                traversalService.deleteAddressBook(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody?.profileId ?: "", request.requestBody?.data ?: 0
                )
        }.asLiveData()
    }

    /**
     * Deletes one emergency contact by numeric id, with the same fallbacks of "" and 0 as
     * deleteAddress.
     */
    fun deleteContact(request: RequestWithToken<ProfileDetails<Int>>): LiveData<Resource<ResponseBody>> {
        return object : NetworkDirectResource<ResponseBody>() {
            override fun createCall() =
                traversalService.deleteContactBook(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody?.profileId ?: "", request.requestBody?.data ?: 0
                )
        }.asLiveData()
    }

    /**
     * Deletes one membership by numeric id. A missing profile id or record id falls back to "" and
     * 0.
     */
    fun deleteMembership(request: RequestWithToken<ProfileDetails<Int>>): LiveData<Resource<ResponseBody>> {
        return object : NetworkDirectResource<ResponseBody>() {
            override fun createCall() =
                traversalService.deleteTravelerMembership(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody?.profileId ?: "", request.requestBody?.data ?: 0
                )
        }.asLiveData()
    }

    /**
     * Deletes one passport by numeric id, with the same "" and 0 fallbacks.
     */
    fun deletePassport(request: RequestWithToken<ProfileDetails<Int>>): LiveData<Resource<ResponseBody>> {
        return object : NetworkDirectResource<ResponseBody>() {
            override fun createCall() =
                traversalService.deletePassport(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody?.profileId ?: "", request.requestBody?.data ?: 0
                )
        }.asLiveData()
    }

    /**
     * Unlike the record deletes, this method sends the whole DeleteUserDataRequest as the body and
     * has no fallback. The !! throws NullPointerException inside createCall when requestBody is
     * null. The reply is parsed as AccountInformation instead of being returned as a ResponseBody.
     */
    fun deleteUserProfile(request: RequestWithToken<DeleteUserDataRequest>): LiveData<Resource<AccountInformation>> {
        return object : NetworkDirectResource<AccountInformation>() {
            override fun createCall() =
                traversalService.deleteUserData(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody!!
                )
        }.asLiveData()
    }

    /**
     * Deletes one visa by numeric id. A null body sends profile id "" and id 0.
     */
    fun deleteVisa(request: RequestWithToken<ProfileDetails<Int>>): LiveData<Resource<ResponseBody>> {
        return object : NetworkDirectResource<ResponseBody>() {
            override fun createCall() =
                traversalService.deleteTravelerVisa(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody?.profileId ?: "", request.requestBody?.data ?: 0
                )
        }.asLiveData()
    }

    /**
     * Only profileId is read from the ProfileDetails<String>. Its data string is never passed to
     * the service, so callers can leave it empty. A missing profile id is sent as "".
     */
    fun getAddresses(request: RequestWithToken<ProfileDetails<String>>): LiveData<Resource<AddressesBook>> {
        return object : NetworkDirectResource<AddressesBook>() {
            override fun createCall() =
                traversalService.getAddressBook(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody?.profileId ?: ""
                )
        }.asLiveData()
    }

    /**
     * Fetches the contact book for one profile, using only the profile id, or "" when it is
     * absent.
     */
    fun getContacts(request: RequestWithToken<ProfileDetails<String>>): LiveData<Resource<ContactsBook>> {
        return object : NetworkDirectResource<ContactsBook>() {
            override fun createCall() =
                traversalService.getContactBook(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody?.profileId ?: ""
                )
        }.asLiveData()
    }

    /**
     * Fetches the memberships of one profile. As with the other reads, the data field of the
     * request is ignored.
     */
    fun getMemberships(request: RequestWithToken<ProfileDetails<String>>): LiveData<Resource<Memberships>> {
        return object : NetworkDirectResource<Memberships>() {
            override fun createCall() =
                traversalService.getMemberships(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody?.profileId ?: ""
                )
        }.asLiveData()
    }

    /**
     * Fetches the passports of one profile by profile id, or "" when no body is given.
     */
    fun getPassports(request: RequestWithToken<ProfileDetails<String>>): LiveData<Resource<PassportsBook>> {
        return object : NetworkDirectResource<PassportsBook>() {
            override fun createCall() =
                traversalService.getPassports(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody?.profileId ?: ""
                )
        }.asLiveData()
    }

    /**
     * Here the request body is a bare String, passed as the second argument, or "" when it is
     * absent. No profile id or record id is involved in this call.
     */
    fun getProvider(request: RequestWithToken<String>): LiveData<Resource<ListProviderResponse>> {
        return object : NetworkDirectResource<ListProviderResponse>() {
            override fun createCall() =
                traversalService.getMembershipProviders(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody ?: ""
                )
        }.asLiveData()
    }

    /**
     * Fetches the visas of one profile. This is the last of the read methods, and each of them
     * sends only the token and the profile id.
     */
    fun getVisas(request: RequestWithToken<ProfileDetails<String>>): LiveData<Resource<Visas>> {
        return object : NetworkDirectResource<Visas>() {
            override fun createCall() =
                traversalService.getVisas(
                    String.format(
                        "%s",
                        request.authToken
                    ), request.requestBody?.profileId ?: ""
                )
        }.asLiveData()
    }

    /**
     * The id travels separately, so it is cleared from the copy that is sent as body.
     */
    fun updateAddress(request: RequestWithToken<ProfileDetails<MailingAddress>>): LiveData<Resource<DataResponse<MailingAddress>>> {
        // Suppose data has id X. Then X is sent as the record id, and the body is a copy whose id
        // is null. The caller's object is not modified, because a data class copy builds a new
        // instance. Without data, the id falls back to "" rather than the 0 used by the other
        // update methods, and a blank MailingAddress() is sent.
        return object : NetworkDirectResource<DataResponse<MailingAddress>>() {
            override fun createCall() =
                traversalService.updateAddressBook(
                    String.format(
                        "%s",
                        request.authToken
                    ),
                    request.requestBody?.profileId ?: "",
                    request.requestBody?.data?.id ?: "",
                    request.requestBody?.data?.copy(id=null) ?: MailingAddress()
                )
        }.asLiveData()
    }

    /**
     * Splits the contact the same way, with a numeric fallback. For example, a contact with id 12
     * is sent as record id 12 plus a body copy whose id is null. A null body sends id 0 and a
     * blank EmergencyContact().
     */
    fun updateContact(request: RequestWithToken<ProfileDetails<EmergencyContact>>): LiveData<Resource<DataResponse<EmergencyContact>>> {
        return object : NetworkDirectResource<DataResponse<EmergencyContact>>() {
            override fun createCall() =
                traversalService.updateContact(
                    String.format(
                        "%s",
                        request.authToken
                    ),
                    request.requestBody?.profileId ?: "",
                    request.requestBody?.data?.id ?: 0,
                    request.requestBody?.data?.copy(id=null) ?: EmergencyContact()
                )
        }.asLiveData()
    }

    /**
     * Sends the membership id separately and a copy of the membership with id cleared. A missing
     * id becomes 0, and a missing membership becomes a blank MembershipInfo().
     */
    fun updateMembership(request: RequestWithToken<ProfileDetails<MembershipInfo>>): LiveData<Resource<DataResponse<MembershipInfo>>> {
        return object : NetworkDirectResource<DataResponse<MembershipInfo>>() {
            override fun createCall() =
                traversalService.updateMembership(
                    String.format(
                        "%s",
                        request.authToken
                    ),
                    request.requestBody?.profileId ?: "",
                    request.requestBody?.data?.id ?: 0,
                    request.requestBody?.data?.copy(id=null) ?: MembershipInfo()
                )
        }.asLiveData()
    }

    /**
     * For example, a passport with id 3 is sent as record id 3 plus a copy with id null. Without
     * data, the call sends id 0 and a blank Passport().
     */
    fun updatePassport(request: RequestWithToken<ProfileDetails<Passport>>): LiveData<Resource<DataResponse<Passport>>> {
        return object : NetworkDirectResource<DataResponse<Passport>>() {
            override fun createCall() =
                traversalService.updatePassport(
                    String.format(
                        "%s",
                        request.authToken
                    ),
                    request.requestBody?.profileId ?: "",
                    request.requestBody?.data?.id ?: 0,
                    request.requestBody?.data?.copy(id=null)  ?: Passport()
                )
        }.asLiveData()
    }

    /**
     * The account id comes from request.id on the wrapper, not from the body, and it is the third
     * argument, after the body. The body itself is mandatory: the !! throws when requestBody is
     * null at the moment createCall runs. A null id is sent as "".
     */
    fun updateUserProfile(request: RequestWithToken<AccountInformation>): LiveData<Resource<AccountInformation>> {
        return object : NetworkDirectResource<AccountInformation>() {
            override fun createCall() =
                traversalService.updateAccount(
                    String.format(
                        "%s",
                        request.authToken
                    ),
                    request.requestBody!!,
                    request.id ?: ""
                )
        }.asLiveData()
    }

    /**
     * Sends the visa id separately from a copy of the visa with id null. A missing id becomes 0,
     * and a missing visa becomes a blank TravelVisa().
     */
    fun updateVisa(request: RequestWithToken<ProfileDetails<TravelVisa>>): LiveData<Resource<DataResponse<TravelVisa>>> {
        return object : NetworkDirectResource<DataResponse<TravelVisa>>() {
            override fun createCall() =
                traversalService.updateTravelerVisa(
                    String.format(
                        "%s",
                        request.authToken
                    ),
                    request.requestBody?.profileId ?: "",
                    request.requestBody?.data?.id ?: 0,
                    request.requestBody?.data?.copy(id=null) ?: TravelVisa()
                )
        }.asLiveData()
    }
}
