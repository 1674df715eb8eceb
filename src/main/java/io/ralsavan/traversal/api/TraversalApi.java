package io.ralsavan.traversal.api;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.model.AddressValidationResponse;
import io.ralsavan.traversal.model.CategoryList;
import io.ralsavan.traversal.model.CorporationInfo;
import io.ralsavan.traversal.model.Country;
import io.ralsavan.traversal.model.DraftStatus;
import io.ralsavan.traversal.model.ETSOrderInfo;
import io.ralsavan.traversal.model.ETSOrderType;
import io.ralsavan.traversal.model.ETSTaskInfo;
import io.ralsavan.traversal.model.EmergencyContact;
import io.ralsavan.traversal.model.ImmigrationStatusResponse;
import io.ralsavan.traversal.model.Location;
import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.model.MembershipInfo;
import io.ralsavan.traversal.model.NotificationModel;
import io.ralsavan.traversal.model.Passport;
import io.ralsavan.traversal.model.PaymentHistoryType;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.model.SubCategoryList;
import io.ralsavan.traversal.model.TravelVisa;
import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.model.apirequest.ActivationRequest;
import io.ralsavan.traversal.model.apirequest.AddToCartRequest;
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo;
import io.ralsavan.traversal.model.apirequest.CartValidationRequest;
import io.ralsavan.traversal.model.apirequest.ChangePasswordRequest;
import io.ralsavan.traversal.model.apirequest.CheckWeatherRequest;
import io.ralsavan.traversal.model.apirequest.CreateETSOrderRequest;
import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest;
import io.ralsavan.traversal.model.apirequest.DeleteUserDataRequest;
import io.ralsavan.traversal.model.apirequest.ExchangeRateRequest;
import io.ralsavan.traversal.model.apirequest.GenerateApplicationRequest;
import io.ralsavan.traversal.model.apirequest.GeneratePackageRequest;
import io.ralsavan.traversal.model.apirequest.GetAiValidationResultsRequest;
import io.ralsavan.traversal.model.apirequest.GetCorpInfoRequest;
import io.ralsavan.traversal.model.apirequest.GetPassportImageRequest;
import io.ralsavan.traversal.model.apirequest.GetPreSignedLinkRequest;
import io.ralsavan.traversal.model.apirequest.GetSummaryCartRequest;
import io.ralsavan.traversal.model.apirequest.GoogleApiRequest;
import io.ralsavan.traversal.model.apirequest.GoogleLoginRequest;
import io.ralsavan.traversal.model.apirequest.ImportAppToTravelerRequest;
import io.ralsavan.traversal.model.apirequest.ImportPPToTravelerRequest;
import io.ralsavan.traversal.model.apirequest.LinkedInLoginRequest;
import io.ralsavan.traversal.model.apirequest.LocationRequest;
import io.ralsavan.traversal.model.apirequest.LoginRequest;
import io.ralsavan.traversal.model.apirequest.PaymentRequest;
import io.ralsavan.traversal.model.apirequest.RegisterAiServiceRequest;
import io.ralsavan.traversal.model.apirequest.RegisterRequest;
import io.ralsavan.traversal.model.apirequest.ResetPasswordRequest;
import io.ralsavan.traversal.model.apirequest.SearchStringRequest;
import io.ralsavan.traversal.model.apirequest.SetFlashLoginRequest;
import io.ralsavan.traversal.model.apirequest.TimeZoneRequest;
import io.ralsavan.traversal.model.apirequest.TraceUserRequest;
import io.ralsavan.traversal.model.apirequest.TrackingPackageRequest;
import io.ralsavan.traversal.model.apirequest.UpdateApplicationRequest;
import io.ralsavan.traversal.model.apirequest.UpdateCartShipmentsRequest;
import io.ralsavan.traversal.model.apirequest.UpdateETSRequest;
import io.ralsavan.traversal.model.apirequest.UpdatePPPhotoAndImageRequest;
import io.ralsavan.traversal.model.apirequest.UpdatePackageRequest;
import io.ralsavan.traversal.model.apirequest.UpdateTripDatesRequest;
import io.ralsavan.traversal.model.apirequest.ValidateAddressRequest;
import io.ralsavan.traversal.model.apirequest.VerifyAccountRequest;
import io.ralsavan.traversal.model.apirequest.VerifyPasscodeRequest;
import io.ralsavan.traversal.model.apirequest.VisaCheckRequest;
import io.ralsavan.traversal.model.apirequest.VisaStatusRequest;
import io.ralsavan.traversal.model.apirequest.ZipcodeValidateRequest;
import io.ralsavan.traversal.model.apiresponse.AddToCartResponse;
import io.ralsavan.traversal.model.apiresponse.AddTravelerProfileResponse;
import io.ralsavan.traversal.model.apiresponse.AddressesBook;
import io.ralsavan.traversal.model.apiresponse.AirlineResponse;
import io.ralsavan.traversal.model.apiresponse.AirportResponse;
import io.ralsavan.traversal.model.apiresponse.AirportWithoutCountryResponse;
import io.ralsavan.traversal.model.apiresponse.CartInfoResponse;
import io.ralsavan.traversal.model.apiresponse.CartValidationResponse;
import io.ralsavan.traversal.model.apiresponse.CheckAvailableTripDatesResponse;
import io.ralsavan.traversal.model.apiresponse.CheckOutPackageResponse;
import io.ralsavan.traversal.model.apiresponse.CheckPromotionResponse;
import io.ralsavan.traversal.model.apiresponse.CheckWeatherResponse;
import io.ralsavan.traversal.model.apiresponse.ContactsBook;
import io.ralsavan.traversal.model.apiresponse.CurrencyResponse;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.apiresponse.ExchangeRateResponse;
import io.ralsavan.traversal.model.apiresponse.FindVisaResponse;
import io.ralsavan.traversal.model.apiresponse.GeneratePackageResponse;
import io.ralsavan.traversal.model.apiresponse.GetAgencyInfoResponse;
import io.ralsavan.traversal.model.apiresponse.GetAiValidationResultsResponse;
import io.ralsavan.traversal.model.apiresponse.GetCartShipmentsResponse;
import io.ralsavan.traversal.model.apiresponse.GetETSOrders;
import io.ralsavan.traversal.model.apiresponse.GetGroupItemHeaderResponse;
import io.ralsavan.traversal.model.apiresponse.GetImageResponse;
import io.ralsavan.traversal.model.apiresponse.GetLatestAppResponse;
import io.ralsavan.traversal.model.apiresponse.GetLatestPackageResponse;
import io.ralsavan.traversal.model.apiresponse.GetPaymentOptionsResponse;
import io.ralsavan.traversal.model.apiresponse.GetPresignedResponse;
import io.ralsavan.traversal.model.apiresponse.GetShippingServicesResponse;
import io.ralsavan.traversal.model.apiresponse.GetSummaryCartResponse;
import io.ralsavan.traversal.model.apiresponse.GetTaskListResponse;
import io.ralsavan.traversal.model.apiresponse.GetVersionAppResponse;
import io.ralsavan.traversal.model.apiresponse.GetVisaPodsResponse;
import io.ralsavan.traversal.model.apiresponse.ListGetDraftItemsResponse;
import io.ralsavan.traversal.model.apiresponse.ListProviderResponse;
import io.ralsavan.traversal.model.apiresponse.ListServiceQueryResponse;
import io.ralsavan.traversal.model.apiresponse.ListVisaCheckResponse;
import io.ralsavan.traversal.model.apiresponse.ListVisaStatusResponse;
import io.ralsavan.traversal.model.apiresponse.LoginResponse;
import io.ralsavan.traversal.model.apiresponse.Memberships;
import io.ralsavan.traversal.model.apiresponse.NotificationsResponse;
import io.ralsavan.traversal.model.apiresponse.PassportsBook;
import io.ralsavan.traversal.model.apiresponse.PaymentHistoryResponse;
import io.ralsavan.traversal.model.apiresponse.PaymentResponse;
import io.ralsavan.traversal.model.apiresponse.PhotoRatioConfigResponse;
import io.ralsavan.traversal.model.apiresponse.PromotionResponse;
import io.ralsavan.traversal.model.apiresponse.RegisterAiServiceResponse;
import io.ralsavan.traversal.model.apiresponse.SearchCountryForApplyVisaResponse;
import io.ralsavan.traversal.model.apiresponse.TimeZoneResponse;
import io.ralsavan.traversal.model.apiresponse.TrackingHistoryResponse;
import io.ralsavan.traversal.model.apiresponse.UpdateApplicationResponse;
import io.ralsavan.traversal.model.apiresponse.UpdateCartShipmentsResponse;
import io.ralsavan.traversal.model.apiresponse.VisaAppValidationResponse;
import io.ralsavan.traversal.model.apiresponse.VisaStatusResponse;
import io.ralsavan.traversal.model.apiresponse.Visas;
import io.ralsavan.traversal.model.apiresponse.googleclasssupport.AutocompleteResponse;
import io.ralsavan.traversal.model.apiresponse.googleclasssupport.GetDetailsResponse;
import io.ralsavan.traversal.model.extra_service.ExtraServiceResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import retrofit2.http.PUT;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * This interface declares Web API that provides source of data.
 * */
