/*
 * Runs the visa application flow's server calls as LiveData pipelines, each pairing a
 * MutableLiveData request input with a LiveData result built by Transformations.switchMap. A
 * caller passes a request to a setter. The mapper for that input builds a new source from one of
 * the injected repositories (apply-visa, account, visa-check, common, Google or flight itinerary),
 * and the matching getter publishes that source's Resource values. Because switchMap drops the
 * previous source when a new request arrives, only the latest request's result reaches observers.
 * Three LoadMoreObservable pagers build or advance paged VisaStatusRequest values on the
 * visa-status request streams. Every setter uses setValue, so it must run on the main thread.
 */
package io.ralsavan.traversal.ui.visaapply;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.ImmigrationStatusResponse;
import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo;
import io.ralsavan.traversal.model.apirequest.CheckCorpRequest;
import io.ralsavan.traversal.model.apirequest.CheckOutPackageRequest;
import io.ralsavan.traversal.model.apirequest.CheckPromotionRequest;
import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest;
import io.ralsavan.traversal.model.apirequest.FindVisaRequest;
import io.ralsavan.traversal.model.apirequest.GenerateApplicationRequest;
import io.ralsavan.traversal.model.apirequest.GeneratePackageRequest;
import io.ralsavan.traversal.model.apirequest.GetAiValidationResultsRequest;
import io.ralsavan.traversal.model.apirequest.GetAppsByPackageIdRequest;
import io.ralsavan.traversal.model.apirequest.GetCorpInfoRequest;
import io.ralsavan.traversal.model.apirequest.GetInfoByVisaProductIdRequest;
import io.ralsavan.traversal.model.apirequest.GetPaymentOptionsRequest;
import io.ralsavan.traversal.model.apirequest.GetSummaryCartRequest;
import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest;
import io.ralsavan.traversal.model.apirequest.GoogleApiRequest;
import io.ralsavan.traversal.model.apirequest.OverrideInputFilesRequest;
import io.ralsavan.traversal.model.apirequest.PackageAndAppIdRequest;
import io.ralsavan.traversal.model.apirequest.PaymentRequest;
import io.ralsavan.traversal.model.apirequest.RegisterAiServiceRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SearchAirportByCountry;
import io.ralsavan.traversal.model.apirequest.TrackingPackageRequest;
import io.ralsavan.traversal.model.apirequest.UpdateApplicationRequest;
import io.ralsavan.traversal.model.apirequest.UpdatePPPhotoAndImageRequest;
import io.ralsavan.traversal.model.apirequest.UpdatePackageRequest;
import io.ralsavan.traversal.model.apirequest.UpdateTripDatesRequest;
import io.ralsavan.traversal.model.apirequest.VisaCheckRequest;
import io.ralsavan.traversal.model.apirequest.VisaStatusRequest;
import io.ralsavan.traversal.model.apirequest.ZipcodeValidateRequest;
import io.ralsavan.traversal.model.apiresponse.CheckAvailableTripDatesResponse;
import io.ralsavan.traversal.model.apiresponse.CheckOutPackageResponse;
import io.ralsavan.traversal.model.apiresponse.CheckPromotionResponse;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.apiresponse.FindVisaResponse;
import io.ralsavan.traversal.model.apiresponse.GeneratePackageResponse;
import io.ralsavan.traversal.model.apiresponse.GetAgencyInfoResponse;
import io.ralsavan.traversal.model.apiresponse.GetAiValidationResultsResponse;
import io.ralsavan.traversal.model.apiresponse.GetLatestAppResponse;
import io.ralsavan.traversal.model.apiresponse.GetPaymentOptionsResponse;
import io.ralsavan.traversal.model.apiresponse.GetShippingServicesResponse;
import io.ralsavan.traversal.model.apiresponse.GetVisaPodsResponse;
import io.ralsavan.traversal.model.apiresponse.ListVisaCheckResponse;
import io.ralsavan.traversal.model.apiresponse.PaymentResponse;
import io.ralsavan.traversal.model.apiresponse.PhotoRatioConfigResponse;
import io.ralsavan.traversal.model.apiresponse.RegisterAiServiceResponse;
import io.ralsavan.traversal.model.apiresponse.SearchCountryForApplyVisaResponse;
import io.ralsavan.traversal.model.apiresponse.UpdateApplicationResponse;
import io.ralsavan.traversal.model.apiresponse.VisaAppValidationResponse;
import io.ralsavan.traversal.model.apiresponse.VisaStatusResponse;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;
import io.ralsavan.traversal.repositoriy.GoogleRepository;
import io.ralsavan.traversal.repositoriy.VisaCheckRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.ui.base.LoadMoreObservable;
import io.ralsavan.traversal.ui.maincontainer.MainContainerViewModel;
import io.ralsavan.traversal.util.SingleLiveEvent;
import io.ralsavan.traversal.util.common.Constants;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Receives the account, common and cart repositories for MainContainerViewModel and keeps no state
 * of its own beyond the request inputs, their derived results and the three pagers.
 */
