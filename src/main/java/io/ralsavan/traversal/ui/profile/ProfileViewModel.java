/*
 * Holds request-in, result-out pipelines for profile data: contacts, addresses, passports,
 * memberships, visas, providers, corp info, traveler profiles, imports and agency info. Each
 * operation pairs a MutableLiveData request with a LiveData<Resource<...>> result, built once in
 * the constructor by Transformations.switchMap and a matching switch function. A setter stores a
 * request; while the result is observed, switchMap calls the switch, which returns the
 * repository's LiveData, and the result re-emits that stream. Only the latest request per
 * operation is kept, and each result follows only the call made for that request.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.model.CorporationInfo;
import io.ralsavan.traversal.model.EmergencyContact;
import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.model.MembershipInfo;
import io.ralsavan.traversal.model.Passport;
import io.ralsavan.traversal.model.TravelVisa;
import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.model.apirequest.CheckCorpRequest;
import io.ralsavan.traversal.model.apirequest.DeleteUserDataRequest;
import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest;
import io.ralsavan.traversal.model.apirequest.ImportAppToTravelerRequest;
import io.ralsavan.traversal.model.apirequest.ImportPPToTravelerRequest;
import io.ralsavan.traversal.model.apirequest.ProfileDetails;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.AddTravelerProfileResponse;
import io.ralsavan.traversal.model.apiresponse.AddressesBook;
import io.ralsavan.traversal.model.apiresponse.ContactsBook;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.apiresponse.GetAgencyInfoResponse;
import io.ralsavan.traversal.model.apiresponse.ListProviderResponse;
import io.ralsavan.traversal.model.apiresponse.Memberships;
import io.ralsavan.traversal.model.apiresponse.PassportsBook;
import io.ralsavan.traversal.model.apiresponse.Visas;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.ui.maincontainer.MainContainerViewModel;
import io.ralsavan.traversal.util.SingleLiveEvent;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Three of the six repositories go to MainContainerViewModel, in the order account, common, cart,
 * which differs from the constructor's parameter order; accountInformationRepository is also used
 * here for agency info.
 */