public interface TraversalApi {


    /**
     * This function receive registerRequest
     *
     * @see RegisterRequest
     */
    @POST("v1/ums/register")
    LiveData<ApiResponse<ResponseBody>> register(@Body RegisterRequest registerRequest);

    /**
     * This function receive activationRequest
     *
     * @see ActivationRequest
     */
    @POST("v1/ums/email/verify")
    LiveData<ApiResponse<ResponseBody>> verifyEmail(@Body ActivationRequest activationRequest);

    /**
     * This function receive loginRequest
     *
     * @see LoginRequest
     */
    @POST("v1/ums/login")
    LiveData<ApiResponse<LoginResponse>> login(@Body LoginRequest loginRequest);

    /**
     * This function receive String accessToken and userId
     * @param accessToken is a string
     *
     */
    @POST("v1/ums/auth/user/logout/{user_id}")
    LiveData<ApiResponse<ResponseBody>> logout(@Header("x-access-token") String accessToken, @Path("user_id") String userId);

    /**
     * This function receive verifyAccountRequest
     *
     *
     */
    @POST("/v1/ums/activate")
    LiveData<ApiResponse<AccountInformation>> activateAccount(@Body VerifyAccountRequest verifyAccountRequest);

    /**
     * This function receive checkWeatherRequest
     *
     *
     */
    @POST("visa/getWeatherInfo")
    LiveData<ApiResponse<CheckWeatherResponse>> getWeatherInfo(@Body CheckWeatherRequest checkWeatherRequest);

    /**
     * This function receive resetPasswordRequest
     *
     * @see ResetPasswordRequest
     */
    @POST("v1/ums/email/reset-password")
    LiveData<ApiResponse<ResponseBody>> resetPassword(@Body ResetPasswordRequest resetPasswordRequest);

    /**
     * This function receive verifyPasscodeRequest
     *
     * @see VerifyPasscodeRequest
     */
    @POST("verifyPasscode")
    LiveData<ApiResponse<ResponseBody>> verifyPasscode(
            @Header("x-access-token") String token,
            @Body VerifyPasscodeRequest verifyPasscodeRequest);

    /**
     * This function receive String accessToken
     *
     * @param accessToken is a string
     */
    @GET("v1/pkg/traveler/{profileId}")
    LiveData<ApiResponse<AddTravelerProfileResponse>> getTravelerProfile(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId);

    /**
     * This function receive String accessToken and profileId
     *
     * @param accessToken is a string
     */
    @POST("v1/pkg/traveler/{profileId}/my-profile")
    LiveData<ApiResponse<ResponseBody>> submitMyProfile(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId
    );

    /**
     * This function receive String accessToken and travelerProfile
     *
     * @param accessToken is a string
     * @see TravelerProfile
     */
    @POST("v1/pkg/traveler")
    LiveData<ApiResponse<AddTravelerProfileResponse>> createTravelerProfile(
            @Header("x-access-token") String accessToken,
            @Body TravelerProfile info);

    /**
     * This function receive String accessToken, profileId and travelerProfile
     *
     * @param accessToken is a string
     * @param profileId   is a string
     * @see TravelerProfile
     */
    @PUT("v1/pkg/traveler/{profileId}")
    LiveData<ApiResponse<AddTravelerProfileResponse>> updateTravelerProfile(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Body TravelerProfile info);

    /**
     * This function receive String accessToken and profileId
     *
     * @param accessToken is a string
     */
    @DELETE("v1/pkg/traveler/{profileId}")
    LiveData<ApiResponse<ResponseBody>> deleteTravelerProfile(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId);

    /**
     * This function receive String accessToken, profileId and request
     *
     * @param accessToken is a string
     * @see ImportPPToTravelerRequest
     */
    @PUT("v1/pkg/traveler/{profileId}/import-passport")
    LiveData<ApiResponse<ResponseBody>> importPassportToTraveler(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Body ImportPPToTravelerRequest request);

    /**
     * This function receive String accessToken, profileId and request
     *
     * @param accessToken is a string
     * @see ImportAppToTravelerRequest
     */
    @PUT("v1/pkg/traveler/{profileId}/import-application")
    LiveData<ApiResponse<ResponseBody>> importApplicationToTraveler(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Body ImportAppToTravelerRequest request);

    /**
     * This function receive String accessToken, profileId and addressBook
     *
     * @param accessToken is a string
     * @param profileId   is a string
     * @see MailingAddress
     */
    @POST("v1/pkg/traveler/{profileId}/address-book")
    LiveData<ApiResponse<DataResponse<MailingAddress>>> addAddressBook(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Body MailingAddress addressBook);

    /**
     * This function receive String accessToken, profileId, addressBookId and addressBook
     *
     * @param accessToken is a string
     * @param profileId   is a string
     */
    @PUT("v1/pkg/traveler/{profileId}/address-book/{value_io}")
    LiveData<ApiResponse<DataResponse<MailingAddress>>> updateAddressBook(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Path("value_io") String addressBookId,
            @Body MailingAddress addressBook);

    /**
     * This function receive String accessToken, profileId and addressBookId
     *
     * @param accessToken is a string
     */
    @DELETE("v1/pkg/traveler/{profileId}/address-book/{value_io}")
    LiveData<ApiResponse<ResponseBody>> deleteAddressBook(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Path("value_io") int travelerId);

    /**
     * This function receive String accessToken and profileId
     *
     * @param accessToken is a string
     */
    @GET("v1/pkg/traveler/{profileId}/address-book")
    LiveData<ApiResponse<AddressesBook>> getAddressBook(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId);

    /**
     * This function receive String accessToken and profileId
     *
     * @param accessToken is a string
     */
    @GET("v1/pkg/traveler/{profileId}/contact-book")
    LiveData<ApiResponse<ContactsBook>> getContactBook(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId);

    /**
     * This function receive String accessToken, profileId and contactBook
     *
     * @param accessToken is a string
     * @param profileId   is a string
     * @see EmergencyContact
     */
    @POST("v1/pkg/traveler/{profileId}/contact-book")
    LiveData<ApiResponse<DataResponse<EmergencyContact>>> createContact(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Body EmergencyContact contactBook);

    /**
     * This function receive String accessToken, profileId, contactBookId and contactBook
     *
     * @param accessToken is a string
     * @param profileId   is a string
     * @see EmergencyContact
     */
    @PUT("v1/pkg/traveler/{profileId}/contact-book/{value_io}")
    LiveData<ApiResponse<DataResponse<EmergencyContact>>> updateContact(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Path("value_io") int contactBookId,
            @Body EmergencyContact contactBook);

    /**
     * This function receive String accessToken, profileId and id
     *
     * @param accessToken is a string
     */
    @DELETE("v1/pkg/traveler/{profileId}/contact-book/{value_io}")
    LiveData<ApiResponse<ResponseBody>> deleteContactBook(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Path("value_io") int id);

    /**
     * This function receive String accessToken and profileId
     *
     * @param accessToken is a string
     */
    @GET("v1/pkg/traveler/{profileId}/passport-book")
    LiveData<ApiResponse<PassportsBook>> getPassports(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId);

    /**
     * This function receive String accessToken, profileId and passport
     *
     * @param accessToken is a string
     * @param profileId   is a string
     * @see Passport
     */
    @POST("v1/pkg/traveler/{profileId}/passport-book")
    LiveData<ApiResponse<DataResponse<Passport>>> createPassport(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Body Passport info);

    /**
     * This function receive String accessToken, profileId, passportId and passport
     *
     * @param accessToken is a string
     * @param profileId   is a string
     * @param passportId  is a int
     */
    @PUT("v1/pkg/traveler/{profileId}/passport-book/{value_io}")
    LiveData<ApiResponse<DataResponse<Passport>>> updatePassport(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Path("value_io") int passportId,
            @Body Passport passport);

    /**
     * This function receive String accessToken, profileId and passportId
     *
     * @param accessToken is a string
     */
    @DELETE("v1/pkg/traveler/{profileId}/passport-book/{value_io}")
    LiveData<ApiResponse<ResponseBody>> deletePassport(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Path("value_io") int passportId);

    /**
     * This function receive String accessToken and profileId
     *
     * @param accessToken is a string
     */
    @GET("v1/pkg/traveler/{profileId}/visa-book")
    LiveData<ApiResponse<Visas>> getVisas(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId);