public final class VisaApplyViewModel extends MainContainerViewModel {
    /**
     * Input for updateApplicationResults. It is written only through setUpdateApplicationRequests,
     * which normalises the pods before emitting.
     */
    private final MutableLiveData<RequestWithToken<UpdateApplicationRequest>> updateApplicationRequests = new MutableLiveData<>();
    /**
     * Despite its name this is fed by updatePhotoAndImageRequests through
     * UpdatePhotoAndImageMapper, not by updateApplicationRequests.
     */
    private final LiveData<Resource<UpdateApplicationResponse>> photoUpdateResults;
    private final MutableLiveData<RequestWithToken<GetAppsByPackageIdRequest>> appsByPackageRequests = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<String>> stringRequests = new MutableLiveData<>();
    /**
     * Derived from appsByPackageRequests through LatestIncomAppMapper.
     */
    private final LiveData<Resource<GetLatestAppResponse>> latestAppResults;
    private final MutableLiveData<RequestWithToken<PackageAndAppIdRequest>> packageAppIdRequests = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<VisaStatusRequest>> visaStatusRequests = new MutableLiveData<>();
    /**
     * Read back by visaStatusListPager through getVisaStatusListRequests, so its current value is
     * the pager's page state.
     */
    private final MutableLiveData<RequestWithToken<VisaStatusRequest>> visaStatusListRequests = new MutableLiveData<>();

