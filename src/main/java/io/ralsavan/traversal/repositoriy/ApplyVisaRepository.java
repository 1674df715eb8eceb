/*
 * Wraps calls to TraversalApi so that each one reaches the caller as LiveData of Resource, built
 * by an anonymous NetworkDirectResource and its asLiveData. Every public method rejects a null
 * argument at once and then returns a resource whose createCall picks values out of that argument
 * and passes them to one TraversalApi method. Most methods take a RequestWithToken, from which
 * createCall reads the auth token, the organisation id and fields of the body. The request is
 * captured by reference and read only when the base class runs createCall, so the values sent are
 * the ones the request holds at that moment. The single TraversalApi given to the constructor is
 * the only state, and every call built here uses it.
 */
package io.ralsavan.traversal.repositoriy;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.AddressValidationResponse;
import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo;
import io.ralsavan.traversal.model.apirequest.CheckCorpRequest;
import io.ralsavan.traversal.model.apirequest.CheckOutPackageRequest;
import io.ralsavan.traversal.model.apirequest.CheckPromotionRequest;
import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest;
import io.ralsavan.traversal.model.apirequest.GenerateApplicationRequest;
import io.ralsavan.traversal.model.apirequest.GeneratePackageRequest;
import io.ralsavan.traversal.model.apirequest.GetAiValidationResultsRequest;
import io.ralsavan.traversal.model.apirequest.GetAppsByPackageIdRequest;
import io.ralsavan.traversal.model.apirequest.GetCorpInfoRequest;
import io.ralsavan.traversal.model.apirequest.GetInfoByVisaProductIdRequest;
import io.ralsavan.traversal.model.apirequest.GetPaymentOptionsRequest;
import io.ralsavan.traversal.model.apirequest.GetSummaryCartRequest;
import io.ralsavan.traversal.model.apirequest.OverrideInputFilesRequest;
import io.ralsavan.traversal.model.apirequest.PackageAndAppIdRequest;
import io.ralsavan.traversal.model.apirequest.PaymentRequest;
import io.ralsavan.traversal.model.apirequest.RegisterAiServiceRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.TrackingPackageRequest;
import io.ralsavan.traversal.model.apirequest.UpdateApplicationRequest;
import io.ralsavan.traversal.model.apirequest.UpdatePPPhotoAndImageRequest;
import io.ralsavan.traversal.model.apirequest.UpdatePackageRequest;
import io.ralsavan.traversal.model.apirequest.UpdateTripDatesRequest;
import io.ralsavan.traversal.model.apirequest.VisaStatusRequest;
import io.ralsavan.traversal.model.apirequest.ZipcodeValidateRequest;
import io.ralsavan.traversal.model.apiresponse.CheckAvailableTripDatesResponse;
import io.ralsavan.traversal.model.apiresponse.CheckOutPackageResponse;
import io.ralsavan.traversal.model.apiresponse.CheckPromotionResponse;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.apiresponse.GeneratePackageResponse;
import io.ralsavan.traversal.model.apiresponse.GetAiValidationResultsResponse;
import io.ralsavan.traversal.model.apiresponse.GetLatestAppResponse;
import io.ralsavan.traversal.model.apiresponse.GetLatestPackageResponse;
import io.ralsavan.traversal.model.apiresponse.GetPaymentOptionsResponse;
import io.ralsavan.traversal.model.apiresponse.GetShippingServicesResponse;
import io.ralsavan.traversal.model.apiresponse.GetVisaPodsResponse;
import io.ralsavan.traversal.model.apiresponse.ListVisaStatusResponse;
import io.ralsavan.traversal.model.apiresponse.PaymentResponse;
import io.ralsavan.traversal.model.apiresponse.PhotoRatioConfigResponse;
import io.ralsavan.traversal.model.apiresponse.RegisterAiServiceResponse;
import io.ralsavan.traversal.model.apiresponse.SearchCountryForApplyVisaResponse;
import io.ralsavan.traversal.model.apiresponse.TrackingHistoryResponse;
import io.ralsavan.traversal.model.apiresponse.UpdateApplicationResponse;
import io.ralsavan.traversal.model.apiresponse.VisaAppValidationResponse;
import io.ralsavan.traversal.model.apiresponse.VisaStatusResponse;
import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.api.TraversalApi;
import io.ralsavan.traversal.resource.Resource;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class ApplyVisaRepository {
    /**
     * Set once by the constructor and reached from every anonymous createCall through
     * ApplyVisaRepository.this. Nothing here checks it for null, so a null service fails only when
     * a createCall dereferences it, not at construction.
     */
    private final TraversalApi traversalService;

    public ApplyVisaRepository(TraversalApi traversalService) {
        this.traversalService = traversalService;
    }

    /**
     * Deletes a package chosen by package id alone. A missing token, a missing body or a body
     * without a package id each end in Intrinsics.throwNpe inside createCall, not in this method.
     * The failure therefore happens only when the base class asks for the call, after the LiveData
     * has already been handed back.
     */
    public final LiveData<Resource<ResponseBody>> deletePackage(final RequestWithToken<PackageAndAppIdRequest> request) {
        // The only check made before the resource exists: a null request throws here at once,
        // while every other problem waits for createCall.
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                // Read through the outer instance each time createCall runs; it is the same object
                // for every resource this repository builds.
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                // The token is mandatory. throwNpe throws, so the throw null after it is never
                // reached and only lets the method end without a return; the same pair recurs
                // throughout this class.
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                // A missing organisation id is sent as "0" instead of failing. Most methods below
                // use the same fallback, but getPackageInfo, updatePackage and updateTripDates do
                // not.
                if (orgId == null) {
                    orgId = "0";
                }
                // Read inside createCall, so a body set on the request after deletePackage
                // returned is still picked up.
                PackageAndAppIdRequest requestBody = request.getRequestBody();
                String packageId = null;
                if (requestBody != null) {
                    packageId = requestBody.getPackageId();
                }
                // packageId stays null when either the body or its package id is null, so one
                // check covers both cases.
                if (packageId != null) {
                    return traversalApi.deletePackage(authToken, orgId, packageId);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Validates one application inside one package. validateVisaApplication takes the application
     * id before the package id. Both are required, and the application id is checked first, so a
     * body that lacks both ids fails on the application id.
     */
    public final LiveData<Resource<VisaAppValidationResponse>> visaAppValidation(final RequestWithToken<PackageAndAppIdRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<VisaAppValidationResponse>() {
            @Override
            protected LiveData<ApiResponse<VisaAppValidationResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                PackageAndAppIdRequest requestBody = request.getRequestBody();
                String applicationId = null;
                if (requestBody != null) {
                    applicationId = requestBody.getApplicationId();
                }
                if (applicationId == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The body is fetched a second time rather than reused. It can only be null here
                // if getRequestBody answers differently on this read, in which case packageId
                // stays null and the call fails below.
                PackageAndAppIdRequest requestBody1 = request.getRequestBody();
                String packageId = null;
                if (requestBody1 != null) {
                    packageId = requestBody1.getPackageId();
                }
                if (packageId != null) {
                    return traversalApi.validateVisaApplication(authToken, orgId, applicationId, packageId);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Sends the whole ZipcodeValidateRequest with the token to validateZipcode. No organisation id
     * is read, and a null body throws instead of sending an empty payload.
     */
    public final LiveData<Resource<AddressValidationResponse>> zipcodeValidation(final RequestWithToken<ZipcodeValidateRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<AddressValidationResponse>() {
            @Override
            protected LiveData<ApiResponse<AddressValidationResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                ZipcodeValidateRequest requestBody = request.getRequestBody();
                if (requestBody != null) {
                    return traversalApi.validateZipcode(authToken, requestBody);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Uses the body twice: its package id goes as a separate argument, and the whole
     * TrackingPackageRequest goes as the payload of createTrackingNotification.
     */
    public final LiveData<Resource<ResponseBody>> trackingPackage(final RequestWithToken<TrackingPackageRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                // Checked before the payload. A null body already leaves packageId null and fails
                // here, so the later payload check only matters if the body changes between the
                // two reads.
                TrackingPackageRequest requestBody = request.getRequestBody();
                String packageId = null;
                if (requestBody != null) {
                    packageId = requestBody.getPackageId();
                }
                if (packageId == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                TrackingPackageRequest requestBody1 = request.getRequestBody();
                if (requestBody1 != null) {
                    return traversalApi.createTrackingNotification(authToken, orgId, packageId, requestBody1);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Forwards the raw okhttp RequestBody to onepayCallback unchanged. No token or organisation id
     * is involved; apart from getAvailableTripDates, this is the only method here that does not
     * take a RequestWithToken.
     */
    public final LiveData<Resource<ResponseBody>> callBackOnePay(final RequestBody request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                return ApplyVisaRepository.this.traversalService.onepayCallback(request);
            }
        }.asLiveData();
    }

    /**
     * Sends only the corporate code from the body to getPaymentByCode. The organisation id is
     * never read, and the rest of the body is not sent.
     */
    public final LiveData<Resource<ResponseBody>> checkCorpCode(final RequestWithToken<CheckCorpRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                CheckCorpRequest requestBody = request.getRequestBody();
                if (requestBody != null) {
                    // A body with no code still makes the call, with an empty string as the code,
                    // while a missing body throws. For example, a code ABC is sent as ABC.
                    String corpCode = requestBody.getCorpCode();
                    if (corpCode == null) {
                        corpCode = "";
                    }
                    return traversalApi.getPaymentByCode(authToken, corpCode);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Checks out a cart. The cart id is sent both as its own argument and inside the whole body
     * passed to checkoutCart.
     */
    public final LiveData<Resource<CheckOutPackageResponse>> checkOutPackage(final RequestWithToken<GetSummaryCartRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<CheckOutPackageResponse>() {
            @Override
            protected LiveData<ApiResponse<CheckOutPackageResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                GetSummaryCartRequest requestBody = request.getRequestBody();
                // String.valueOf turns any value into text, so a cart id of 42 is sent as "42" and
                // a null cart id as the text "null". A null body never gets that far, because the
                // check just below throws.
                String cartId = String.valueOf((requestBody == null) ? null : requestBody.getCartId());
                GetSummaryCartRequest requestBody1 = request.getRequestBody();
                if (requestBody1 != null) {
                    return traversalApi.checkoutCart(authToken, orgId, cartId, requestBody1);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Here the body is a plain String handed to lockCart as the third argument. A null body
     * becomes an empty string, so this method throws only for a missing token, never for a missing
     * body.
     */
    public final LiveData<Resource<ResponseBody>> lockPackageStatus(final RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                String requestBody = request.getRequestBody();
                if (requestBody == null) {
                    requestBody = "";
                }
                return traversalApi.lockCart(authToken, orgId, requestBody);
            }
        }.asLiveData();
    }

    /**
     * Needs no token. processTime alone is passed to getAvailableTripDates, and a null processTime
     * is rejected before the resource is made.
     */
    public final LiveData<Resource<CheckAvailableTripDatesResponse>> getAvailableTripDates(final String processTime) {
        Intrinsics.checkParameterIsNotNull(processTime, "processTime");
        return new NetworkDirectResource<CheckAvailableTripDatesResponse>() {
            @Override
            protected LiveData<ApiResponse<CheckAvailableTripDatesResponse>> createCall() {
                return ApplyVisaRepository.this.traversalService.getAvailableTripDates(processTime);
            }
        }.asLiveData();
    }

    /**
     * Fetches the schema for a visa product through getVisaProductSchema. The body is not checked:
     * a product id of 7 is sent as "7", while a null body or null id is sent as the text "null"
     * made by String.valueOf.
     */
    public final LiveData<Resource<GetVisaPodsResponse>> getVisaPods(final RequestWithToken<GetInfoByVisaProductIdRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<GetVisaPodsResponse>() {
            @Override
            protected LiveData<ApiResponse<GetVisaPodsResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                GetInfoByVisaProductIdRequest requestBody = request.getRequestBody();
                return traversalApi.getVisaProductSchema(authToken, orgId, String.valueOf((requestBody == null) ? null : requestBody.getVisaProductId()));
            }
        }.asLiveData();
    }

    /**
     * Sends the whole body as payload, followed by its package id as text. createVisaApplication
     * takes the payload before the package id, the reverse of updatePackage, so argument order
     * differs between these calls.
     */
    public final LiveData<Resource<CreateVisaApplicationRequest>> createVisaApplication(final RequestWithToken<GenerateApplicationRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<CreateVisaApplicationRequest>() {
            @Override
            protected LiveData<ApiResponse<CreateVisaApplicationRequest>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                GenerateApplicationRequest requestBody = request.getRequestBody();
                // The body is required, since it is the payload itself.
                if (requestBody == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // requestBody1 can only be null if getRequestBody answers differently on a second
                // read. With the same body, a null package id still reaches the server as the text
                // "null".
                GenerateApplicationRequest requestBody1 = request.getRequestBody();
                String packageId = String.valueOf((requestBody1 == null) ? null : requestBody1.getPackageId());
                return traversalApi.createVisaApplication(authToken, orgId, requestBody, packageId);
            }
        }.asLiveData();
    }

    /**
     * Calls updateInputPods with the payload, then the application id, then the package id. Both
     * ids go through String.valueOf, so a missing id is sent as "null" and is not rejected; only a
     * missing token or body throws.
     */
    public final LiveData<Resource<UpdateApplicationResponse>> updateVisaApplication(final RequestWithToken<UpdateApplicationRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<UpdateApplicationResponse>() {
            @Override
            protected LiveData<ApiResponse<UpdateApplicationResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                UpdateApplicationRequest requestBody = request.getRequestBody();
                if (requestBody != null) {
                    UpdateApplicationRequest requestBody1 = request.getRequestBody();
                    String applicationId = String.valueOf((requestBody1 == null) ? null : requestBody1.getApplicationId());
                    UpdateApplicationRequest requestBody2 = request.getRequestBody();
                    return traversalApi.updateInputPods(authToken, orgId, requestBody, applicationId, String.valueOf((requestBody2 == null) ? null : requestBody2.getPackageId()));
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Goes through the TraversalApi.DefaultArgs helper rather than the interface method directly.
     * It passes the visa product id as text, plus the null and fixed values shown for the
     * remaining parameters. A null body is not rejected, and its id becomes "null".
     */
    public final LiveData<Resource<GetVisaPodsResponse>> getDocumentsToMail(final RequestWithToken<GetInfoByVisaProductIdRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<GetVisaPodsResponse>() {
            @Override
            protected LiveData<ApiResponse<GetVisaPodsResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                GetInfoByVisaProductIdRequest requestBody = request.getRequestBody();
                return TraversalApi.DefaultArgs.getDocumentsToMail(traversalApi, authToken, orgId, String.valueOf((requestBody == null) ? null : requestBody.getVisaProductId()), null, 8, null);
            }
        }.asLiveData();
    }

    /**
     * Posts the whole PaymentRequest with the token only. The organisation id is never read, and a
     * missing body throws.
     */
    public final LiveData<Resource<PaymentResponse>> payment(final RequestWithToken<PaymentRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<PaymentResponse>() {
            @Override
            protected LiveData<ApiResponse<PaymentResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                PaymentRequest requestBody = request.getRequestBody();
                if (requestBody != null) {
                    return traversalApi.createPayment(authToken, requestBody);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Reads search text, page number, limit and status from the body, in that order, and all four
     * are needed. A null body, null search text or null status each throw. A missing body is
     * caught at the first check, before any paging value is read.
     */
    public final LiveData<Resource<ListVisaStatusResponse>> searchVisaStatus(final RequestWithToken<VisaStatusRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ListVisaStatusResponse>() {
            @Override
            protected LiveData<ApiResponse<ListVisaStatusResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // A null body and a null textSearch both leave textSearch null, so this one check
                // stops both.
                VisaStatusRequest requestBody = request.getRequestBody();
                String textSearch = null;
                if (requestBody != null) {
                    textSearch = requestBody.getTextSearch();
                }
                if (textSearch == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                VisaStatusRequest requestBody1 = request.getRequestBody();
                // pageNumber and limit are primitives, so these null branches are taken only if
                // getRequestBody returns null on a later read. A page of 2 with a limit of 20 is
                // passed through unchanged.
                int pageNumber;
                if (requestBody1 != null) {
                    pageNumber = requestBody1.getPageNumber();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
                VisaStatusRequest requestBody2 = request.getRequestBody();
                int limit;
                if (requestBody2 != null) {
                    limit = requestBody2.getLimit();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
                VisaStatusRequest requestBody3 = request.getRequestBody();
                String status = null;
                if (requestBody3 != null) {
                    status = requestBody3.getStatus();
                }
                // Read after the body fields, so any exception from a missing field comes before
                // the organisation id is looked at. The order has no other effect on what is sent.
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                if (status != null) {
                    return traversalApi.getPackages(authToken, orgId, textSearch, pageNumber, limit, status);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Posts the GeneratePackageRequest to createPackage with the token and organisation id. No id
     * is pulled out of the body, and a null body throws.
     */
    public final LiveData<Resource<GeneratePackageResponse>> createPackage(final RequestWithToken<GeneratePackageRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<GeneratePackageResponse>() {
            @Override
            protected LiveData<ApiResponse<GeneratePackageResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                GeneratePackageRequest requestBody = request.getRequestBody();
                if (requestBody != null) {
                    return traversalApi.createPackage(authToken, orgId, requestBody);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Never throws for the body. A missing body or a missing package id sends an empty string to
     * getTrackingHistory, so only a missing token makes createCall throw.
     */
    public final LiveData<Resource<TrackingHistoryResponse>> getPackageHistory(final RequestWithToken<PackageAndAppIdRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<TrackingHistoryResponse>() {
            @Override
            protected LiveData<ApiResponse<TrackingHistoryResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                PackageAndAppIdRequest requestBody = request.getRequestBody();
                String packageId = null;
                if (requestBody != null) {
                    packageId = requestBody.getPackageId();
                }
                if (packageId == null) {
                    packageId = "";
                }
                return traversalApi.getTrackingHistory(authToken, orgId, packageId);
            }
        }.asLiveData();
    }

    /**
     * getLatestApp takes the package id before the organisation id, the reverse of most calls
     * here, so keep that order when editing. A body asking for 3 apps passes 3. A missing body
     * passes an empty package id and a count of 0.
     */
    public final LiveData<Resource<GetLatestAppResponse>> getLatestIncomApp(final RequestWithToken<GetAppsByPackageIdRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<GetLatestAppResponse>() {
            @Override
            protected LiveData<ApiResponse<GetLatestAppResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                GetAppsByPackageIdRequest requestBody = request.getRequestBody();
                // Starts empty, so a null body and a null package id give the same value.
                String packageId = "";
                if (requestBody != null) {
                    String requestPackageId = requestBody.getPackageId();
                    packageId = requestPackageId == null ? "" : requestPackageId;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                GetAppsByPackageIdRequest requestBody1 = request.getRequestBody();
                // A body whose getNumOfApps returns 0 also sends 0, so that case cannot be told
                // apart from a missing body.
                int numOfApps = 0;
                if (requestBody1 != null) {
                    numOfApps = requestBody1.getNumOfApps();
                }
                return traversalApi.getLatestApp(authToken, packageId, orgId, numOfApps);
            }
        }.asLiveData();
    }

    /**
     * Uses only the token and the organisation id. Whatever String the request carries as its body
     * is ignored.
     */
    public final LiveData<Resource<GetLatestPackageResponse>> getLatestIncomPackage(final RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<GetLatestPackageResponse>() {
            @Override
            protected LiveData<ApiResponse<GetLatestPackageResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                return traversalApi.getLatestPackage(authToken, orgId);
            }
        }.asLiveData();
    }

    /**
     * Uploads a map of input files for one application of a package. The body itself is required.
     * Inside it, a null map becomes an empty HashMap and null package or application ids become
     * empty strings, so only a missing token or body throws.
     */
    public final LiveData<Resource<UpdateApplicationResponse>> overrideInputFiles(final RequestWithToken<OverrideInputFilesRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<UpdateApplicationResponse>() {
            @Override
            protected LiveData<ApiResponse<UpdateApplicationResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                OverrideInputFilesRequest requestBody = request.getRequestBody();
                if (requestBody == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                HashMap<String, String> inputFiles = requestBody.getInputFiles();
                if (inputFiles == null) {
                    // A new empty map is sent in place of null, so uploadInputFiles always
                    // receives a non-null map.
                    inputFiles = new HashMap<>();
                }
                // The body was already checked above, so these null branches are taken only if
                // getRequestBody returns null on a later read.
                OverrideInputFilesRequest requestBody1 = request.getRequestBody();
                String packageId = "";
                if (requestBody1 != null) {
                    String requestPackageId = requestBody1.getPackageId();
                    packageId = requestPackageId == null ? "" : requestPackageId;
                }
                OverrideInputFilesRequest requestBody2 = request.getRequestBody();
                String appId = "";
                if (requestBody2 != null) {
                    String requestApplicationId = requestBody2.getApplicationId();
                    appId = requestApplicationId == null ? "" : requestApplicationId;
                }
                return traversalApi.uploadInputFiles(authToken, orgId, inputFiles, packageId, appId);
            }
        }.asLiveData();
    }

    /**
     * Unlike its neighbours, this method gives the organisation id no "0" fallback and passes it
     * to getPackage exactly as the request holds it, null included. The package id is required,
     * and a null body or null id throws.
     */
    public final LiveData<Resource<DataResponse<VisaStatusResponse>>> getPackageInfo(final RequestWithToken<PackageAndAppIdRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<DataResponse<VisaStatusResponse>>() {
            @Override
            protected LiveData<ApiResponse<DataResponse<VisaStatusResponse>>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                PackageAndAppIdRequest requestBody = request.getRequestBody();
                String packageId = null;
                if (requestBody != null) {
                    packageId = requestBody.getPackageId();
                }
                if (packageId != null) {
                    return traversalApi.getPackage(authToken, orgId, packageId);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Reopens a package by the cart id taken from a CheckOutPackageRequest. A missing body or cart
     * id sends an empty string instead of throwing.
     */
    public final LiveData<Resource<ResponseBody>> reopenPackage(final RequestWithToken<CheckOutPackageRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                CheckOutPackageRequest requestBody = request.getRequestBody();
                String cartId = "";
                if (requestBody != null) {
                    String requestCartId = requestBody.getCartId();
                    cartId = requestCartId == null ? "" : requestCartId;
                }
                return traversalApi.reopenPackage(authToken, orgId, cartId);
            }
        }.asLiveData();
    }

    /**
     * Pages through open packages via the DefaultArgs helper, using the page number and limit from
     * the body. The other filter arguments are passed as null, together with the fixed number
     * shown. The body's search text and status are not read here.
     */
    public final LiveData<Resource<ListVisaStatusResponse>> getOpenVisaPackage(final RequestWithToken<VisaStatusRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ListVisaStatusResponse>() {
            @Override
            protected LiveData<ApiResponse<ListVisaStatusResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                VisaStatusRequest requestBody = request.getRequestBody();
                int pageNumber;
                // A null body throws here. The second read below can therefore fail only if
                // getRequestBody changes between calls.
                if (requestBody != null) {
                    pageNumber = requestBody.getPageNumber();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
                VisaStatusRequest requestBody1 = request.getRequestBody();
                if (requestBody1 != null) {
                    return TraversalApi.DefaultArgs.getOpenPackage(traversalApi, authToken, orgId, pageNumber, requestBody1.getLimit(), null, null, null, 112, null);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Same shape as getOpenVisaPackage, but through getSubmittedPackage: page number and limit
     * come from the body, and the remaining filters are null. A null body throws.
     */
    public final LiveData<Resource<ListVisaStatusResponse>> getSubmittedVisa(final RequestWithToken<VisaStatusRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ListVisaStatusResponse>() {
            @Override
            protected LiveData<ApiResponse<ListVisaStatusResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                VisaStatusRequest requestBody = request.getRequestBody();
                int pageNumber;
                if (requestBody != null) {
                    pageNumber = requestBody.getPageNumber();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
                VisaStatusRequest requestBody1 = request.getRequestBody();
                if (requestBody1 != null) {
                    return TraversalApi.DefaultArgs.getSubmittedPackage(traversalApi, authToken, orgId, pageNumber, requestBody1.getLimit(), null, null, null, 112, null);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Needs only the token. getVisaCountries is called without an organisation id, and the String
     * body is ignored.
     */
    public final LiveData<Resource<SearchCountryForApplyVisaResponse>> getSupportedCountry(final RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<SearchCountryForApplyVisaResponse>() {
            @Override
            protected LiveData<ApiResponse<SearchCountryForApplyVisaResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                return traversalApi.getVisaCountries(authToken);
            }
        }.asLiveData();
    }

    /**
     * Looks up shipping services by visa product id. As in getVisaPods, a null body or null id
     * reaches the server as the text "null" rather than throwing.
     */
    public final LiveData<Resource<DataResponse<GetShippingServicesResponse>>> getShippingOption(final RequestWithToken<GetInfoByVisaProductIdRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<DataResponse<GetShippingServicesResponse>>() {
            @Override
            protected LiveData<ApiResponse<DataResponse<GetShippingServicesResponse>>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                GetInfoByVisaProductIdRequest requestBody = request.getRequestBody();
                return traversalApi.getShippingServices(authToken, orgId, String.valueOf((requestBody == null) ? null : requestBody.getVisaProductId()));
            }
        }.asLiveData();
    }

    /**
     * Neither id is checked. A missing body or id passes null straight to deleteApplication, with
     * the application id before the package id. Only the token is required.
     */
    public final LiveData<Resource<ResponseBody>> deleteVisaApplication(final RequestWithToken<PackageAndAppIdRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                PackageAndAppIdRequest requestBody = request.getRequestBody();
                String applicationId;
                if (requestBody == null) {
                    applicationId = null;
                } else {
                    applicationId = requestBody.getApplicationId();
                }
                PackageAndAppIdRequest requestBody1 = request.getRequestBody();
                return traversalApi.deleteApplication(authToken, orgId, applicationId, (requestBody1 == null) ? null : requestBody1.getPackageId());
            }
        }.asLiveData();
    }

    /**
     * Uploads the whole UpdatePPPhotoAndImageRequest as payload. It also sends the package and
     * application ids, as empty strings when missing, and a flag worked out from the passport
     * image list.
     */
    public final LiveData<Resource<UpdateApplicationResponse>> updatePPPhotoAndImage(final RequestWithToken<UpdatePPPhotoAndImageRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<UpdateApplicationResponse>() {
            @Override
            protected LiveData<ApiResponse<UpdateApplicationResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                // The body is required because it is the upload payload; the ids read below may
                // still come out empty.
                UpdatePPPhotoAndImageRequest requestBody = request.getRequestBody();
                if (requestBody == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                UpdatePPPhotoAndImageRequest requestBody1 = request.getRequestBody();
                String packageId = "";
                if (requestBody1 != null) {
                    String requestPackageId = requestBody1.getPackageId();
                    packageId = requestPackageId == null ? "" : requestPackageId;
                }
                UpdatePPPhotoAndImageRequest requestBody2 = request.getRequestBody();
                String applicationId = "";
                if (requestBody2 != null) {
                    String requestApplicationId = requestBody2.getApplicationId();
                    applicationId = requestApplicationId == null ? "" : requestApplicationId;
                }
                UpdatePPPhotoAndImageRequest requestBody3 = request.getRequestBody();
                // Counts passport images only to choose the last argument. A list of two images
                // gives 2 and sends "false"; a null or empty list gives 0 and sends null.
                int passportImageCount = 0;
                if (requestBody3 != null) {
                    List<String> passportImages = requestBody3.getPassportImages();
                    if (passportImages != null) {
                        passportImageCount = passportImages.size();
                    }
                }
                // uploadPassportImage takes its arguments in this order: payload, package id,
                // application id, then the flag.
                return traversalApi.uploadPassportImage(authToken, orgId, requestBody, packageId, applicationId, passportImageCount > 0 ? "false" : null);
            }
        }.asLiveData();
    }

    /**
     * Posts the GetCorpInfoRequest to getCompanyInfo with the token and expects a MailingAddress
     * back. The organisation id is not used, and a null body throws.
     */
    public final LiveData<Resource<MailingAddress>> getCorpInfo(final RequestWithToken<GetCorpInfoRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<MailingAddress>() {
            @Override
            protected LiveData<ApiResponse<MailingAddress>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                GetCorpInfoRequest requestBody = request.getRequestBody();
                if (requestBody != null) {
                    return traversalApi.getCompanyInfo(authToken, requestBody);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Sends the promotion code and the visa country from the body as separate values. The body
     * must exist, but neither value is checked for null.
     */
    public final LiveData<Resource<CheckPromotionResponse>> checkPromotion(final RequestWithToken<CheckPromotionRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<CheckPromotionResponse>() {
            @Override
            protected LiveData<ApiResponse<CheckPromotionResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                CheckPromotionRequest requestBody = request.getRequestBody();
                if (requestBody == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Read without a null check, so a null code is forwarded to getPromotion as null.
                String code = requestBody.getCode();
                CheckPromotionRequest requestBody1 = request.getRequestBody();
                if (requestBody1 != null) {
                    return traversalApi.getPromotion(authToken, code, requestBody1.getVisaCountry());
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Registers a package and application with registerAiService, sending both ids and the full
     * body as payload. Missing ids become empty strings; only a missing token, or a null body at
     * the final read, throws.
     */
    public final LiveData<Resource<RegisterAiServiceResponse>> registerAiValidation(final RequestWithToken<RegisterAiServiceRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<RegisterAiServiceResponse>() {
            @Override
            protected LiveData<ApiResponse<RegisterAiServiceResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                RegisterAiServiceRequest requestBody = request.getRequestBody();
                String packageId = "";
                if (requestBody != null) {
                    String requestPackageId = requestBody.getPackageId();
                    packageId = requestPackageId == null ? "" : requestPackageId;
                }
                RegisterAiServiceRequest requestBody1 = request.getRequestBody();
                String appId = "";
                if (requestBody1 != null) {
                    String requestAppId = requestBody1.getAppId();
                    appId = requestAppId == null ? "" : requestAppId;
                }
                RegisterAiServiceRequest requestBody2 = request.getRequestBody();
                if (requestBody2 != null) {
                    return traversalApi.registerAiService(authToken, orgId, packageId, appId, requestBody2);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Sends the package id, empty if missing, together with the whole body to
     * getAiValidationResults. Unlike registerAiValidation, no application id is pulled out.
     */
    public final LiveData<Resource<GetAiValidationResultsResponse>> getAiValidationResults(final RequestWithToken<GetAiValidationResultsRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<GetAiValidationResultsResponse>() {
            @Override
            protected LiveData<ApiResponse<GetAiValidationResultsResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                GetAiValidationResultsRequest requestBody = request.getRequestBody();
                String packageId = "";
                if (requestBody != null) {
                    String requestPackageId = requestBody.getPackageId();
                    packageId = requestPackageId == null ? "" : requestPackageId;
                }
                GetAiValidationResultsRequest requestBody1 = request.getRequestBody();
                if (requestBody1 != null) {
                    return traversalApi.getAiValidationResults(authToken, orgId, packageId, requestBody1);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * As in getPackageInfo, the organisation id has no "0" fallback. The package id must be
     * present; it is sent as its own argument ahead of the whole body.
     */
    public final LiveData<Resource<ResponseBody>> updatePackage(final RequestWithToken<UpdatePackageRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                // May be null here, and is forwarded as null.
                UpdatePackageRequest requestBody = request.getRequestBody();
                String packageId = null;
                if (requestBody != null) {
                    packageId = requestBody.getPackageId();
                }
                if (packageId == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                UpdatePackageRequest requestBody1 = request.getRequestBody();
                if (requestBody1 != null) {
                    return traversalApi.updatePackage(authToken, orgId, packageId, requestBody1);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Sends ApplyVisaDeliveryInfo to applyVisaDelivery, with its package id pulled out as a
     * separate argument. A missing package id becomes an empty string, but a missing body throws
     * at the final check.
     */
    public final LiveData<Resource<ResponseBody>> updateShipment(final RequestWithToken<ApplyVisaDeliveryInfo> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                ApplyVisaDeliveryInfo requestBody = request.getRequestBody();
                String packageId = "";
                if (requestBody != null) {
                    String requestPackageId = requestBody.getPackageId();
                    packageId = requestPackageId == null ? "" : requestPackageId;
                }
                ApplyVisaDeliveryInfo requestBody1 = request.getRequestBody();
                if (requestBody1 != null) {
                    return traversalApi.applyVisaDelivery(authToken, orgId, packageId, requestBody1);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * The organisation id is passed without the "0" fallback. The body is required, but its
     * package id is taken as it is, so a null id reaches updateTripDates as null.
     */
    public final LiveData<Resource<ResponseBody>> updateTripDates(final RequestWithToken<UpdateTripDatesRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                UpdateTripDatesRequest requestBody = request.getRequestBody();
                if (requestBody == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String packageId = requestBody.getPackageId();
                UpdateTripDatesRequest requestBody1 = request.getRequestBody();
                if (requestBody1 != null) {
                    return traversalApi.updateTripDates(authToken, orgId, packageId, requestBody1);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Fetches photo requirements for one application of a package. Both ids fall back to empty
     * strings and the organisation id falls back to "0", so only a missing token can make
     * createCall throw.
     */
    public final LiveData<Resource<PhotoRatioConfigResponse>> photoRatio(final RequestWithToken<PackageAndAppIdRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<PhotoRatioConfigResponse>() {
            @Override
            protected LiveData<ApiResponse<PhotoRatioConfigResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                String packageId = "";
                PackageAndAppIdRequest requestBody = request.getRequestBody();
                if (requestBody != null) {
                    String requestPackageId = requestBody.getPackageId();
                    packageId = requestPackageId == null ? "" : requestPackageId;
                }
                PackageAndAppIdRequest requestBody1 = request.getRequestBody();
                String applicationId = "";
                if (requestBody1 != null) {
                    String requestApplicationId = requestBody1.getApplicationId();
                    applicationId = requestApplicationId == null ? "" : requestApplicationId;
                }
                return traversalApi.getPhotoRequirements(authToken, orgId, packageId, applicationId);
            }
        }.asLiveData();
    }

    /**
     * Asks for payment options in the body's currency. A missing body or currency sends an empty
     * string, so, as in photoRatio, only the token is mandatory.
     */
    public final LiveData<Resource<GetPaymentOptionsResponse>> getPaymentOptions(final RequestWithToken<GetPaymentOptionsRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<GetPaymentOptionsResponse>() {
            @Override
            protected LiveData<ApiResponse<GetPaymentOptionsResponse>> createCall() {
                TraversalApi traversalApi = ApplyVisaRepository.this.traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                GetPaymentOptionsRequest requestBody = request.getRequestBody();
                String currency = "";
                if (requestBody != null) {
                    String requestCurrency = requestBody.getCurrency();
                    currency = requestCurrency == null ? "" : requestCurrency;
                }
                return traversalApi.getPaymentOptions(authToken, orgId, currency);
            }
        }.asLiveData();
    }
}