    /**
     * This function receive String accessToken, profileId and travelVisa
     *
     * @param accessToken is a string
     * @param profileId   is a string
     * @see TravelVisa
     */
    @POST("v1/pkg/traveler/{profileId}/visa-book")
    LiveData<ApiResponse<DataResponse<TravelVisa>>> createTravelerVisa(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Body TravelVisa info);

    /**
     * This function receive String accessToken, profileId, visaId and travelVisa
     *
     * @param accessToken is a string
     * @param profileId   is a string
     * @param visaId      is a int
     * @see TravelVisa
     */
    @PUT("v1/pkg/traveler/{profileId}/visa-book/{value_io}")
    LiveData<ApiResponse<DataResponse<TravelVisa>>> updateTravelerVisa(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Path("value_io") int visaId,
            @Body TravelVisa visa);

    /**
     * This function receive String accessToken, profileId and visaId
     *
     * @param accessToken is a string
     */
    @DELETE("v1/pkg/traveler/{profileId}/visa-book/{value_io}")
    LiveData<ApiResponse<ResponseBody>> deleteTravelerVisa(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Path("value_io") int visaId);

    /**
     * This function receive String accessToken and profileId
     *
     * @param accessToken is a string
     */
    @GET("v1/pkg/traveler/{profileId}/membership")
    LiveData<ApiResponse<Memberships>> getMemberships(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId);

    /**
     * This function receive String accessToken and type
     *
     * @param accessToken is a string
     */
    @GET("v1/pkg/membership-provider")
    LiveData<ApiResponse<ListProviderResponse>> getMembershipProviders(
            @Header("x-access-token") String accessToken,
            @Query("type") String type);

    /**
     * This function receive String accessToken, profileId and membership
     *
     * @param accessToken is a string
     * @param profileId   is a string
     * @see MembershipInfo
     */
    @POST("v1/pkg/traveler/{profileId}/membership")
    LiveData<ApiResponse<DataResponse<MembershipInfo>>> addMembership(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Body MembershipInfo info);

    /**
     * This function receive String accessToken, profileId, membershipId and membership
     *
     * @param accessToken is a string
     * @param profileId   is a string
     * @see MembershipInfo
     */
    @PUT("v1/pkg/traveler/{profileId}/membership/{value_io}")
    LiveData<ApiResponse<DataResponse<MembershipInfo>>> updateMembership(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Path("value_io") int membershipId,
            @Body MembershipInfo info);

    /**
     * This function receive String accessToken, profileId and membershipId
     *
     * @param accessToken is a string
     */
    @DELETE("v1/pkg/traveler/{profileId}/membership/{value_io}")
    LiveData<ApiResponse<ResponseBody>> deleteTravelerMembership(
            @Header("x-access-token") String accessToken,
            @Path("profileId") String profileId,
            @Path("value_io") int membershipId);


    /**
     * This function receive String accessToken and userId
     *
     * @param accessToken is a string
     */
    @GET("v1/ums/auth/user/{user_id}")
    LiveData<ApiResponse<AccountInformation>> getAccount(
            @Header("x-access-token") String accessToken,
            @Path("user_id") String userId);



    /**
     * This function receive String accessToken and profileType
     *
     * @param accessToken is a string
     * @param profileType is a string
     */
    @GET("v1/pkg/traveler")
    LiveData<ApiResponse<DataResponse<List<TravelerProfile>>>> getMyTravelerProfile(
            @Header("x-access-token") String accessToken,
            @Query("profile_type")  String profileType);

    /**
     * This function receive String accessToken and profileType
     *
     * @param accessToken is a string
     * @param profileType is a string
     */
    @GET("v1/pkg/traveler")
    LiveData<ApiResponse<DataResponse<List<TravelerProfile>>>> getOthersTravelerProfile(
            @Header("x-access-token") String accessToken,
            @Query("profile_type")  String profileType);


    /**
     * This function receive String accessToken and userId
     *
     * @param accessToken is a string
     * @param userId      is a string
     */
    @GET("v1/ums/auth/user/{userId}/corp-info")
    LiveData<ApiResponse<CorporationInfo>> getCorpInfo(
            @Header("x-access-token") String accessToken,
            @Path("userId") String userId);

    /**
     * This function receive String accessToken and userId
     *
     * @param accessToken is a string
     * @param userId      is a string
     * @param info        is a CorporationInfo
     */
    @PUT("v1/ums/auth/user/{userId}/corp-info")
    LiveData<ApiResponse<CorporationInfo>> updateUserCorpInfo(
            @Header("x-access-token") String accessToken,
            @Path("userId") String userId,
            @Body CorporationInfo info
    );

    /**
     * This function receive String accessToken, userId and info
     *
     * @param accessToken is a string
     * @param userId      is a string
     * @param info        is a CorporationInfo
     */
    @POST("v1/ums/auth/user/{userId}/corp-info")
    LiveData<ApiResponse<CorporationInfo>> addUserCorpInfo(
            @Header("x-access-token") String accessToken,
            @Path("userId") String userId,
            @Body CorporationInfo info);

    /**
     * This function receive String accessToken and AccountInformation
     *
     * @param accessToken is a string
     * @param info        is a AccountInformation
     */
    @PUT("v1/ums/auth/user/{user_id}")
    LiveData<ApiResponse<AccountInformation>> updateAccount(
            @Header("x-access-token") String accessToken,
            @Body AccountInformation info,
            @Path("user_id") String userId);

    /**
     * This function receive String accessToken, request and userId
     *
     * @param accessToken is a string
     * @see ChangePasswordRequest
     */
    @POST("v1/ums/auth/user/change-password/{user_id}")
    LiveData<ApiResponse<AccountInformation>> changePassword(
            @Header("x-access-token") String accessToken,
            @Body ChangePasswordRequest request,
            @Path("user_id") String userId);

    /**
     * This function receive String accessToken and request
     *
     * @param accessToken is a string
     * @see DeleteUserDataRequest
     */
    @HTTP(method = "DELETE", path = "v1/ums/users/profile", hasBody = true)
    LiveData<ApiResponse<AccountInformation>> deleteUserData(
            @Header("x-access-token") String accessToken,
            @Body DeleteUserDataRequest request);

    /**
     * This function receive String accessToken
     *
     * @param accessToken is a string
     */
    @POST("setFlashLogin")
    LiveData<ApiResponse<ResponseBody>> setFlashLogin(
            @Header("x-access-token") String accessToken,
            @Body SetFlashLoginRequest body);

    /**
     * This function receive String accessToken
     *
     * @param accessToken is a string
     */
    @POST("users/getCompanyInfoByCorporationCode")
    LiveData<ApiResponse<MailingAddress>> getCompanyInfo(
            @Header("x-access-token") String accessToken,
            @Body GetCorpInfoRequest body);

    /**
     * This function receive String accessToken
     *
     * @param accessToken is a string
     */
    @GET("v1/ums/auth/user/{userId}/organization")
    LiveData<ApiResponse<GetAgencyInfoResponse>> getAgencyInfo(
            @Header("x-access-token") String accessToken,
            @Path("userId") String userId);

    /**
     * This call sends no x-access-token header, unlike most calls here; the body is a
     * GetPassportImageRequest and the reply is read as a list of Country.
     */
    @POST("users/passport/image")
    LiveData<ApiResponse<List<Country>>> getPassportImage(
            @Body GetPassportImageRequest body
    );

    /**
     * This function receive String accessToken and id
     *
     * @param accessToken is a string
     */
    @GET("file/{id}")
    LiveData<ApiResponse<GetImageResponse>> getImageFile(
            @Header("x-access-token") String accessToken,
            @Path("id") String id);

    /**
     * The path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * segment the base URL carries. Paths without a leading slash are appended to the base URL's
     * path instead. No token header is sent.
     */
    @POST("/v1/ums/trace/user/login")
    LiveData<ApiResponse<ResponseBody>> traceUserLogin(
            @Body TraceUserRequest body
    );


    /**
     * This function receive String accessToken
     *
     * @param accessToken is a string
     */
    @POST("v1/pkg/orgs/{orgId}/carts/{cartId}/checkout")
    LiveData<ApiResponse<CheckOutPackageResponse>> checkoutCart(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("cartId") String cartId,
            @Body GetSummaryCartRequest info
    );


    /**
     * This function receive String accessToken
     *
     * @param accessToken is a string
     */
    @POST("util/getPlaceDetail")
    LiveData<ApiResponse<AutocompleteResponse>> getPlaceAutocomplete(
            @Header("x-access-token") String accessToken,
            @Body GoogleApiRequest body
    );