    /**
     * Fed by shippingRequests through ShippingOptionMapper, wrapped in DataResponse.
     */
    private final LiveData<Resource<DataResponse<GetShippingServicesResponse>>> shippingServicesResults;
    private final MutableLiveData<RequestWithToken<VisaStatusRequest>> visaStatusDetailRequests = new MutableLiveData<>();
    /**
     * Pager bound to visaStatusRequests. Each loadPage call emits a new request on that stream.
     */
    private final LoadMoreObservable visaStatusPager;
    /**
     * Pager bound to visaStatusListRequests, with the same logic as visaStatusPager.
     */
    private final LoadMoreObservable visaStatusListPager;
    /**
     * Pager that reads visaStatusDetailRequests as its page state.
     */
    private final LoadMoreObservable visaStatusDetailPager;
    private final MutableLiveData<RequestWithToken<CheckPromotionRequest>> checkPromotionRequests = new MutableLiveData<>();
    private final LiveData<Resource<CheckPromotionResponse>> checkPromotionResults;
    private final MutableLiveData<RequestWithToken<ApplyVisaDeliveryInfo>> deliveryInfoRequests = new MutableLiveData<>();
    /**
     * Raw ResponseBody result of deliveryInfoRequests, left to the observer to parse.
     */
    private final LiveData<Resource<ResponseBody>> deliveryResponseBodies;
    private final MutableLiveData<RequestWithToken<GetSummaryCartRequest>> summaryCartRequests = new MutableLiveData<>();
    /**
     * Fed by summaryCartRequests, not by checkOutPackageRequests, through CheckOutPackageMapper.
     */
    private final LiveData<Resource<CheckOutPackageResponse>> checkOutPackageResults;
    private final MutableLiveData<RequestWithToken<CheckOutPackageRequest>> checkOutPackageRequests = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<GetPaymentOptionsRequest>> paymentOptionsRequests = new MutableLiveData<>();
    private final LiveData<Resource<GetPaymentOptionsResponse>> paymentOptionsResults;
    /**
     * Fed by visaProductInfoRequests through VisaPodsMapper. visaPodsAltResults has the same type
     * but comes from a separate input.
     */
    private final LiveData<Resource<GetVisaPodsResponse>> visaPodsResults;
    private final MutableLiveData<RequestWithToken<GetInfoByVisaProductIdRequest>> shippingRequests = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<ZipcodeValidateRequest>> zipcodeValidateRequests = new MutableLiveData<>();
    /**
     * Fed by the plain string in stringValueRequests, with no token wrapper.
     */
    private final LiveData<Resource<CheckAvailableTripDatesResponse>> availableTripDatesResults;
    private final MutableLiveData<RequestWithToken<GoogleApiRequest>> googleApiRequests = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<GetCorpInfoRequest>> corpInfoRequests = new MutableLiveData<>();
    /**
     * Fed by corpCheckRequests. corpInfoRequests feeds mailingAddressResults instead.
     */
    private final LiveData<Resource<ResponseBody>> corpCheckResponseBodies;
    /**
     * MailingAddress result derived from corpInfoRequests through CorpInfoMapper.
     */
    private final LiveData<Resource<MailingAddress>> mailingAddressResults;
    private final MutableLiveData<RequestWithToken<GoogleApiRequest>> googleApiAltRequests = new MutableLiveData<>();
    private final LiveData<Resource<GetVisaPodsResponse>> visaPodsAltResults;
    /**
     * Sent without a RequestWithToken wrapper, unlike most inputs, and mapped through the account
     * repository rather than the apply-visa repository.
     */
    private final MutableLiveData<GetUserInfoRequest> userInfoRequests = new MutableLiveData<>();
    private final LiveData<Resource<GetAgencyInfoResponse>> agencyInfoResults;
    private final MutableLiveData<RequestWithToken<SearchAirportByCountry>> airportSearchRequests = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<CheckCorpRequest>> corpCheckRequests = new MutableLiveData<>();
    /**
     * Unwrapped visa-check request, answered by the visa-check repository into
     * listVisaCheckResults.
     */
    private final MutableLiveData<VisaCheckRequest> visaCheckRequests = new MutableLiveData<>();
    private final LiveData<Resource<ListVisaCheckResponse>> listVisaCheckResults;
    private final LiveData<Resource<PaymentResponse>> paymentResults;
    private final MutableLiveData<RequestWithToken<PaymentRequest>> paymentRequests = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<GenerateApplicationRequest>> generateApplicationRequests = new MutableLiveData<>();
    /**
     * The result type is CreateVisaApplicationRequest, as the mapper for
     * generateApplicationRequests produces it.
     */
    private final LiveData<Resource<CreateVisaApplicationRequest>> createVisaApplicationResults;
    private final MutableLiveData<RequestWithToken<GeneratePackageRequest>> generatePackageRequests = new MutableLiveData<>();
    private final LiveData<Resource<GeneratePackageResponse>> generatePackageResults;
    private final MutableLiveData<RequestWithToken<UpdatePackageRequest>> updatePackageRequests = new MutableLiveData<>();
    private final LiveData<Resource<ResponseBody>> updatePackageResponseBodies;
    /**
     * Raw response for packageAppIdRequests, produced by DeletePackageMapper.
     */
    private final LiveData<Resource<ResponseBody>> packageAppIdResults;
    private final MutableLiveData<RequestWithToken<TrackingPackageRequest>> trackingPackageRequests = new MutableLiveData<>();
    private final LiveData<Resource<ResponseBody>> trackingResponseBodies;
    private final MutableLiveData<RequestWithToken<PackageAndAppIdRequest>> packageAppIdSecondaryRequests = new MutableLiveData<>();
    /**
     * Fed by packageAppIdSecondaryRequests through PackageInfoMapper and wrapped in DataResponse.
     */
    private final LiveData<Resource<DataResponse<VisaStatusResponse>>> visaStatusResults;
    private final MutableLiveData<RequestWithToken<PackageAndAppIdRequest>> packageAppIdLookupRequests = new MutableLiveData<>();
    /**
     * Fed by packageAppIdLookupRequests through PhotoRatioMapper.
     */
    private final LiveData<Resource<PhotoRatioConfigResponse>> photoRatioConfigResults;
    private final MutableLiveData<RequestWithToken<UpdatePPPhotoAndImageRequest>> updatePhotoAndImageRequests = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<OverrideInputFilesRequest>> overrideInputFilesRequests = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<FindVisaRequest>> findVisaRequests = new MutableLiveData<>();
    private final LiveData<Resource<FindVisaResponse>> findVisaResults;
    private final MutableLiveData<RequestWithToken<PackageAndAppIdRequest>> packageStatusRequests = new MutableLiveData<>();
    /**
     * Fed by packageStatusRequests through VisaAppValidationMapper.
     */
    private final LiveData<Resource<VisaAppValidationResponse>> visaAppValidationResults;
    private final MutableLiveData<RequestWithToken<PackageAndAppIdRequest>> packageAppIdFetchRequests = new MutableLiveData<>();
    /**
     * Raw response for packageAppIdFetchRequests, produced by DeleteVisaApplicationMapper.
     */
    private final LiveData<Resource<ResponseBody>> packageFetchResponseBodies;
    private final LiveData<Resource<UpdateApplicationResponse>> updateApplicationResults;
    private final MutableLiveData<RequestWithToken<String>> statusTextRequests = new MutableLiveData<>();
    /**
     * Fed by statusTextRequests through SupportedCountryMapper.
     */
    private final LiveData<Resource<SearchCountryForApplyVisaResponse>> searchCountryResults;
    private final MutableLiveData<RequestWithToken<GetInfoByVisaProductIdRequest>> visaProductInfoRequests = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<GetInfoByVisaProductIdRequest>> visaProductInfoAltRequests = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<RegisterAiServiceRequest>> registerAiServiceRequests = new MutableLiveData<>();
    /**
     * Fed by registerAiServiceRequests. Results of the registration are read separately from
     * aiValidationResults.
     */
    private final LiveData<Resource<RegisterAiServiceResponse>> registerAiServiceResults;
    private final MutableLiveData<RequestWithToken<GetAiValidationResultsRequest>> aiValidationRequests = new MutableLiveData<>();
    private final LiveData<Resource<GetAiValidationResultsResponse>> aiValidationResults;
    /**
     * Carries a ready-made okhttp RequestBody with no token wrapper, passed to
     * OnePayCallbackMapper.
     */
    private final MutableLiveData<RequestBody> requestBodies = new MutableLiveData<>();
    private final LiveData<Resource<ResponseBody>> requestBodyResponses;
    private final MutableLiveData<RequestWithToken<String>> tokenStringRequests = new MutableLiveData<>();
    /**
     * Raw response for tokenStringRequests, produced by LockPackageStatusMapper.
     */
    private final LiveData<Resource<ResponseBody>> tokenResponseBodies;
    private final MutableLiveData<RequestWithToken<PackageAndAppIdRequest>> packageCheckRequests = new MutableLiveData<>();
    /**
     * Plain string input with no token wrapper. Its only consumer is AvailableTripDatesMapper.
     */
    private final MutableLiveData<String> stringValueRequests = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<UpdateTripDatesRequest>> updateTripDatesRequests = new MutableLiveData<>();
    private final LiveData<Resource<ResponseBody>> tripDatesResponseBodies;
    private final MutableLiveData<RequestWithToken<FindVisaRequest>> findVisaAltRequests = new MutableLiveData<>();
    /**
     * Fed by findVisaAltRequests through the visa-check repository, not the common repository that
     * answers findVisaRequests.
     */
    private final LiveData<Resource<DataResponse<List<ImmigrationStatusResponse>>>> immigrationStatusResults;