public final class ProfileViewModel extends MainContainerViewModel {
    /**
     * Input for userProfileResult; the value is an AccountInformation wrapped with a token, routed
     * to TravelDocumentRepository.updateUserProfile rather than the account repository.
     */
    private final MutableLiveData<RequestWithToken<AccountInformation>> updateUserProfileRequest = new MutableLiveData<>();
    /**
     * Built in the constructor from updateUserProfileRequest; being final it must be assigned
     * there, and it reports whatever LiveData the latest switch call returned.
     */
    private final LiveData<Resource<AccountInformation>> userProfileResult;
    private final MutableLiveData<RequestWithToken<DeleteUserDataRequest>> deleteUserDataRequest = new MutableLiveData<>();
    /**
     * List requests for contacts, addresses, memberships, passports and visas share this
     * ProfileDetails<String> shape, so a request built for one can be set on another without a
     * type error.
     */
    private final MutableLiveData<RequestWithToken<ProfileDetails<String>>> contactsRequest = new MutableLiveData<>();
    private final LiveData<Resource<ContactsBook>> contactsResult;
    /**
     * Add and update for contacts take the same ProfileDetails<EmergencyContact> payload; only the
     * field chosen decides whether addContact or updateContact is called.
     */
    private final MutableLiveData<RequestWithToken<ProfileDetails<EmergencyContact>>> addContactRequest = new MutableLiveData<>();
    private final LiveData<Resource<DataResponse<EmergencyContact>>> addContactResult;
    private final MutableLiveData<RequestWithToken<ProfileDetails<EmergencyContact>>> updateContactRequest = new MutableLiveData<>();
    private final LiveData<Resource<DataResponse<EmergencyContact>>> updateContactResult;
    /**
     * Deletes use ProfileDetails<Integer> payloads, and their results carry a raw okhttp3
     * ResponseBody, so callers read any reply body themselves.
     */
    private final MutableLiveData<RequestWithToken<ProfileDetails<Integer>>> deleteContactRequest = new MutableLiveData<>();
    private final LiveData<Resource<ResponseBody>> deleteContactResult;
    /**
     * Address list input; like the contact list it is ProfileDetails<String>, and its result is an
     * AddressesBook from TravelDocumentRepository.getAddresses.
     */
    private final MutableLiveData<RequestWithToken<ProfileDetails<String>>> addressesRequest = new MutableLiveData<>();
    private final LiveData<Resource<AddressesBook>> addressesResult;
    private final MutableLiveData<RequestWithToken<ProfileDetails<MailingAddress>>> addAddressRequest = new MutableLiveData<>();
    private final LiveData<Resource<DataResponse<MailingAddress>>> addAddressResult;
    private final MutableLiveData<RequestWithToken<ProfileDetails<MailingAddress>>> updateAddressRequest = new MutableLiveData<>();
    private final LiveData<Resource<DataResponse<MailingAddress>>> updateAddressResult;
    private final MutableLiveData<RequestWithToken<ProfileDetails<Integer>>> deleteAddressRequest = new MutableLiveData<>();
    private final LiveData<Resource<ResponseBody>> deleteAddressResult;
    /**
     * Membership list input; its result is a Memberships resource, and add, update and delete
     * follow with MembershipInfo and Integer payloads.
     */
    private final MutableLiveData<RequestWithToken<ProfileDetails<String>>> membershipsRequest = new MutableLiveData<>();
    private final LiveData<Resource<Memberships>> membershipsResult;
    private final MutableLiveData<RequestWithToken<ProfileDetails<MembershipInfo>>> addMembershipRequest = new MutableLiveData<>();
    private final LiveData<Resource<DataResponse<MembershipInfo>>> addMembershipResult;
    private final MutableLiveData<RequestWithToken<ProfileDetails<MembershipInfo>>> updateMembershipRequest = new MutableLiveData<>();
    private final LiveData<Resource<DataResponse<MembershipInfo>>> updateMembershipResult;
    private final MutableLiveData<RequestWithToken<ProfileDetails<Integer>>> deleteMembershipRequest = new MutableLiveData<>();
    /**
     * Unlike the other lists, the provider request wraps a plain String, not ProfileDetails.
     */
    private final MutableLiveData<RequestWithToken<String>> providerRequest = new MutableLiveData<>();
    private final LiveData<Resource<ResponseBody>> deleteMembershipResult;
    /**
     * Emits ListProviderResponse resources fetched through TravelDocumentRepository.getProvider.
     */
    private final LiveData<Resource<ListProviderResponse>> providerResult;
    private final MutableLiveData<RequestWithToken<ProfileDetails<String>>> passportsRequest = new MutableLiveData<>();
    private final LiveData<Resource<PassportsBook>> passportsResult;
    private final MutableLiveData<RequestWithToken<ProfileDetails<Passport>>> addPassportRequest = new MutableLiveData<>();
    private final LiveData<Resource<DataResponse<Passport>>> addPassportResult;
    private final MutableLiveData<RequestWithToken<ProfileDetails<Passport>>> updatePassportRequest = new MutableLiveData<>();
    private final LiveData<Resource<DataResponse<Passport>>> updatePassportResult;
    private final MutableLiveData<RequestWithToken<ProfileDetails<Integer>>> deletePassportRequest = new MutableLiveData<>();
    private final LiveData<Resource<ResponseBody>> deletePassportResult;
    /**
     * Visa list input, followed by add and update with TravelVisa payloads and delete with an
     * Integer payload.
     */
    private final MutableLiveData<RequestWithToken<ProfileDetails<String>>> visasRequest = new MutableLiveData<>();
    private final LiveData<Resource<Visas>> visasResult;
    private final MutableLiveData<RequestWithToken<ProfileDetails<TravelVisa>>> addVisaRequest = new MutableLiveData<>();
    private final LiveData<Resource<DataResponse<TravelVisa>>> addVisaResult;
    private final MutableLiveData<RequestWithToken<ProfileDetails<TravelVisa>>> updateVisaRequest = new MutableLiveData<>();
    private final LiveData<Resource<DataResponse<TravelVisa>>> updateVisaResult;
    private final MutableLiveData<RequestWithToken<ProfileDetails<Integer>>> deleteVisaRequest = new MutableLiveData<>();
    private final LiveData<Resource<ResponseBody>> deleteVisaResult;
    /**
     * Takes a GetUserInfoRequest rather than RequestWithToken, and GetProfileCorpInfoSwitch casts
     * to that type, so the two must stay in step.
     */
    private final MutableLiveData<GetUserInfoRequest> profileCorpInfoRequest = new MutableLiveData<>();
    private final LiveData<Resource<CorporationInfo>> profileCorpInfoResult;
    /**
     * Create and update corp info share the RequestWithToken<CorporationInfo> input type but use
     * separate LiveData, so setting one does not trigger the other's repository call.
     */
    private final MutableLiveData<RequestWithToken<CorporationInfo>> createProfileCorpInfoRequest = new MutableLiveData<>();
    private final LiveData<Resource<CorporationInfo>> createProfileCorpInfoResult;
    private final MutableLiveData<RequestWithToken<CorporationInfo>> updateProfileCorpInfoRequest = new MutableLiveData<>();
    private final LiveData<Resource<CorporationInfo>> updateProfileCorpInfoResult;
    /**
     * Created as a SingleLiveEvent but typed as MutableLiveData; no method of this class sets a
     * value on it.
     */
    private final MutableLiveData<AccountInformation> accountInfoEvent = new SingleLiveEvent<>();
    private final MutableLiveData<RequestWithToken<CheckCorpRequest>> checkCorpCodeRequest = new MutableLiveData<>();
    /**
     * My-profile and others-profile lists both take RequestWithToken<String> and emit
     * DataResponse<List<TravelerProfile>>, but go to separate repository methods.
     */
    private final MutableLiveData<RequestWithToken<String>> myTravelerProfileRequest = new MutableLiveData<>();
    private final LiveData<Resource<DataResponse<List<TravelerProfile>>>> myTravelerProfileResult;
    private final MutableLiveData<RequestWithToken<String>> othersTravelerProfileRequest = new MutableLiveData<>();
    private final LiveData<Resource<DataResponse<List<TravelerProfile>>>> othersTravelerProfileResult;
    private final MutableLiveData<RequestWithToken<String>> travelerRequest = new MutableLiveData<>();
    /**
     * Fetching one traveler, adding and updating all report an AddTravelerProfileResponse, so
     * these three results carry the same payload type.
     */
    private final LiveData<Resource<AddTravelerProfileResponse>> travelerResult;
    private final MutableLiveData<RequestWithToken<TravelerProfile>> addTravelerProfileRequest = new MutableLiveData<>();
    private final LiveData<Resource<AddTravelerProfileResponse>> addTravelerProfileResult;
    private final MutableLiveData<RequestWithToken<TravelerProfile>> updateTravelerProfileRequest = new MutableLiveData<>();
    private final LiveData<Resource<AddTravelerProfileResponse>> updateTravelerProfileResult;
    /**
     * Saving my profile goes to TravelerProfileRepository.setMyTravelerProfile and reports only a
     * ResponseBody, unlike add and update, which return AddTravelerProfileResponse.
     */
    private final MutableLiveData<RequestWithToken<TravelerProfile>> saveMyTravelerProfileRequest = new MutableLiveData<>();
    private final LiveData<Resource<ResponseBody>> saveMyTravelerProfileResult;
    /**
     * Deleting a traveler sends the whole TravelerProfile, not an Integer id as the document
     * deletes do.
     */
    private final MutableLiveData<RequestWithToken<TravelerProfile>> deleteTravelerRequest = new MutableLiveData<>();
    private final LiveData<Resource<ResponseBody>> deleteTravelerResult;
    /**
     * Both import operations report only a ResponseBody; their payloads are the dedicated
     * ImportAppToTravelerRequest and ImportPPToTravelerRequest types.
     */
    private final MutableLiveData<RequestWithToken<ImportAppToTravelerRequest>> importAppToTravelerRequest = new MutableLiveData<>();
    private final LiveData<Resource<ResponseBody>> importAppToTravelerResult;
    private final MutableLiveData<RequestWithToken<ImportPPToTravelerRequest>> importPPToTravelerRequest = new MutableLiveData<>();
    private final LiveData<Resource<ResponseBody>> importPPToTravelerResult;
    /**
     * Like profileCorpInfoRequest this takes a GetUserInfoRequest; GetAgencyInfoSwitch casts to
     * that type and calls AccountInformationRepository.getAgencyInfo.
     */
    private final MutableLiveData<GetUserInfoRequest> agencyInfoRequest = new MutableLiveData<>();
    private final LiveData<Resource<GetAgencyInfoResponse>> agencyInfoResult;