    /**
     * This function receive String accessToken
     *
     * @param accessToken is a string
     */
    @POST("util/getPlaceDetail")
    LiveData<ApiResponse<GetDetailsResponse>> getPlaceDetails(
            @Header("x-access-token") String accessToken,
            @Body GoogleApiRequest body
    );

    /**
     * This function receive String accessToken
     *
     * @param accessToken is a string
     */
    @POST("v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/input-files")
    LiveData<ApiResponse<UpdateApplicationResponse>> uploadInputFiles(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Body HashMap<String, String> body,
            @Path("packageId") String packageId,
            @Path("applicationId") String applicationId
    );

    /**
     * This function receive String accessToken
     *
     * @param accessToken is a string
     */
    @POST("v1/pkg/orgs/{orgId}/carts/{cartId}/validations")
    LiveData<ApiResponse<CartValidationResponse>> validateCart(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("cartId") String cartId,
            @Body CartValidationRequest body
    );

    /**
     * This function receive String accessToken
     *
     * @param accessToken is a string
     */
    @GET("v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/pp-photo-requirements")
    LiveData<ApiResponse<PhotoRatioConfigResponse>> getPhotoRequirements(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("packageId") String packageId,
            @Path("applicationId") String applicationId
            );

    /**
     * This function receive String accessToken
     *
     * @param accessToken is a string
     */
    @GET("v1/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/validation")
    LiveData<ApiResponse<VisaAppValidationResponse>> validateVisaApplication(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("applicationId") String applicationId,
            @Path("packageId") String packageId
    );

    /**
     * This function receive String accessToken
     *
     * @param accessToken is a string
     */
    @POST("v1/atlas/orgs/{orgId}/packages/{packageId}/ai_results")
    LiveData<ApiResponse<GetAiValidationResultsResponse>> getAiValidationResults(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("packageId") String packageId,
            @Body GetAiValidationResultsRequest request
    );

    /**
     * This function receive String accessToken
     *
     * @param accessToken is a string
     */
    @POST("v1/atlas/orgs/{orgId}/packages/{packageId}/apps/{applicationId}")
    LiveData<ApiResponse<RegisterAiServiceResponse>> registerAiService(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("packageId") String packageId,
            @Path("applicationId") String applicationId,
            @Body RegisterAiServiceRequest request
    );

    /**
     * This function receive String accessToken
     *
     * @param accessToken is a string
     */
    @POST("v1/payment/payments/pre-order")
    LiveData<ApiResponse<PaymentResponse>> createPayment(
            @Header("x-access-token") String accessToken,
            @Body PaymentRequest body
    );

    /**
     * This function receive String userId
     *
     * @param userId is a string
     */
    @GET("/v1/ums/auth/user/{userId}/notifications")
    LiveData<ApiResponse<NotificationsResponse>> getNotifications(
            @Header("x-access-token") String accessToken,
            @Path("userId") String userId,
            @Query("offset") int offset, @Query("limit") int limit);

    /**
     * This function receive String userId
     *
     * @param userId is a string
     */
    @DELETE("/v1/ums/auth/user/{userId}/notifications/{value_io}")
    LiveData<ApiResponse<ResponseBody>> deleteNotification(
            @Header("x-access-token") String accessToken,
            @Path("userId") String userId,
            @Path("value_io") String notificationId);

    /**
     * This function receive String userId, notificationId
     *
     */
    @GET("/v1/ums/auth/user/{userId}/notifications/{value_io}")
    LiveData<ApiResponse<DataResponse<NotificationModel>>> getNotification(
            @Header("x-access-token") String accessToken,
            @Path("userId") String userId,
            @Path("value_io") String notificationId);

    /**
     * This function receive String userId, notificationId
     *
     */
    @POST("v1/ums/auth/user/{userId}/notifications/{value_io}/unread")
    LiveData<ApiResponse<DataResponse<NotificationModel>>> markNotificationUnread(
            @Header("x-access-token") String accessToken,
            @Path("userId") String userId,
            @Path("value_io") String notificationId);

    /**
     * This function receive String userId, notificationId
     *
     */
    @POST("v1/ums/auth/user/{userId}/notifications/{value_io}/read")
    LiveData<ApiResponse<DataResponse<NotificationModel>>> markNotificationRead(
            @Header("x-access-token") String accessToken,
            @Path("userId") String userId,
            @Path("value_io") String notificationId);

    /**
     * This function get the list of visa countries
     */
    @GET("/v1/pkg/available-countries?type=visa")
    LiveData<ApiResponse<SearchCountryForApplyVisaResponse>> getVisaCountries(
            @Header("x-access-token") String accessToken);

    /**
     * This function receive String accessToken, orgId, visaProductId
     *
     * @param accessToken is a string
     * @param visaProductId          is a string
     */
    @GET("v1/pkg/orgs/{orgId}/visa-product-schema")
    LiveData<ApiResponse<GetVisaPodsResponse>> getVisaProductSchema(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Query("visa_product_id") String visaProductId
    );

    /**
     * This function receive String accessToken, visaProductId, subCategories
     *
     * @param accessToken is a string
     * @param visaProductId          is a string
     * @param subCategories          is a List<String>
     */
    @GET("v1/pkg/orgs/{orgId}/visa-product-schema")
    LiveData<ApiResponse<GetVisaPodsResponse>> getVisaPodsBySubCategory(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Query("visa_product_id") String visaProductId,
            @Query("sub_category") List<String> subCategories
    );

    /**
     * This function receive String accessToken, packageId, request
     *
     * @param accessToken is a string
     * @param packageId          is a string
     * @param request          is a UpdateTripDatesRequest
     */
    @POST("v1/pkg/orgs/{orgId}/packages/{packageId}/update-trip-dates")
    LiveData<ApiResponse<ResponseBody>> updateTripDates(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("packageId") String packageId,
            @Body UpdateTripDatesRequest request
    );

    /**
     * This function receive String accessToken, code, country
     *
     * @param accessToken is a string
     * @param code          is a string
     * @param country          is a string
     */
    @GET("v1/payment/payments/visa/support/promotion/{code}")
    LiveData<ApiResponse<CheckPromotionResponse>> getPromotion(
            @Header("x-access-token") String accessToken,
            @Path("code") String code,
            @Query("visaCountry") String country
    );

    /**
     * This function receive String accessToken, queries
     *
     * @param accessToken  is a string
     * @param queries          is a Map<String, String>
     */
    @GET("v1/pkg/ets/tasks")
    LiveData<ApiResponse<GetTaskListResponse>> getEtsTasks(
            @Header("x-access-token") String accessToken,
            @QueryMap Map<String, String> queries
    );
    /**
     * This function receive String accessToken, orgId, offset, limit, query
     *
     * @param accessToken is a string
     * @param orgId          is a string
     * @param query          is a string
     */
    @GET("v1/pkg/orgs/{orgId}/carts")
    LiveData<ApiResponse<PaymentHistoryResponse>> getPaymentHistory(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("payment_status") String query
    );

    /**
     * This function receive String accessToken, orgId, offset, limit, query
     *
     * @param accessToken is a string
     * @param orgId          is a string
     * @param query          is a string
     */
    @GET("v1/pkg/orgs/{orgId}/carts")
    LiveData<ApiResponse<PaymentHistoryResponse>> getCartPaymentHistory(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("payment_status") String query
    );

    /**
     * This function receive query
     *
     * @param query          is a RequestBody
     */
    @POST("/v1/payment/payments/callback/onepay")
    LiveData<ApiResponse<ResponseBody>> onepayCallback(
            @Body RequestBody query
    );

    /**
     * This call takes no arguments and sends no token header. Every country comes back from a
     * single GET wrapped in DataResponse.
     */
    @GET("v1/search-svc/search/country")
    LiveData<ApiResponse<DataResponse<List<Country>>>> getCountries();

    /**
     * This function receive String accessToken, id
     *
     * @param accessToken is a string
     * @param id          is a string
     */
    @GET("search/hotelchain")
    LiveData<ApiResponse<List<String>>> searchHotelChains(
            @Header("x-access-token") String accessToken,
            @Query("name") String id
    );

    /**
     * This function receive String accessToken, orgId, offset, limit, query
     *
     * @param accessToken is a string
     * @param query          is a List<String>
     */
    @GET("v1/pkg/orgs/{orgId}/carts")
    LiveData<ApiResponse<PaymentHistoryResponse>> getPaymentHistoryByStatus(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("payment_status") List<String> query
    );

    /**
     * This function receive String accessToken, code
     *
     * @param accessToken is a string
     * @param code          is a string
     */
    @GET("v1/payment/payments/payment-code/{code}")
    LiveData<ApiResponse<ResponseBody>> getPaymentByCode(
            @Header("x-access-token") String accessToken,
            @Path("code") String code
    );