    /**
     * Wires every request input to its mapper once, so each derived LiveData is fixed for the view
     * model's lifetime. A mapper runs only while its result LiveData has an active observer. A
     * request set earlier is delivered when observation starts, and only the newest request's
     * source stays attached.
     */
    public VisaApplyViewModel(AccountInformationRepository accountInformationRepository,
                       ApplyVisaRepository applyVisaRepository,
                       FlightItineraryRepository flightItineraryRepository,
                       GoogleRepository googleRepository,
                       VisaCheckRepository visaCheckRepository,
                       CommonRepository commonRepository,
                       CartRepository cartRepository) {
        // Gives the base class the account, common and cart repositories. The remaining
        // repositories are used only by the mappers built below.
        super(accountInformationRepository, commonRepository, cartRepository);
        new SingleLiveEvent();

        Transformations.switchMap(airportSearchRequests, new AirportSearchMapper(flightItineraryRepository));
        // A plain string request is turned into the available-trip-dates result by the apply-visa
        // repository mapper.
        availableTripDatesResults = Transformations.switchMap(stringValueRequests, new AvailableTripDatesMapper(applyVisaRepository));
        tripDatesResponseBodies = Transformations.switchMap(updateTripDatesRequests, new UpdateTripDatesMapper(applyVisaRepository));
        checkPromotionResults = Transformations.switchMap(checkPromotionRequests, new CheckPromotionMapper(applyVisaRepository));
        // Corporate info requests resolve to a MailingAddress, not to corporate data.
        mailingAddressResults = Transformations.switchMap(corpInfoRequests, new CorpInfoMapper(applyVisaRepository));
        Transformations.switchMap(zipcodeValidateRequests, new ZipcodeValidationMapper(applyVisaRepository));
        // Corporate code checks return a raw ResponseBody for the observer to interpret.
        corpCheckResponseBodies = Transformations.switchMap(corpCheckRequests, new CorpCodeCheckMapper(applyVisaRepository));
        // Application updates reach this mapper only after setUpdateApplicationRequests has
        // cleared empty pods.
        updateApplicationResults = Transformations.switchMap(updateApplicationRequests, new UpdateVisaApplicationMapper(applyVisaRepository));
        // The only mapper here backed by the account repository. Its input is the unwrapped
        // GetUserInfoRequest.
        agencyInfoResults = Transformations.switchMap(userInfoRequests, new AgencyInfoMapper(accountInformationRepository));
        // Package-and-app-id fetch requests go through DeleteVisaApplicationMapper and return a
        // raw body.
        packageFetchResponseBodies = Transformations.switchMap(packageAppIdFetchRequests, new DeleteVisaApplicationMapper(applyVisaRepository));
        latestAppResults = Transformations.switchMap(appsByPackageRequests, new LatestIncomAppMapper(applyVisaRepository));
        Transformations.switchMap(stringRequests, new LatestIncomPackageMapper(applyVisaRepository));
        // Shipping requests use the same request type as the visa-product info inputs but a
        // separate stream, so they never trigger the pods mappers.
        shippingServicesResults = Transformations.switchMap(shippingRequests, new ShippingOptionMapper(applyVisaRepository));
        deliveryResponseBodies = Transformations.switchMap(deliveryInfoRequests, new UpdateShipmentMapper(applyVisaRepository));
        // Summary cart requests produce the check-out package result.
        checkOutPackageResults = Transformations.switchMap(summaryCartRequests, new CheckOutPackageMapper(applyVisaRepository));
        Transformations.switchMap(checkOutPackageRequests, new ReopenPackageMapper(applyVisaRepository));
        // Payment option requests map straight to paymentOptionsResults.
        paymentOptionsResults = Transformations.switchMap(paymentOptionsRequests, new PaymentOptionsMapper(applyVisaRepository));
        Transformations.switchMap(visaStatusRequests, new SubmittedVisaMapper(applyVisaRepository));
        Transformations.switchMap(visaStatusListRequests, new OpenVisaPackageMapper(applyVisaRepository));
        // Each pager starts from the default request and afterwards advances the current request's page.
        visaStatusPager = new LoadMoreObservable() {
            // Branches on whether a request exists and on isError(). For example, the first call
            // with no request and no error emits the default request with page passed to
            // increasePage. With an error set, the advance is skipped and the current body is
            // emitted again, or the default body without a page change when none exists.
            @Override
            public void loadPage(int page) {
                // This branch runs only on the very first successful load, when nothing has been
                // requested yet.
                if (VisaApplyViewModel.this.getVisaStatusRequests().getValue() == null && !isError()) {
                    // The token context is read from TraversalApp.getRunningContext() at the time
                    // of each call, not captured once.
                    setVisaStatusRequests(new RequestWithToken<>(TraversalApp.getRunningContext(), new VisaStatusRequest().getDefault().increasePage(page)));
                } else {
                    // Advances the page only when no error is pending. An error leaves the page
                    // unchanged so the same page is requested again.
                    if (!isError() && VisaApplyViewModel.this.getVisaStatusRequests().getValue() != null) {
                        RequestWithToken<VisaStatusRequest> requestWithTokenVisaStatusRequest = VisaApplyViewModel.this.getVisaStatusRequests().getValue();
                        // Mutates the body held in the current wrapper in place. A null body stays
                        // null, and the default request is then substituted below.
                        requestWithTokenVisaStatusRequest.setRequestBody(requestWithTokenVisaStatusRequest.getRequestBody() != null ? requestWithTokenVisaStatusRequest.getRequestBody().increasePage(page) : null);
                    }
                    // Reads the value again after the in-place update so that the advanced body is
                    // emitted.
                    RequestWithToken<VisaStatusRequest> current = VisaApplyViewModel.this.getVisaStatusRequests().getValue();
                    // Wraps the body in a fresh RequestWithToken so that setValue carries the
                    // current running context. This emission is what triggers the mapper for the
                    // next page.
                    setVisaStatusRequests(new RequestWithToken<>(TraversalApp.getRunningContext(), current != null && current.getRequestBody() != null ? current.getRequestBody() : new VisaStatusRequest().getDefault()));
                }
            }
        };
        // All three pagers share DEFAULT_LIST_LIMIT as page size, so the list, detail and status
        // streams page in equal steps.
        visaStatusPager.setPageSize(Constants.Companion.getDEFAULT_LIST_LIMIT());
        visaStatusListPager = new LoadMoreObservable() {
            @Override
            public void loadPage(int page) {
                // Same first-load rule as visaStatusPager, applied to visaStatusListRequests.
                if (VisaApplyViewModel.this.getVisaStatusListRequests().getValue() == null && !isError()) {
                    setVisaStatusListRequests(new RequestWithToken<>(TraversalApp.getRunningContext(), new VisaStatusRequest().getDefault().increasePage(page)));
                } else {
                    // As with visaStatusPager, the page advances only without an error, so a
                    // failed page is retried unchanged.
                    if (!isError() && VisaApplyViewModel.this.getVisaStatusListRequests().getValue() != null) {
                        RequestWithToken<VisaStatusRequest> requestWithTokenVisaStatusRequest = VisaApplyViewModel.this.getVisaStatusListRequests().getValue();
                        requestWithTokenVisaStatusRequest.setRequestBody(requestWithTokenVisaStatusRequest.getRequestBody() != null ? requestWithTokenVisaStatusRequest.getRequestBody().increasePage(page) : null);
                    }
                    RequestWithToken<VisaStatusRequest> current = VisaApplyViewModel.this.getVisaStatusListRequests().getValue();
                    // Emits a fresh wrapper around the advanced or default body. Observers of the
                    // list results are notified through the mapper.
                    setVisaStatusListRequests(new RequestWithToken<>(TraversalApp.getRunningContext(), current != null && current.getRequestBody() != null ? current.getRequestBody() : new VisaStatusRequest().getDefault()));
                }
            }
        };
        visaStatusListPager.setPageSize(Constants.Companion.getDEFAULT_LIST_LIMIT());
        Transformations.switchMap(visaStatusDetailRequests, new VisaStatusSearchMapper(applyVisaRepository));
        visaStatusDetailPager = new LoadMoreObservable() {
            @Override
            public void loadPage(int page) {
                // Same branching as the other pagers, but its page state lives in
                // visaStatusDetailRequests.
                if (VisaApplyViewModel.this.getVisaStatusDetailRequests().getValue() == null && !isError()) {
                    setVisaStatusDetailRequests(new RequestWithToken<>(TraversalApp.getRunningContext(), new VisaStatusRequest().getDefault().increasePage(page)));
                } else {
                    // Advances the detail request's page in place only when no error is pending.
                    if (!isError() && VisaApplyViewModel.this.getVisaStatusDetailRequests().getValue() != null) {
                        RequestWithToken<VisaStatusRequest> requestWithTokenVisaStatusRequest = VisaApplyViewModel.this.getVisaStatusDetailRequests().getValue();
                        requestWithTokenVisaStatusRequest.setRequestBody(requestWithTokenVisaStatusRequest.getRequestBody() != null ? requestWithTokenVisaStatusRequest.getRequestBody().increasePage(page) : null);
                    }
                    RequestWithToken<VisaStatusRequest> current = VisaApplyViewModel.this.getVisaStatusDetailRequests().getValue();
                    // Falls back to the default request when the detail stream holds no request or
                    // a request with a null body.
                    setVisaStatusDetailRequests(new RequestWithToken<>(TraversalApp.getRunningContext(), current != null && current.getRequestBody() != null ? current.getRequestBody() : new VisaStatusRequest().getDefault()));
                }
            }
        };
        // Uses the same page size as the other two pagers.
        visaStatusDetailPager.setPageSize(Constants.Companion.getDEFAULT_LIST_LIMIT());
        Transformations.switchMap(googleApiRequests, new AddressSearchMapper(googleRepository));
        Transformations.switchMap(googleApiAltRequests, new DetailsMapper(googleRepository));
        // Visa pods for a product come from the apply-visa repository into visaPodsResults.
        visaPodsResults = Transformations.switchMap(visaProductInfoRequests, new VisaPodsMapper(applyVisaRepository));
        // Separate stream with the same result type as visaPodsResults, here produced by
        // DocumentsToMailMapper.
        visaPodsAltResults = Transformations.switchMap(visaProductInfoAltRequests, new DocumentsToMailMapper(applyVisaRepository));
        // Visa checks go through the visa-check repository.
        listVisaCheckResults = Transformations.switchMap(visaCheckRequests, new VisaCheckMapper(visaCheckRepository));
        // Payment requests map into paymentResults.
        paymentResults = Transformations.switchMap(paymentRequests, new PaymentMapper(applyVisaRepository));
        // Application generation yields a CreateVisaApplicationRequest resource.
        createVisaApplicationResults = Transformations.switchMap(generateApplicationRequests, new CreateVisaApplicationMapper(applyVisaRepository));
        // Package generation maps into generatePackageResults.
        generatePackageResults = Transformations.switchMap(generatePackageRequests, new CreatePackageMapper(applyVisaRepository));
        // Package updates return a raw ResponseBody.
        updatePackageResponseBodies = Transformations.switchMap(updatePackageRequests, new UpdatePackageMapper(applyVisaRepository));
        // Package-and-app-id requests here go through DeletePackageMapper and return a raw body.
        packageAppIdResults = Transformations.switchMap(packageAppIdRequests, new DeletePackageMapper(applyVisaRepository));
        // Tracking requests return a raw ResponseBody.
        trackingResponseBodies = Transformations.switchMap(trackingPackageRequests, new TrackingPackageMapper(applyVisaRepository));
        // PackageInfoMapper is the producer of the visa status result.
        visaStatusResults = Transformations.switchMap(packageAppIdSecondaryRequests, new PackageInfoMapper(applyVisaRepository));
        // The photo ratio configuration is looked up by package and app id.
        photoRatioConfigResults = Transformations.switchMap(packageAppIdLookupRequests, new PhotoRatioMapper(applyVisaRepository));
        // Photo and image updates share the UpdateApplicationResponse result type with application
        // updates, but use their own stream.
        photoUpdateResults = Transformations.switchMap(updatePhotoAndImageRequests, new UpdatePhotoAndImageMapper(applyVisaRepository));
        Transformations.switchMap(overrideInputFilesRequests, new OverrideInputFilesMapper(applyVisaRepository));
        // Visa product search is the only mapper here backed by the common repository.
        findVisaResults = Transformations.switchMap(findVisaRequests, new VisaProductsMapper(commonRepository));
        // Package status requests produce the application validation result.
        visaAppValidationResults = Transformations.switchMap(packageStatusRequests, new VisaAppValidationMapper(applyVisaRepository));
        // A tokenised string request drives the supported-country search.
        searchCountryResults = Transformations.switchMap(statusTextRequests, new SupportedCountryMapper(applyVisaRepository));
        // Registration and the later fetch of AI validation results use two independent streams.
        registerAiServiceResults = Transformations.switchMap(registerAiServiceRequests, new RegisterAiValidationMapper(applyVisaRepository));
        aiValidationResults = Transformations.switchMap(aiValidationRequests, new AiValidationResultsMapper(applyVisaRepository));
        // The prepared RequestBody is passed through unchanged to the apply-visa repository
        // mapper.
        requestBodyResponses = Transformations.switchMap(requestBodies, new OnePayCallbackMapper(applyVisaRepository));
        // A tokenised string request drives the package lock status call.
        tokenResponseBodies = Transformations.switchMap(tokenStringRequests, new LockPackageStatusMapper(applyVisaRepository));
        Transformations.switchMap(packageCheckRequests, new PackageHistoryMapper(applyVisaRepository));
        // Uses FindVisaRequest like findVisaResults, but answers it through the visa-check
        // repository as a list of immigration statuses.
        immigrationStatusResults = Transformations.switchMap(findVisaAltRequests, new ImmigrationStatusMapper(visaCheckRepository));
    }