    /**
     * setValue has to be called on the main thread, or LiveData throws IllegalStateException;
     * passing null makes the switch return AbsentLiveData.create() and detaches the previous
     * call's LiveData from the result.
     */
    public final void setUpdateUserProfileRequest(RequestWithToken<AccountInformation> request) {
        updateUserProfileRequest.setValue(request);
    }

    /**
     * Returns the same instance on every call. The repository call is made only while this result
     * has an active observer; a request set earlier is handled once one attaches, since the
     * request LiveData then delivers its latest value.
     */
    public final LiveData<Resource<AccountInformation>> getUserProfileResult() {
        return userProfileResult;
    }

    /**
     * Each new value replaces the last; if two requests are set before the result is observed,
     * only the second reaches GetContactsSwitch.
     */
    public final void setContactsRequest(RequestWithToken<ProfileDetails<String>> request) {
        contactsRequest.setValue(request);
    }

    public final LiveData<Resource<ContactsBook>> getContactsResult() {
        return contactsResult;
    }

    /**
     * Each result getter returns the final field built in the constructor, so observers attached
     * at different times share one pipeline and its latest value.
     */
    public final LiveData<Resource<DataResponse<EmergencyContact>>> getAddContactResult() {
        return addContactResult;
    }

    /**
     * Setting a new request while an earlier add is still running makes switchMap stop following
     * the older call's LiveData, so that outcome does not appear in getAddContactResult.
     */
    public final void setAddContactRequest(RequestWithToken<ProfileDetails<EmergencyContact>> request) {
        addContactRequest.setValue(request);
    }