    /**
     * This function receive String accessToken, info
     *
     * @param accessToken is a string
     * @param info          is a SearchStringRequest
     */
    @POST("util/getListCurrencies")
    LiveData<ApiResponse<CurrencyResponse>> getCurrencies(
            @Header("x-access-token") String accessToken,
            @Body SearchStringRequest info
    );

    /**
     * This function receive String accessToken, postExchangeRate
     *
     * @param accessToken is a string
     * @param postExchangeRate          is a ExchangeRateRequest
     */
    @POST("util/getExchangeRate")
    LiveData<ApiResponse<ExchangeRateResponse>> getExchangeRate(
            @Header("x-access-token") String accessToken,
            @Body ExchangeRateRequest postExchangeRate
    );

    /**
     * This function receive String accessToken, nationality, regionOfResidence, destination
     *
     * @param accessToken is a string
     */
    @GET("v1/pkg/ric")
    LiveData<ApiResponse<DataResponse<List<ImmigrationStatusResponse>>>> getRicStatus(
            @Header("x-access-token") String accessToken,
            @Query("nationality") String nationality,
            @Query("region_of_residence") String regionOfResidence,
            @Query("destination") String destination
    );

    /**
     * This function receive String accessToken, query
     *
     * @param accessToken is a string
     * @param query          is a SearchStringRequest
     */
    @POST("visa/searchLocations")
    LiveData<ApiResponse<LocationRequest>> searchLocations(
            @Header("x-access-token") String accessToken,
            @Body SearchStringRequest query
    );

    /**
     * This function receive String accessToken, locationRequest
     *
     * @param accessToken is a string
     * @param locationRequest          is a LocationRequest
     */
    @POST("util/getLocationInfo")
    LiveData<ApiResponse<List<Location>>> getLocationInfo(
            @Header("x-access-token") String accessToken,
            @Body LocationRequest locationRequest
    );

    /**
     * This function receive String accessToken
     */
    @POST("v1/shipment/shipments/address/validation")
    LiveData<ApiResponse<AddressValidationResponse>> validateAddresses(
            @Header("x-access-token") String accessToken,
            @Body List<ValidateAddressRequest> request);

    /**
     * This function receive String serviceId
     */
    @GET("v1/pkg/ets/service/{ETS_QUERY}/ets_query")
    LiveData<ApiResponse<ListServiceQueryResponse>> getEtsQuery(
            @Header("x-access-token") String accessToken,
            @Path("ETS_QUERY") String serviceId
    );

    /**
     * This function receive String accessToken, queries
     */
    @GET("v1/pkg/ets/screening-questions")
    LiveData<ApiResponse<DataResponse<List<Pods>>>> getScreeningQuestions(
            @Header("x-access-token") String accessToken,
            @QueryMap Map<String, String> queries);

    /**
     * This function receive String accessToken, orgId, offset, size, status
     */
    @GET("v1/pkg/ets/orgs/{orgId}/orders")
    LiveData<ApiResponse<GetETSOrders>> getEtsOrders(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Query("offset") int offset,
            @Query("limit") int size,
            @Query("status") List<String> status);

    /**
     * This function receive String accessToken, orgId, offset, size, status
     */
    @GET("v1/pkg/ets/orgs/{orgId}/orders")
    LiveData<ApiResponse<GetETSOrders>> getEtsOrdersPaged(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Query("offset") int offset,
            @Query("limit") int size,
            @Query("status") List<String> status);

    /**
     * This function receive String accessToken, orgId, orderId
     */
    @GET("v1/pkg/ets/orgs/{orgId}/orders/{orderId}")
    LiveData<ApiResponse<DataResponse<ETSOrderInfo>>> getEtsOrder(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("orderId") String orderId
            );

    /**
     * This function receive String accessToken, orgId, order
     */
    @POST("v1/pkg/ets/orgs/{orgId}/orders")
    LiveData<ApiResponse<DataResponse<ETSOrderInfo>>> createEtsOrder(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Body CreateETSOrderRequest order);

    /**
     * This function receive String accessToken, orgId, orderId
     */
    @DELETE("v1/pkg/ets/orgs/{orgId}/orders/{orderId}")
    LiveData<ApiResponse<ResponseBody>> deleteEtsOrder(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("orderId") String orderId
    );

    /**
     * This function receive String accessToken, orgId, orderId, order
     */
    @PUT("v1/pkg/ets/orgs/{orgId}/orders/{orderId}")
    LiveData<ApiResponse<DataResponse<ETSOrderInfo>>> updateEtsOrder(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("orderId") String orderId,
            @Body UpdateETSRequest order);

    /**
     * This function receive taskId
     */
    @PUT("v1/pkg/ets/orgs/{orgId}/orders/{orderId}/tasks/{taskId}")
    LiveData<ApiResponse<DataResponse<ETSTaskInfo>>> updateEtsTask(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("orderId") String orderId,
            @Path("taskId") String taskId,
            @Body ETSTaskInfo order);

    /**
     * This function receive String accessToken, query_field, queries
     */
    @GET("v1/pkg/ets{query_field}")
    LiveData<ApiResponse<ExtraServiceResponse>> getExtraServices(
            @Header("x-access-token") String accessToken,
            @Path(value = "query_field", encoded = false) String query_field,
            @QueryMap Map<String, String> queries);

    /**
     * This function receive String accessToken, countryCode, name, iataCodes
     */
    @GET("v1/search-svc/search/airport")
    LiveData<ApiResponse<DataResponse<List<AirportResponse>>>> searchAirportsByCountry(
            @Header("x-access-token") String accessToken,
            @Query("country_code") String countryCode,
            @Query("q") String name,
            @Query("iata") List<String> iataCodes
    );

    /**
     * This function receive String accessToken, name, iataCodes
     */
    @GET("v1/search-svc/search/airport")
    LiveData<ApiResponse<DataResponse<List<AirportWithoutCountryResponse>>>> searchAirports(
            @Header("x-access-token") String accessToken,
            @Query("q") String name,
            @Query("iata") List<String> iataCodes
    );

    /**
     * This function receive String accessToken, name, code, categoryFact
     */
    @GET("v1/search-svc/search/airline")
    LiveData<ApiResponse<DataResponse<List<AirlineResponse>>>> searchAirlines(
            @Header("x-access-token") String accessToken,
            @Query("q") String name,
            @Query("query_field") String code,
            @Query("query_field") String categoryFact);

    /**
     * This function receive String accessToken and request
     */
    @POST("util/address/zipcode")
    LiveData<ApiResponse<AddressValidationResponse>> validateZipcode(
            @Header("x-access-token") String accessToken,
            @Body ZipcodeValidateRequest request);

    /**
     * This function receive processingTime
     */
    @GET("v1/pkg/available-trip-dates")
    LiveData<ApiResponse<CheckAvailableTripDatesResponse>> getAvailableTripDates(
            @Query("processing_time") String processingTime
    );

    /**
     * This function receive String accessToken, orgId, generatePackageRequest
     */
    @POST("v1/pkg/orgs/{orgId}/packages")
    LiveData<ApiResponse<GeneratePackageResponse>> createPackage(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Body GeneratePackageRequest generatePackageRequest);

    /**
     * This function receive String accessToken, orgId, packageId, updatePackageRequest
     */
    @POST("v1/pkg/orgs/{orgId}/packages/{packageId}")
    LiveData<ApiResponse<ResponseBody>> updatePackage(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("packageId") String packageId,
            @Body UpdatePackageRequest updatePackageRequest);

    /**
     * This function receive String accessToken, orgId, packageId
     */
    @GET("v1/pkg/orgs/{orgId}/packages/{packageId}")
    LiveData<ApiResponse<DataResponse<VisaStatusResponse>>> getPackage(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("packageId") String packageId
    );

    /**
     * This function receive String accessToken, orgId, packageId
     */
    @DELETE("v1/pkg/orgs/{orgId}/packages/{packageId}")
    LiveData<ApiResponse<ResponseBody>> deletePackage(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("packageId") String packageId
    );

    /**
     * This function receive String accessToken, orgId, packageId
     */
    @POST("v1/pkg/orgs/{orgId}/packages/{packageId}/re-open")
    LiveData<ApiResponse<ResponseBody>> reopenPackage(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("packageId") String packageId
    );

    /**
     * This function receive String accessToken, orgId, offset, size, status, sort_field, sort_order
     */
    @GET("v1/pkg/orgs/{orgId}/packages")
    LiveData<ApiResponse<ListVisaStatusResponse>> getPackagesByStatus(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Query("offset") int offset,
            @Query("limit") int size,
            @Query("status") List<String> status,
            @Query("sort_field") String sort_field,
            @Query("sort_order") String sort_order
    );