    /**
     * Each call emits, even with an equal request, because setValue notifies observers every time.
     */
    public final void setGenerateApplicationRequests(RequestWithToken<GenerateApplicationRequest> generateApplicationRequest) {
        generateApplicationRequests.setValue(generateApplicationRequest);
    }

    /**
     * A new payment request replaces the previous payment source through switchMap.
     */
    public final void setPaymentRequests(RequestWithToken<PaymentRequest> paymentRequest) {
        paymentRequests.setValue(paymentRequest);
    }

    public final void setGeneratePackageRequests(RequestWithToken<GeneratePackageRequest> generatePackageRequest) {
        generatePackageRequests.setValue(generatePackageRequest);
    }

    /**
     * The argument must be non-null, since its body is read without a check. A null body or null
     * pod list is emitted as is. Pods are changed in place, so the caller's request object is
     * modified too.
     */
    public final void setUpdateApplicationRequests(RequestWithToken<UpdateApplicationRequest> updateApplicationRequest) {
        UpdateApplicationRequest body = updateApplicationRequest.getRequestBody();
        if (body != null) {
            // The loop runs only over a non-null pod collection. An empty collection just passes
            // through.
            Iterable<Pods> inputPods = body.getInputPods();
            if (inputPods != null) {
                // Pods without a value get their value object cleared as well.
                for (Pods pods : inputPods) {
                    // Only pods whose value is null are touched. Pods with a value keep their
                    // value object.
                    if (pods.getValue() == null) {
                        pods.setValueObject(null);
                    }
                }
            }
        }
        // Emits the same request instance after normalisation, which triggers
        // UpdateVisaApplicationMapper.
        updateApplicationRequests.setValue(updateApplicationRequest);
    }