    public final LiveData<Resource<DataResponse<EmergencyContact>>> getUpdateContactResult() {
        return updateContactResult;
    }

    public final void setUpdateContactRequest(RequestWithToken<ProfileDetails<EmergencyContact>> request) {
        updateContactRequest.setValue(request);
    }

    /**
     * Emits a Resource wrapping the raw ResponseBody from deleteContact.
     */
    public final LiveData<Resource<ResponseBody>> getDeleteContactResult() {
        return deleteContactResult;
    }

    public final void setDeleteContactRequest(RequestWithToken<ProfileDetails<Integer>> request) {
        deleteContactRequest.setValue(request);
    }

    /**
     * Field initializers run after super returns and before this body, so every request
     * MutableLiveData already exists when the switchMap calls below use it; the result fields are
     * final, so each must be assigned exactly once here.
     */
    public ProfileViewModel(CommonRepository commonRepository, ApplyVisaRepository applyVisaRepository, AccountInformationRepository accountInformationRepository, TravelDocumentRepository travelDocumentRepository, TravelerProfileRepository travelerProfileRepository, CartRepository cartRepository) {
        super(accountInformationRepository, commonRepository, cartRepository);
        new SingleLiveEvent<>();
        // The user-profile update goes through the travel document repository, not
        // accountInformationRepository.
        this.userProfileResult = Transformations.switchMap(updateUserProfileRequest, new UpdateUserProfileSwitch(travelDocumentRepository));
        // These two mappings are created but their results are not kept.
        Transformations.switchMap(checkCorpCodeRequest, new CheckCorpCodeSwitch(applyVisaRepository));
        Transformations.switchMap(deleteUserDataRequest, new DeleteUserProfileSwitch(travelDocumentRepository));
        // Each switchMap here pairs one request with one switch; on a new request it calls apply,
        // drops the previously returned LiveData as a source and adds the new one, so a late reply
        // to an older request is not forwarded.
        this.contactsResult = Transformations.switchMap(contactsRequest, new GetContactsSwitch(travelDocumentRepository));
        this.addContactResult = Transformations.switchMap(addContactRequest, new AddContactSwitch(travelDocumentRepository));
        this.updateContactResult = Transformations.switchMap(updateContactRequest, new UpdateContactSwitch(travelDocumentRepository));
        this.deleteContactResult = Transformations.switchMap(deleteContactRequest, new DeleteContactSwitch(travelDocumentRepository));
        this.addressesResult = Transformations.switchMap(addressesRequest, new GetAddressesSwitch(travelDocumentRepository));
        this.addAddressResult = Transformations.switchMap(addAddressRequest, new AddAddressSwitch(travelDocumentRepository));
        this.updateAddressResult = Transformations.switchMap(updateAddressRequest, new UpdateAddressSwitch(travelDocumentRepository));
        this.deleteAddressResult = Transformations.switchMap(deleteAddressRequest, new DeleteAddressSwitch(travelDocumentRepository));
        // Passports, memberships, provider and visas also use travelDocumentRepository; the order
        // of these calls does not matter, since each mapping is independent of the others.
        this.passportsResult = Transformations.switchMap(passportsRequest, new GetPassportsSwitch(travelDocumentRepository));
        this.addPassportResult = Transformations.switchMap(addPassportRequest, new AddPassportSwitch(travelDocumentRepository));
        this.updatePassportResult = Transformations.switchMap(updatePassportRequest, new UpdatePassportSwitch(travelDocumentRepository));
        this.deletePassportResult = Transformations.switchMap(deletePassportRequest, new DeletePassportSwitch(travelDocumentRepository));
        this.membershipsResult = Transformations.switchMap(membershipsRequest, new GetMembershipsSwitch(travelDocumentRepository));
        this.addMembershipResult = Transformations.switchMap(addMembershipRequest, new AddMembershipSwitch(travelDocumentRepository));
        this.updateMembershipResult = Transformations.switchMap(updateMembershipRequest, new UpdateMembershipSwitch(travelDocumentRepository));
        this.deleteMembershipResult = Transformations.switchMap(deleteMembershipRequest, new DeleteMembershipSwitch(travelDocumentRepository));
        this.providerResult = Transformations.switchMap(providerRequest, new GetProviderSwitch(travelDocumentRepository));
        this.visasResult = Transformations.switchMap(visasRequest, new GetVisasSwitch(travelDocumentRepository));
        this.addVisaResult = Transformations.switchMap(addVisaRequest, new AddVisaSwitch(travelDocumentRepository));
        this.updateVisaResult = Transformations.switchMap(updateVisaRequest, new UpdateVisaSwitch(travelDocumentRepository));
        this.deleteVisaResult = Transformations.switchMap(deleteVisaRequest, new DeleteVisaSwitch(travelDocumentRepository));
        // From here on, traveler-profile and corp-info operations use travelerProfileRepository.
        this.profileCorpInfoResult = Transformations.switchMap(profileCorpInfoRequest, new GetProfileCorpInfoSwitch(travelerProfileRepository));
        this.createProfileCorpInfoResult = Transformations.switchMap(createProfileCorpInfoRequest, new CreateProfileCorpInfoSwitch(travelerProfileRepository));
        // Create and update corp info are built from separate switches and separate request
        // LiveData, so each result reflects only its own setter.
        this.updateProfileCorpInfoResult = Transformations.switchMap(updateProfileCorpInfoRequest, new UpdateProfileCorpInfoSwitch(travelerProfileRepository));
        this.myTravelerProfileResult = Transformations.switchMap(myTravelerProfileRequest, new GetMyTravelerProfileSwitch(travelerProfileRepository));
        this.othersTravelerProfileResult = Transformations.switchMap(othersTravelerProfileRequest, new GetOthersTravelerProfileSwitch(travelerProfileRepository));
        this.travelerResult = Transformations.switchMap(travelerRequest, new GetTravelerSwitch(travelerProfileRepository));
        this.addTravelerProfileResult = Transformations.switchMap(addTravelerProfileRequest, new AddTravelerProfileSwitch(travelerProfileRepository));
        this.updateTravelerProfileResult = Transformations.switchMap(updateTravelerProfileRequest, new UpdateTravelerProfileSwitch(travelerProfileRepository));
        this.deleteTravelerResult = Transformations.switchMap(deleteTravelerRequest, new DeleteTravelerSwitch(travelerProfileRepository));
        this.saveMyTravelerProfileResult = Transformations.switchMap(saveMyTravelerProfileRequest, new SaveMyTravelerProfileSwitch(travelerProfileRepository));
        this.importAppToTravelerResult = Transformations.switchMap(importAppToTravelerRequest, new ImportAppToTravelerSwitch(travelerProfileRepository));
        this.importPPToTravelerResult = Transformations.switchMap(importPPToTravelerRequest, new ImportPpToTravelerSwitch(travelerProfileRepository));
        // The same accountInformationRepository instance passed to the superclass also serves
        // agency info here.
        this.agencyInfoResult = Transformations.switchMap(agencyInfoRequest, new GetAgencyInfoSwitch(accountInformationRepository));
    }