    /**
     * This function receive String accessToken, orgId, offset, size, status, sort_field, sort_order
     */
    @GET("v1/pkg/orgs/{orgId}/packages")
    LiveData<ApiResponse<ListVisaStatusResponse>> getPackagesPaged(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Query("offset") int offset,
            @Query("limit") int size,
            @Query("status") List<String> status,
            @Query("sort_field") String sort_field,
            @Query("sort_order") String sort_order
    );

    /**
     * This function receive String accessToken, orgId, textSearch, offset, size, status
     */
    @GET("v1/pkg/orgs/{orgId}/packages")
    LiveData<ApiResponse<ListVisaStatusResponse>> getPackages(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Query("textSearch") String textSearch,
            @Query("offset") int offset,
            @Query("limit") int size,
            @Query("status") String status
    );

    /**
     * This function receive String accessToken, orgId
     */
    @GET("v1/pkg/orgs/{orgId}/packages?limit=1&offset=0")
    LiveData<ApiResponse<GetLatestPackageResponse>> getLatestPackage(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId
    );

    /**
     * This function receive String accessToken, packageId, orgId, limit
     */
    @GET("v1/pkg/orgs/{orgId}/packages/{packageId}/apps?offset=0&status=open")
    LiveData<ApiResponse<GetLatestAppResponse>> getLatestApp(
            @Header("x-access-token") String accessToken,
            @Path("packageId") String packageId,
            @Path("orgId") String orgId,
            @Query("limit") int limit
    );

    /**
     * This function receive package ID
     */
    @POST("v1/pkg/orgs/{orgId}/packages/{packageId}/new-app")
    LiveData<ApiResponse<CreateVisaApplicationRequest>> createVisaApplication(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Body GenerateApplicationRequest application,
            @Path("packageId") String packageId);

    /**
     * This function receive application ID
     */
    @POST("v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/update-input-pods")
    LiveData<ApiResponse<UpdateApplicationResponse>> updateInputPods(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Body UpdateApplicationRequest updateApplicationRequest,
            @Path("applicationId") String applicationId,
            @Path("packageId") String packageId);

    /**
     * This function receive application ID
     */
    @DELETE("v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}")
    LiveData<ApiResponse<ResponseBody>> deleteApplication(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("applicationId") String applicationId,
            @Path("packageId") String packageId);

    /**
     * This function receive String accessToken, orgId, packageId, applyVisaDeliveryRequest
     */
    @POST("v1/pkg/orgs/{orgId}/packages/{packageId}/shipment")
    LiveData<ApiResponse<ResponseBody>> applyVisaDelivery(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("packageId") String packageId,
            @Body ApplyVisaDeliveryInfo applyVisaDeliveryRequest);

    /**
     * This function receive String accessToken, orgId and search criteria
     */
    @GET("v1/pkg/orgs/{orgId}/visa-products")
    LiveData<ApiResponse<FindVisaResponse>> getVisaProducts(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Query("region_of_residence") String regionOfResidence,
            @Query("country") String country,
            @Query("nationality") String nationality,
            @Query("entry_date") String entryDate,
            @Query("exit_date") String exitDate
    );

    /**
     * This function receive visaCheckRequest
     */
    @POST("v1/pkg/visa-check")
    LiveData<ApiResponse<ListVisaCheckResponse>> checkVisa(@Body VisaCheckRequest visaCheckRequest);

    /**
     * This function receive url
     */
    @GET
    LiveData<ApiResponse<ResponseBody>> getFromUrl(@Url String url);

    /**
     * This function receive url and body
     */
    @PUT
    LiveData<ApiResponse<ResponseBody>> putToUrl(@Url String url, @Body RequestBody body);


    /**
     * This function get the list of promotions
     */
    @GET("v1/pkg/promotions")
    LiveData<ApiResponse<DataResponse<List<PromotionResponse>>>> getPromotions(
    );

    /**
     * This function receive String accessToken, orgId, cart
     */
    @POST("/v1/pkg/orgs/{orgId}/cart/items")
    LiveData<ApiResponse<DataResponse<AddToCartResponse>>> addCartItem(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Body AddToCartRequest cart);

    /**
     * This function receive String accessToken, orgId, itemId
     */
    @DELETE("/v1/pkg/orgs/{orgId}/cart/items/{itemId}")
    LiveData<ApiResponse<ResponseBody>> deleteCartItem(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("itemId") String itemId);

    /**
     * This function receive String accessToken, orgId
     */
    @DELETE("/v1/pkg/orgs/{orgId}/cart/items")
    LiveData<ApiResponse<ResponseBody>> deleteCartItems(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId);

    /**
     * This function receive String accessToken, orgId, cartId
     */
    @GET("/v1/pkg/orgs/{orgId}/carts/{cartId}/items")
    LiveData<ApiResponse<DataResponse<CartInfoResponse>>> getCartItems(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("cartId") String cartId);

    /**
     * This function receive String accessToken, orgId, type
     */
    @GET("/v1/pkg/orgs/{orgId}/cart/group-items")
    LiveData<ApiResponse<ListGetDraftItemsResponse>> getDraftItems(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Query("type") String type);

    /**
     * This function receive String accessToken, orgId, body, packageId, applicationId, preview
     */
    @POST("v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/passport-image")
    LiveData<ApiResponse<UpdateApplicationResponse>> uploadPassportImage(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String id,
            @Body UpdatePPPhotoAndImageRequest updatePPPhotoAndImageRequest,
            @Path("packageId") String packageId,
            @Path("applicationId") String applicationId,
            @Query("preview") String preview);

    /**
     * This function receive String accessToken, orgId, request, orderId, taskId
     */
    @POST("v1/pkg/ets/orgs/{orgId}/orders/{orderId}/tasks/{taskId}/generate-upload-url")
    LiveData<ApiResponse<GetPresignedResponse>> getTaskUploadUrl(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Body GetPreSignedLinkRequest request,
            @Path("orderId") String orderId,
            @Path("taskId") String taskId);

    /**
     * This function receive String accessToken, orgId, request, packageId, applicationId, fileType
     */
    @POST("v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/generate-upload-url")
    LiveData<ApiResponse<GetPresignedResponse>> getAppUploadUrl(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Body GetPreSignedLinkRequest request,
            @Path("packageId") String packageId,
            @Path("applicationId") String applicationId,
            @Query("file_type") String fileType);

    /**
     * This function receive String accessToken, orgId, request, fileType
     */
    @POST("v1/pkg/orgs/{orgId}/generate-upload-url")
    LiveData<ApiResponse<GetPresignedResponse>> getUploadUrl(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Body GetPreSignedLinkRequest request,
            @Query("file_type") String fileType);

    /**
     * This function receive String accessToken, orgId, packageId
     */
    @GET("v1/pkg/orgs/{orgId}/packages/{packageId}/history")
    LiveData<ApiResponse<TrackingHistoryResponse>> getTrackingHistory(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("packageId") String packageId);

    /**
     * This function receive String accessToken, orgId, packageId, trackingPackage
     */
    @POST("v1/pkg/orgs/{orgId}/packages/{packageId}/tracking-notifications")
    LiveData<ApiResponse<ResponseBody>> createTrackingNotification(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Path("packageId") String packageId,
            @Body TrackingPackageRequest trackingPackage);

    /**
     * This function receive body
     */
    @POST("v1/ums/google/login")
    LiveData<ApiResponse<LoginResponse>> loginWithGoogle(@Body GoogleLoginRequest body);

    /**
     * This function receive body
     */
    @POST("v1/ums/linkedin/login")
    LiveData<ApiResponse<LoginResponse>> loginWithLinkedIn(@Body LinkedInLoginRequest body);

    /**
     * This function get group header items
     *
     */
    @GET("/v1/pkg/orgs/{orgId}/cart/group-item/headers")
    LiveData<ApiResponse<GetGroupItemHeaderResponse>> getGroupItemHeaders(@Header("x-access-token") String accessToken, @Path("orgId") String orgId);

    /**
     * This function receive String accessToken, orgId, type, offset, limit
     *
     */
    @GET("/v1/pkg/orgs/{orgId}/cart/group-items")
    LiveData<ApiResponse<ListGetDraftItemsResponse>> getDraftItemsPaged(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Query("type") String type,
            @Query("offset") int offset,
            @Query("limit") int limit
            );