    /**
     * Sets the unwrapped user-info request that drives agencyInfoResults.
     */
    public final void setUserInfoRequests(GetUserInfoRequest getUserInfoRequest) {
        userInfoRequests.setValue(getUserInfoRequest);
    }

    public final void setVisaStatusDetailRequests(RequestWithToken<VisaStatusRequest> visaStatusRequest) {
    }

    /**
     * Must follow a registration when the results depend on it, because the two streams are not
     * linked here.
     */
    public final void setAiValidationRequests(RequestWithToken<GetAiValidationResultsRequest> aiServiceRequest) {
        aiValidationRequests.setValue(aiServiceRequest);
    }

    public final void setTrackingPackageRequests(RequestWithToken<TrackingPackageRequest> trackingPackRequest) {
        trackingPackageRequests.setValue(trackingPackRequest);
    }

    /**
     * Sets the plain string that drives the available-trip-dates lookup.
     */
    public final void setStringValueRequests(String str) {
        stringValueRequests.setValue(str);
    }

    public final void setUpdatePhotoAndImageRequests(RequestWithToken<UpdatePPPhotoAndImageRequest> updatePhotoRequest) {
        updatePhotoAndImageRequests.setValue(updatePhotoRequest);
    }

    /**
     * Raw response of the request-body stream. Observers parse it themselves.
     */
    public final LiveData<Resource<ResponseBody>> getRequestBodyResponses() {
        return requestBodyResponses;
    }