    /**
     * Emits the address book for the latest request set through setAddressesRequest, once
     * observed.
     */
    public final LiveData<Resource<AddressesBook>> getAddressesResult() {
        return addressesResult;
    }

    public final void setAddressesRequest(RequestWithToken<ProfileDetails<String>> request) {
        addressesRequest.setValue(request);
    }

    public final LiveData<Resource<DataResponse<MailingAddress>>> getAddAddressResult() {
        return addAddressResult;
    }

    /**
     * Same payload type as setUpdateAddressRequest; which setter is used decides whether
     * addAddress or updateAddress runs.
     */
    public final void setAddAddressRequest(RequestWithToken<ProfileDetails<MailingAddress>> request) {
        addAddressRequest.setValue(request);
    }

    public final LiveData<Resource<DataResponse<MailingAddress>>> getUpdateAddressResult() {
        return updateAddressResult;
    }

    public final void setUpdateAddressRequest(RequestWithToken<ProfileDetails<MailingAddress>> request) {
        updateAddressRequest.setValue(request);
    }

    public final LiveData<Resource<ResponseBody>> getDeleteAddressResult() {
        return deleteAddressResult;
    }

    /**
     * A null request clears this pipeline: DeleteAddressSwitch returns AbsentLiveData.create() and
     * the result stops following the previous delete.
     */
    public final void setDeleteAddressRequest(RequestWithToken<ProfileDetails<Integer>> request) {
        deleteAddressRequest.setValue(request);
    }