    /**
     * This function receive String accessToken, orgId, type, offset, limit
     *
     */
    @GET("/v1/pkg/orgs/{orgId}/cart/group-items")
    LiveData<ApiResponse<ListGetDraftItemsResponse>> getSubmittedDraftItems(
            @Header("x-access-token") String accessToken,
            @Path("orgId") String orgId,
            @Query("type") String type,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * This function receive token and timeZoneRequest
     */
    @POST("visa/getTimeZoneInfo")
    LiveData<ApiResponse<TimeZoneResponse>> getTimeZone(
            @Header("x-access-token") String token,
            @Body TimeZoneRequest timeZoneRequest
    );

    /**
     * This function receive token, orgId, cartId
     */
    @POST("v1/pkg/orgs/{orgId}/carts/{cartId}/lock")
    LiveData<ApiResponse<ResponseBody>> lockCart(
            @Header("x-access-token") String token,
            @Path("orgId") String orgId,
            @Path("cartId") String cartId

    );

    /**
     * This function receive token, orgId, cartId, itemId
     */
    @POST("v1/pkg/orgs/{orgId}/carts/{cartId}/items/{itemId}/lock")
    LiveData<ApiResponse<ResponseBody>> lockCartItem(
            @Header("x-access-token") String token,
            @Path("orgId") String orgId,
            @Path("cartId") String cartId,
            @Path("itemId") String itemId
    );

    /**
     * This function receive token, orgId, cartId, itemId
     */
    @POST("v1/pkg/orgs/{orgId}/carts/{cartId}/items/{itemId}/unlock")
    LiveData<ApiResponse<ResponseBody>> unlockCartItem(
            @Header("x-access-token") String token,
            @Path("orgId") String orgId,
            @Path("cartId") String cartId,
            @Path("itemId") String itemId
    );

    /**
     * This function receive token, orgId, cartId, updateCartShipmentsRequest
     */
    @POST("v1/pkg/orgs/{orgId}/carts/{cartId}/shipment")
    LiveData<ApiResponse<DataResponse<UpdateCartShipmentsResponse>>> updateCartShipments(
            @Header("x-access-token") String token,
            @Path("orgId") String orgId,
            @Path("cartId") String cartId,
            @Body List<UpdateCartShipmentsRequest> updateCartShipmentsRequest

    );

    /**
     * This function receive token, orgId, cartId
     */
    @GET("v1/pkg/orgs/{orgId}/carts/{cartId}/shipments")
    LiveData<ApiResponse<GetCartShipmentsResponse>> getCartShipments(
            @Header("x-access-token") String token,
            @Path("orgId") String orgId,
            @Path("cartId") String cartId
    );

    /**
     * This function receive token, orgId, visaProductId
     */
    @GET("v1/pkg/orgs/{orgId}/shipping-services")
    LiveData<ApiResponse<DataResponse<GetShippingServicesResponse>>> getShippingServices(
            @Header("x-access-token") String token,
            @Path("orgId") String orgId,
            @Query("visa_product_id") String visaProductId
    );

    /**
     * This function receive token, orgId, cartId
     */
    @POST("v1/pkg/orgs/{orgId}/carts/{cartId}/cancel")
    LiveData<ApiResponse<ResponseBody>> cancelCart(
            @Header("x-access-token") String token,
            @Path("orgId") String orgId,
            @Path("cartId") String cartId
    );

    /**
     * This function receive token, orgId, cartId, getSummaryCartRequest
     */
    @POST("v1/pkg/orgs/{orgId}/carts/{cartId}/summary")
    LiveData<ApiResponse<DataResponse<GetSummaryCartResponse>>> getCartSummary(
            @Header("x-access-token") String token,
            @Path("orgId") String orgId,
            @Path("cartId") String cartId,
            @Body GetSummaryCartRequest getSummaryCartRequest
    );

    /**
     * This function receive token, orgId, cartId
     */
    @POST("v1/pkg/orgs/{orgId}/carts/{cartId}/re-payment")
    LiveData<ApiResponse<ResponseBody>> repayCart(
            @Header("x-access-token") String token,
            @Path("orgId") String orgId,
            @Path("cartId") String cartId
    );

    /**
     * This function receive token, orgId, currency
     */
    @GET("v1/pkg/orgs/{orgId}/cart/payment-options")
    LiveData<ApiResponse<GetPaymentOptionsResponse>> getPaymentOptions(
            @Header("x-access-token") String token,
            @Path("orgId") String orgId,
            @Query("currency") String currency
    );

    /**
     * This function get the list of app versions
     */
    @GET("v1/ad-app-versions/versions")
    LiveData<ApiResponse<List<GetVersionAppResponse>>> getAppVersions(
            @Header("x-access-token") String accessToken
    );

    /**
     * This function receive String accessToken, ets_id, category
     */
    @GET("v1/pkg/ets/pods")
    LiveData<ApiResponse<DataResponse<List<Pods>>>> getPods(
            @Header("x-access-token") String accessToken,
            @Query("ets_id") String ets_id,
            @Query("category") String category);

    /**
     * Default-argument bridges: a set bit in mask replaces the matching argument with its default value.
     */
    final class DefaultArgs {
        /**
         * Mask bits count the parameters after object, starting from bit value 1 for token. Here
         * token is 1, orgId 2, visaProductId 4 and subCategories 8. Only subCategories has a
         * default, so only bit 8 is tested. Any other set bit is ignored and that argument goes
         * through as passed.
         */
        public static LiveData getDocumentsToMail(TraversalApi object, String token, String orgId, String visaProductId, List subCategories, int mask, Object marker) {
            // Any non-null marker throws before a request is built, so callers always pass null
            // here. Only the mask chooses defaults.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDocumentsToMail");
            }
            // With bit 8 clear, the caller's subCategories is used as is, even when it is null or
            // empty. A default comes only from the mask, never from a null argument.
            if ((mask & 8) != 0) {
                // These are six category names in a fixed order. name() yields the enum constant's
                // identifier, so renaming a SubCategoryList constant changes the text sent.
                // getVisaPodsBySubCategory sends each list entry as its own sub_category query
                // value. The default request therefore carries sub_category six times, in this
                // order.
                subCategories = CollectionsKt.listOf(new String[]{SubCategoryList.original_document.name(),
                        SubCategoryList.copy_of_document.name(), SubCategoryList.document.name(),
                        SubCategoryList.visa_photo.name(), SubCategoryList.us_immigration.name(),
                        SubCategoryList.vn_immigration.name()});
            }

            // This uses the same visa-product-schema GET as getVisaProductSchema. The two requests
            // differ only in the added sub_category values.
            return object.getVisaPodsBySubCategory(token, orgId, visaProductId, subCategories);
        }

        /**
         * Parameters after object: token 1, orgId 2, type 4, offset 8, limit 16. Only type has a
         * default. offset and limit have none and always come from the caller, whatever the mask
         * says.
         */
        public static LiveData getDraftItems(TraversalApi object, String token, String orgId, String type, int offset, int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDraftItems");
            }
            if ((mask & 4) != 0) {
                // With bit 4 set, the type query becomes the DRAFT value held by DraftStatus.
                type = DraftStatus.INSTANCE.getDRAFT();
            }

            // Despite this bridge's name, it calls getDraftItemsPaged, not the interface's
            // getDraftItems. The paged form adds offset and limit to the same cart/group-items
            // request. getMyCartInfo is the bridge that uses the unpaged form.
            return object.getDraftItemsPaged(token, orgId, type, offset, limit);
        }

        /**
         * Parameters after object: token 1, etsId 2, category 4. Only category has a default.
         */
        public static LiveData getETSDocumentsRequire(TraversalApi object, String token, String etsId, String category, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getETSDocumentsRequire");
            }
            if ((mask & 4) != 0) {
                // name() gives the constant's identifier, so the default request sends
                // category=document.
                category = CategoryList.document.name();
            }