    public final void setUpdatePackageRequests(RequestWithToken<UpdatePackageRequest> updatePackageRequest) {
        updatePackageRequests.setValue(updatePackageRequest);
    }

    /**
     * Result of corpCheckRequests, not corpInfoRequests.
     */
    public final LiveData<Resource<ResponseBody>> getCorpCheckResponseBodies() {
        return corpCheckResponseBodies;
    }

    public final void setUpdateTripDatesRequests(RequestWithToken<UpdateTripDatesRequest> updateTripDatesRequest) {
        updateTripDatesRequests.setValue(updateTripDatesRequest);
    }

    /**
     * Exposes the mutable stream itself so that visaStatusListPager can read and modify the
     * current request.
     */
    public final MutableLiveData<RequestWithToken<VisaStatusRequest>> getVisaStatusListRequests() {
        return visaStatusListRequests;
    }

    public final void setPackageStatusRequests(RequestWithToken<PackageAndAppIdRequest> packageRequest) {
        packageStatusRequests.setValue(packageRequest);
    }

    /**
     * Answers setSummaryCartRequests.
     */
    public final LiveData<Resource<CheckOutPackageResponse>> getCheckOutPackageResults() {
        return checkOutPackageResults;
    }

    public final LiveData<Resource<CheckPromotionResponse>> getCheckPromotionResults() {
        return checkPromotionResults;
    }

    public final LiveData<Resource<GeneratePackageResponse>> getGeneratePackageResults() {
        return generatePackageResults;
    }

    public final LiveData<Resource<CreateVisaApplicationRequest>> getCreateVisaApplicationResults() {
        return createVisaApplicationResults;
    }

    public final LiveData<Resource<ResponseBody>> getPackageFetchResponseBodies() {
        return packageFetchResponseBodies;
    }

    /**
     * Answers setPackageAppIdRequests.
     */
    public final LiveData<Resource<ResponseBody>> getPackageAppIdResults() {
        return packageAppIdResults;
    }

    public final void setVisaProductInfoAltRequests(RequestWithToken<GetInfoByVisaProductIdRequest> productInfoRequest) {
        visaProductInfoAltRequests.setValue(productInfoRequest);
    }

    public final LiveData<Resource<GetAgencyInfoResponse>> getAgencyInfoResults() {
        return agencyInfoResults;
    }

    public final LiveData<Resource<GetAiValidationResultsResponse>> getAiValidationResults() {
        return aiValidationResults;
    }

    public final LiveData<Resource<CheckAvailableTripDatesResponse>> getAvailableTripDatesResults() {
        return availableTripDatesResults;
    }

    /**
     * Answers the corporate info stream.
     */
    public final LiveData<Resource<MailingAddress>> getMailingAddressResults() {
        return mailingAddressResults;
    }

    public final LiveData<Resource<GetVisaPodsResponse>> getVisaPodsAltResults() {
        return visaPodsAltResults;
    }

    /**
     * Answers setFindVisaAltRequests.
     */
    public final LiveData<Resource<DataResponse<List<ImmigrationStatusResponse>>>> getImmigrationStatusResults() {
        return immigrationStatusResults;
    }

    public final LiveData<Resource<GetLatestAppResponse>> getLatestAppResults() {
        return latestAppResults;
    }

    /**
     * Answers setPackageAppIdSecondaryRequests.
     */
    public final LiveData<Resource<DataResponse<VisaStatusResponse>>> getVisaStatusResults() {
        return visaStatusResults;
    }

    public final LiveData<Resource<GetPaymentOptionsResponse>> getPaymentOptionsResults() {
        return paymentOptionsResults;
    }

    /**
     * Answers package-and-app-id lookups through PhotoRatioMapper.
     */
    public final LiveData<Resource<PhotoRatioConfigResponse>> getPhotoRatioConfigResults() {
        return photoRatioConfigResults;
    }

    /**
     * Answers shippingRequests.
     */
    public final LiveData<Resource<DataResponse<GetShippingServicesResponse>>> getShippingServicesResults() {
        return shippingServicesResults;
    }

    public final LiveData<Resource<SearchCountryForApplyVisaResponse>> getSearchCountryResults() {
        return searchCountryResults;
    }

    public final LiveData<Resource<GetVisaPodsResponse>> getVisaPodsResults() {
        return visaPodsResults;
    }

    /**
     * Answers setFindVisaRequests through the common repository.
     */
    public final LiveData<Resource<FindVisaResponse>> getFindVisaResults() {
        return findVisaResults;
    }

    public final void setFindVisaAltRequests(RequestWithToken<FindVisaRequest> findRequest) {
        findVisaAltRequests.setValue(findRequest);
    }

    public final void setAppsByPackageRequests(RequestWithToken<GetAppsByPackageIdRequest> packageIdRequest) {
        appsByPackageRequests.setValue(packageIdRequest);
    }