    public final LiveData<Resource<PassportsBook>> getPassportsResult() {
        return passportsResult;
    }

    public final void setPassportsRequest(RequestWithToken<ProfileDetails<String>> request) {
        passportsRequest.setValue(request);
    }

    public final LiveData<Resource<DataResponse<Passport>>> getAddPassportResult() {
        return addPassportResult;
    }

    /**
     * Observers of getAddPassportResult see only the call made for the most recent request set
     * here.
     */
    public final void setAddPassportRequest(RequestWithToken<ProfileDetails<Passport>> request) {
        addPassportRequest.setValue(request);
    }

    public final LiveData<Resource<DataResponse<Passport>>> getUpdatePassportResult() {
        return updatePassportResult;
    }

    public final void setUpdatePassportRequest(RequestWithToken<ProfileDetails<Passport>> request) {
        updatePassportRequest.setValue(request);
    }

    public final LiveData<Resource<ResponseBody>> getDeletePassportResult() {
        return deletePassportResult;
    }

    public final void setDeletePassportRequest(RequestWithToken<ProfileDetails<Integer>> request) {
        deletePassportRequest.setValue(request);
    }

    public final LiveData<Resource<Memberships>> getMembershipsResult() {
        return membershipsResult;
    }

    public final void setMembershipsRequest(RequestWithToken<ProfileDetails<String>> request) {
        membershipsRequest.setValue(request);
    }

    public final LiveData<Resource<DataResponse<MembershipInfo>>> getAddMembershipResult() {
        return addMembershipResult;
    }

    public final void setAddMembershipRequest(RequestWithToken<ProfileDetails<MembershipInfo>> request) {
        addMembershipRequest.setValue(request);
    }