            // getPods sends etsId as the ets_id query and the category as the category query on
            // v1/pkg/ets/pods.
            return object.getPods(token, etsId, category);
        }

        /**
         * Parameters after object: token 1, orgId 2, offset 4, limit 8, status 16. Only status has
         * a default.
         */
        public static LiveData getETSOrders(TraversalApi object, String token, String orgId, int offset, int limit, List status, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getETSOrders");
            }
            if ((mask & 16) != 0) {
                // The default is ETSOrderType's open list. getSubmittedOrders fills the same slot
                // with the finished list instead.
                status = ETSOrderType.INSTANCE.getListOpen();
            }

            // getEtsOrdersPaged and getEtsOrders declare the same GET with the same query names.
            // This bridge uses the first and getSubmittedOrders uses the second. Open and
            // submitted order lists differ only in the status values sent, each sent as a separate
            // status query.
            return object.getEtsOrdersPaged(token, orgId, offset, limit, status);
        }

        /**
         * Parameters after object: token 1, orgId 2, offset 4, limit 8, statuses 16. Only statuses
         * has a default.
         */
        public static LiveData getFailedPaymentHistory(TraversalApi object, String token, String orgId, int offset, int limit, List statuses, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFailedPaymentHistory");
            }
            if ((mask & 16) != 0) {
                // Failed history covers two statuses, FAILED and CLOSED, in that order. Both are
                // sent as separate payment_status values on one request.
                statuses = CollectionsKt.listOf(new String[]{PaymentHistoryType.FAILED.getValue(), PaymentHistoryType.CLOSED.getValue()});
            }

            // This is the list-typed form of the carts GET. It is needed because two statuses go
            // out at once. getPaymentHistory and getCartPaymentHistory hit the same
            // v1/pkg/orgs/{orgId}/carts path with a single payment_status.
            return object.getPaymentHistoryByStatus(token, orgId, offset, limit, statuses);
        }

        /**
         * Parameters after object: token 1, orgId 2, type 4. Only type has a default.
         */
        public static LiveData getMyCartInfo(TraversalApi object, String token, String orgId, String type, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyCartInfo");
            }
            if ((mask & 4) != 0) {
                // With bit 4 set, the type query becomes the IN_CART value held by DraftStatus.
                type = DraftStatus.INSTANCE.getIN_CART();
            }

            // This calls the unpaged getDraftItems, so the request carries type but no offset or
            // limit query. The draft and submitted bridges add both.
            return object.getDraftItems(token, orgId, type);
        }

        /**
         * Parameters after object: token 1, profileType 2. Only profileType has a default.
         */
        public static LiveData getMyTravelerProfile(TraversalApi object, String token, String profileType, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyTravelerProfile");
            }
            if ((mask & 2) != 0) {
                // This string is sent as profile_type on GET v1/pkg/traveler.
                // getOthersTravelerProfile uses the same endpoint with "others". This value is the
                // only thing that tells the two requests apart.
                profileType = "my_profile";
            }

            // The interface method of the same name takes the resolved profileType. This static
            // bridge is not recursive, because the call goes through object with two arguments.
            return object.getMyTravelerProfile(token, profileType);
        }

        /**
         * Parameters after object: token 1, orgId 2, offset 4, limit 8, status 16, sortField 32,
         * sortOrder 64. The three defaults are independent. Mask 112 (16 + 32 + 64) fills all
         * three, while mask 32 fills only sortField and keeps the caller's status and sortOrder.
         */
        public static LiveData getOpenPackage(TraversalApi object, String token, String orgId, int offset, int limit, List status, String sortField, String sortOrder, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOpenPackage");
            }
            if ((mask & 16) != 0) {
                // The default status list comes from VisaStatusRequest's open list.
                // getSubmittedPackage uses its submitted list.
                status = VisaStatusRequest.Companion.getListOpen();
            }

            if ((mask & 32) != 0) {
                // The default sort key is updated_at, sent as the sort_field query.
                sortField = "updated_at";
            }

            if ((mask & 64) != 0) {
                // The default sort_order is DESC. Together with updated_at, the most recently
                // updated packages come first by default.
                sortOrder = "DESC";
            }

            // getPackagesByStatus and getPackagesPaged declare the same GET and query names. Open
            // packages go through the first and submitted packages through the second.
            return object.getPackagesByStatus(token, orgId, offset, limit, status, sortField, sortOrder);
        }

        /**
         * Parameters after object: token 1, profileType 2. Only profileType has a default.
         */
        public static LiveData getOthersTravelerProfile(TraversalApi object, String token, String profileType, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOthersTravelerProfile");
            }
            if ((mask & 2) != 0) {
                // "others" is the profile_type that separates this request from
                // getMyTravelerProfile, which sends "my_profile" to the same path.
                profileType = "others";
            }

            return object.getOthersTravelerProfile(token, profileType);
        }

        /**
         * Parameters after object: token 1, orgId 2, offset 4, limit 8, status 16. Here status is
         * a single String, not a list. Only status has a default.
         */
        public static LiveData getPendingPaymentHistory(TraversalApi object, String token, String orgId, int offset, int limit, String status, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPendingPaymentHistory");
            }
            if ((mask & 16) != 0) {
                // Pending history sends the one value PaymentHistoryType.PENDING gives as
                // payment_status.
                status = PaymentHistoryType.PENDING.getValue();
            }

            // This goes through getCartPaymentHistory, which has the same path and query names as
            // getPaymentHistory. Only the status value differs from the success bridge.
            return object.getCartPaymentHistory(token, orgId, offset, limit, status);
        }

        /**
         * Parameters after object: token 1, orgId 2, request 4, fileType 8. Only fileType has a
         * default. The request body always comes from the caller.
         */
        public static LiveData getPresignedTravelProfile(TraversalApi object, String token, String orgId, GetPreSignedLinkRequest request, String fileType, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPresignedTravelProfile");
            }
            if ((mask & 8) != 0) {
                // The default file_type query is "traveler-profile".
                fileType = "traveler-profile";
            }

            // getUploadUrl asks for an upload URL at org level, with no package, application or
            // task in the path. getAppUploadUrl and getTaskUploadUrl are the scoped forms.
            return object.getUploadUrl(token, orgId, request, fileType);
        }

        /**
         * Parameters after object: token 1, orgId 2, type 4, offset 8, limit 16. Only type has a
         * default.
         */
        public static LiveData getSubmittedItems(TraversalApi object, String token, String orgId, String type, int offset, int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSubmittedItems");
            }
            if ((mask & 4) != 0) {
                // With bit 4 set, the type query becomes the SUBMIT value held by DraftStatus.
                type = DraftStatus.INSTANCE.getSUBMIT();
            }

            // getSubmittedDraftItems declares the same group-items GET as getDraftItemsPaged.
            // Submitted and draft lists differ only in the type value.
            return object.getSubmittedDraftItems(token, orgId, type, offset, limit);
        }

        /**
         * Parameters after object: token 1, orgId 2, offset 4, limit 8, status 16. Only status has
         * a default.
         */
        public static LiveData getSubmittedOrders(TraversalApi object, String token, String orgId, int offset, int limit, List status, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSubmittedOrders");
            }
            if ((mask & 16) != 0) {
                // The default is ETSOrderType's finished list, the counterpart of the open list
                // used by getETSOrders.
                status = ETSOrderType.INSTANCE.getListFinish();
            }

            // This uses getEtsOrders rather than getEtsOrdersPaged. Both send offset, limit and
            // every status entry to the same orders path.
            return object.getEtsOrders(token, orgId, offset, limit, status);
        }

        /**
         * Mask bits match getOpenPackage: status 16, sortField 32, sortOrder 64, each applied
         * independently. offset and limit have no default.
         */
        public static LiveData getSubmittedPackage(TraversalApi object, String token, String orgId, int offset, int limit, List status, String sortField, String sortOrder, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSubmittedPackage");
            }
            if ((mask & 16) != 0) {
                // The default status list comes from VisaStatusRequest's submitted list.
                status = VisaStatusRequest.Companion.getListSubmitted();
            }

            if ((mask & 32) != 0) {
                // The default sort is the same as for open packages, so both lists order on
                // updated_at unless a caller overrides it.
                sortField = "updated_at";
            }

            if ((mask & 64) != 0) {
                // DESC puts the latest updated_at first.
                sortOrder = "DESC";
            }

            // getPackagesPaged sends the same query names as getPackagesByStatus. Only the default
            // status list differs between the open and submitted bridges.
            return object.getPackagesPaged(token, orgId, offset, limit, status, sortField, sortOrder);
        }

        /**
         * Parameters after object: token 1, orgId 2, offset 4, limit 8, status 16. Only status has
         * a default.
         */
        public static LiveData getSuccessPaymentHistory(TraversalApi object, String token, String orgId, int offset, int limit, String status, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSuccessPaymentHistory");
            }
            if ((mask & 16) != 0) {
                // Success history sends the single value PaymentHistoryType.COMPLETED gives as
                // payment_status.
                status = PaymentHistoryType.COMPLETED.getValue();
            }

            // This goes through getPaymentHistory, the same carts GET that the pending and failed
            // bridges reach through other interface methods.
            return object.getPaymentHistory(token, orgId, offset, limit, status);
        }

        /**
         * Parameters after object: token 1, name 2, code 4, categoryFact 8. Bits 4 and 8 are
         * independent. Mask 12 fills both, and mask 4 keeps the caller's categoryFact.
         */
        public static LiveData searchAirlines(TraversalApi object, String token, String name, String code, String categoryFact, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchAirline");
            }
            if ((mask & 4) != 0) {
                // Both code and categoryFact are bound to the same query_field key. With both
                // defaults, the request carries query_field=iata then query_field=name, in
                // parameter order.
                code = "iata";
            }

            if ((mask & 8) != 0) {
                // Retrofit omits a @Query parameter whose value is null. So passing null here with
                // bit 8 clear sends only the code entry under query_field.
                categoryFact = "name";
            }

            // The name is sent as the q query. This method shares its name with the interface
            // method but resolves to the four-argument call on object.
            return object.searchAirlines(token, name, code, categoryFact);
        }
    }
}