    /**
     * The string carried in the wrapper is passed to LatestIncomPackageMapper.
     */
    public final void setStringRequests(RequestWithToken<String> packageId) {
        stringRequests.setValue(packageId);
    }

    public final LiveData<Resource<ResponseBody>> getTokenResponseBodies() {
        return tokenResponseBodies;
    }

    /**
     * The pager also calls this. A caller setting a request directly changes the page state that
     * the next loadPage call advances.
     */
    public final void setVisaStatusListRequests(RequestWithToken<VisaStatusRequest> visaStatusRequest) {
        visaStatusListRequests.setValue(visaStatusRequest);
    }

    public final void setPackageAppIdSecondaryRequests(RequestWithToken<PackageAndAppIdRequest> packageAppIdRequest) {
        packageAppIdSecondaryRequests.setValue(packageAppIdRequest);
    }

    public final void setPaymentOptionsRequests(RequestWithToken<GetPaymentOptionsRequest> paymentOptionsRequest) {
        paymentOptionsRequests.setValue(paymentOptionsRequest);
    }

    public final LiveData<Resource<PaymentResponse>> getPaymentResults() {
        return paymentResults;
    }

    public final LiveData<Resource<RegisterAiServiceResponse>> getRegisterAiServiceResults() {
        return registerAiServiceResults;
    }

    /**
     * Exposes the mutable detail stream so that visaStatusDetailPager can read and advance its
     * current request.
     */
    public final MutableLiveData<RequestWithToken<VisaStatusRequest>> getVisaStatusDetailRequests() {
        return visaStatusDetailRequests;
    }

    /**
     * Also called by visaStatusPager. Setting a request here resets the pager's page state to that
     * request.
     */
    public final void setVisaStatusRequests(RequestWithToken<VisaStatusRequest> visaStatusRequest) {
        visaStatusRequests.setValue(visaStatusRequest);
    }

    public final void setStatusTextRequests(RequestWithToken<String> statusText) {
        statusTextRequests.setValue(statusText);
    }

    public final LiveData<Resource<ResponseBody>> getTrackingResponseBodies() {
        return trackingResponseBodies;
    }

    /**
     * Result of setUpdatePhotoAndImageRequests.
     */
    public final LiveData<Resource<UpdateApplicationResponse>> getPhotoUpdateResults() {
        return photoUpdateResults;
    }

    public final LiveData<Resource<ResponseBody>> getUpdatePackageResponseBodies() {
        return updatePackageResponseBodies;
    }

    public final LiveData<Resource<ResponseBody>> getDeliveryResponseBodies() {
        return deliveryResponseBodies;
    }

    public final void setRegisterAiServiceRequests(RequestWithToken<RegisterAiServiceRequest> registerRequest) {
        registerAiServiceRequests.setValue(registerRequest);
    }

    public final LiveData<Resource<ResponseBody>> getTripDatesResponseBodies() {
        return tripDatesResponseBodies;
    }

    /**
     * The RequestBody is emitted as is, with no token, to OnePayCallbackMapper.
     */
    public final void setRequestBodies(RequestBody requestBody) {
        requestBodies.setValue(requestBody);
    }

    public final LiveData<Resource<UpdateApplicationResponse>> getUpdateApplicationResults() {
        return updateApplicationResults;
    }

    /**
     * Drives getCheckOutPackageResults.
     */
    public final void setSummaryCartRequests(RequestWithToken<GetSummaryCartRequest> cartRequest) {
        summaryCartRequests.setValue(cartRequest);
    }

    public final LiveData<Resource<VisaAppValidationResponse>> getVisaAppValidationResults() {
        return visaAppValidationResults;
    }

    /**
     * No token is attached. The visa-check mapper receives the bare request.
     */
    public final void setVisaCheckRequests(VisaCheckRequest visaCheckRequest) {
        visaCheckRequests.setValue(visaCheckRequest);
    }

    public final LiveData<Resource<ListVisaCheckResponse>> getListVisaCheckResults() {
        return listVisaCheckResults;
    }

    /**
     * Drives getPackageFetchResponseBodies through DeleteVisaApplicationMapper.
     */
    public final void setPackageAppIdFetchRequests(RequestWithToken<PackageAndAppIdRequest> packageRequest) {
        packageAppIdFetchRequests.setValue(packageRequest);
    }

    public final void setVisaProductInfoRequests(RequestWithToken<GetInfoByVisaProductIdRequest> productInfoRequest) {
        visaProductInfoRequests.setValue(productInfoRequest);
    }

    /**
     * Drives getPackageAppIdResults through DeletePackageMapper.
     */
    public final void setPackageAppIdRequests(RequestWithToken<PackageAndAppIdRequest> packageAppIdRequest) {
        packageAppIdRequests.setValue(packageAppIdRequest);
    }

    /**
     * Exposes the mutable status stream so that visaStatusPager can read and mutate the current
     * request in place.
     */
    public final MutableLiveData<RequestWithToken<VisaStatusRequest>> getVisaStatusRequests() {
        return visaStatusRequests;
    }

    public final void setFindVisaRequests(RequestWithToken<FindVisaRequest> findRequest) {
        findVisaRequests.setValue(findRequest);
    }

    /**
     * Drives getTokenResponseBodies through LockPackageStatusMapper.
     */
    public final void setTokenStringRequests(RequestWithToken<String> packageIdRequest) {
        tokenStringRequests.setValue(packageIdRequest);
    }
}