    public final LiveData<Resource<DataResponse<MembershipInfo>>> getUpdateMembershipResult() {
        return updateMembershipResult;
    }

    /**
     * Update and add take the same MembershipInfo payload; the setter chosen decides which
     * repository method runs.
     */
    public final void setUpdateMembershipRequest(RequestWithToken<ProfileDetails<MembershipInfo>> request) {
        updateMembershipRequest.setValue(request);
    }

    /**
     * Emits the raw ResponseBody from deleteMembership; no parsed model is produced for deletions.
     */
    public final LiveData<Resource<ResponseBody>> getDeleteMembershipResult() {
        return deleteMembershipResult;
    }

    public final void setDeleteMembershipRequest(RequestWithToken<ProfileDetails<Integer>> request) {
        deleteMembershipRequest.setValue(request);
    }

    public final LiveData<Resource<ListProviderResponse>> getProviderResult() {
        return providerResult;
    }

    /**
     * Sets a plain String request; GetProviderSwitch passes it to
     * TravelDocumentRepository.getProvider.
     */
    public final void setProviderRequest(RequestWithToken<String> request) {
        providerRequest.setValue(request);
    }

    public final LiveData<Resource<Visas>> getVisasResult() {
        return visasResult;
    }

    public final void setVisasRequest(RequestWithToken<ProfileDetails<String>> request) {
        visasRequest.setValue(request);
    }

    public final LiveData<Resource<DataResponse<TravelVisa>>> getAddVisaResult() {
        return addVisaResult;
    }

    public final void setAddVisaRequest(RequestWithToken<ProfileDetails<TravelVisa>> request) {
        addVisaRequest.setValue(request);
    }

    public final LiveData<Resource<DataResponse<TravelVisa>>> getUpdateVisaResult() {
        return updateVisaResult;
    }

    public final void setUpdateVisaRequest(RequestWithToken<ProfileDetails<TravelVisa>> request) {
        updateVisaRequest.setValue(request);
    }

    public final LiveData<Resource<ResponseBody>> getDeleteVisaResult() {
        return deleteVisaResult;
    }

    /**
     * Null here switches the visa deletion result over to AbsentLiveData.create() through
     * DeleteVisaSwitch.
     */
    public final void setDeleteVisaRequest(RequestWithToken<ProfileDetails<Integer>> request) {
        deleteVisaRequest.setValue(request);
    }

    public final LiveData<Resource<GetAgencyInfoResponse>> getAgencyInfoResult() {
        return agencyInfoResult;
    }

    /**
     * Agency info is looked up through AccountInformationRepository, unlike the other profile data
     * in this class.
     */
    public final void setAgencyInfoRequest(GetUserInfoRequest request) {
        agencyInfoRequest.setValue(request);
    }

    public final LiveData<Resource<CorporationInfo>> getProfileCorpInfoResult() {
        return profileCorpInfoResult;
    }

    /**
     * Feeds GetProfileCorpInfoSwitch; unlike the create and update corp setters, this takes a
     * GetUserInfoRequest.
     */
    public final void setProfileCorpInfoRequest(GetUserInfoRequest request) {
        profileCorpInfoRequest.setValue(request);
    }

    public final LiveData<Resource<CorporationInfo>> getCreateProfileCorpInfoResult() {
        return createProfileCorpInfoResult;
    }

    /**
     * Sets createProfileCorpInfoRequest, so the call it triggers is CreateProfileCorpInfoSwitch's
     * and its outcome appears in getCreateProfileCorpInfoResult; updateTravelerProfileRequest is
     * not touched.
     */
    public final void setUpdateTravelerProfileRequestCorp(RequestWithToken<CorporationInfo> request) {
        createProfileCorpInfoRequest.setValue(request);
    }

    public final LiveData<Resource<CorporationInfo>> getUpdateProfileCorpInfoResult() {
        return updateProfileCorpInfoResult;
    }

    /**
     * Feeds UpdateProfileCorpInfoSwitch; outcomes appear only in getUpdateProfileCorpInfoResult.
     */
    public final void setUpdateProfileCorpInfoRequest(RequestWithToken<CorporationInfo> request) {
        updateProfileCorpInfoRequest.setValue(request);
    }

    /**
     * Returns the mutable instance itself, so callers both set and observe it through this one
     * handle.
     */
    public final MutableLiveData<AccountInformation> getAccountInfoEvent() {
        return accountInfoEvent;
    }

    public final LiveData<Resource<DataResponse<List<TravelerProfile>>>> getMyTravelerProfileResult() {
        return myTravelerProfileResult;
    }

    /**
     * The String payload is passed through GetMyTravelerProfileSwitch to getMyTravelerProfile
     * unchanged.
     */
    public final void setMyTravelerProfileRequest(RequestWithToken<String> request) {
        myTravelerProfileRequest.setValue(request);
    }

    /**
     * Emits the list from getOthersTravelerProfile, separate from getMyTravelerProfileResult even
     * though both carry DataResponse<List<TravelerProfile>>.
     */
    public final LiveData<Resource<DataResponse<List<TravelerProfile>>>> getOthersTravelerProfileResult() {
        return othersTravelerProfileResult;
    }

    public final void setOthersTravelerProfileRequest(RequestWithToken<String> request) {
        othersTravelerProfileRequest.setValue(request);
    }

    public final LiveData<Resource<AddTravelerProfileResponse>> getTravelerResult() {
        return travelerResult;
    }

    /**
     * The outcome arrives as an AddTravelerProfileResponse on getTravelerResult.
     */
    public final void setTravelerRequest(RequestWithToken<String> request) {
        travelerRequest.setValue(request);
    }

    /**
     * Emits the AddTravelerProfileResponse for the most recent add request once this result is
     * observed.
     */
    public final LiveData<Resource<AddTravelerProfileResponse>> getAddTravelerProfileResult() {
        return addTravelerProfileResult;
    }

    /**
     * Add and update take the same RequestWithToken<TravelerProfile> type; the setter chosen picks
     * addTravelerProfile or updateTravelerProfile.
     */
    public final void setAddTravelerProfileRequest(RequestWithToken<TravelerProfile> request) {
        addTravelerProfileRequest.setValue(request);
    }

    public final LiveData<Resource<AddTravelerProfileResponse>> getUpdateTravelerProfileResult() {
        return updateTravelerProfileResult;
    }

    public final void setUpdateTravelerProfileRequest(RequestWithToken<TravelerProfile> request) {
        updateTravelerProfileRequest.setValue(request);
    }

    /**
     * Requires the whole TravelerProfile; the outcome is a ResponseBody on
     * getDeleteTravelerResult.
     */
    public final void setDeleteTravelerRequest(RequestWithToken<TravelerProfile> request) {
        deleteTravelerRequest.setValue(request);
    }

    public final LiveData<Resource<ResponseBody>> getDeleteTravelerResult() {
        return deleteTravelerResult;
    }

    /**
     * The outcome appears on getSaveMyTravelerProfileResult as a ResponseBody.
     */
    public final void setSaveMyTravelerProfileRequest(RequestWithToken<TravelerProfile> request) {
        saveMyTravelerProfileRequest.setValue(request);
    }

    public final LiveData<Resource<ResponseBody>> getSaveMyTravelerProfileResult() {
        return saveMyTravelerProfileResult;
    }

    /**
     * Routed through ImportAppToTravelerSwitch to TravelerProfileRepository.importAppToTraveler.
     */
    public final void setImportAppToTravelerRequest(RequestWithToken<ImportAppToTravelerRequest> request) {
        importAppToTravelerRequest.setValue(request);
    }

    public final LiveData<Resource<ResponseBody>> getImportAppToTravelerResult() {
        return importAppToTravelerResult;
    }

    /**
     * Routed through ImportPpToTravelerSwitch to TravelerProfileRepository.importPPToTraveler; the
     * outcome is a ResponseBody.
     */
    public final void setImportPPToTravelerRequest(RequestWithToken<ImportPPToTravelerRequest> request) {
        importPPToTravelerRequest.setValue(request);
    }

    /**
     * Like the other results, this triggers the import only while observed; the latest request set
     * before observing is the one sent.
     */
    public final LiveData<Resource<ResponseBody>> getImportPPToTravelerResult() {
        return importPPToTravelerResult;
    }
}
