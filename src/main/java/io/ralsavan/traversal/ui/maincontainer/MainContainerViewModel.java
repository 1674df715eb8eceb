/*
 * Holds the main container's server calls as request/result pairs of LiveData. Each request method
 * null-checks its argument and sets it on a private MutableLiveData; the constructor has already
 * linked every such input through Transformations.switchMap to a mapping class that calls the
 * account or common repository, and each get method hands back the resulting LiveData. So a caller
 * observes a result and then calls the matching request method, and every new request replaces the
 * result's source with the repository's new LiveData.
 */
package io.ralsavan.traversal.ui.maincontainer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.model.apirequest.GetPassportImageRequest;
import io.ralsavan.traversal.model.apirequest.GetPreSignedLinkRequest;
import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.UploadImageRequest;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.apiresponse.GetImageResponse;
import io.ralsavan.traversal.model.apiresponse.GetPresignedResponse;
import io.ralsavan.traversal.model.apiresponse.PromotionResponse;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.resource.Resource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public class MainContainerViewModel extends ViewModel {

    /**
     * Inputs: each holds the latest request, and setting one triggers its switchMap mapper;
     * userInfoRequest and logoutRequest share a type but stay separate so a logout never feeds the
     * profile result.
     */
    private final MutableLiveData<GetUserInfoRequest> userInfoRequest = new MutableLiveData<>();
    private final MutableLiveData<GetUserInfoRequest> logoutRequest = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<UploadImageRequest>> uploadImageRequest = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<GetPreSignedLinkRequest>> preSignedLinkRequest = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<GetPreSignedLinkRequest>> travelProfilePreSignedRequest = new MutableLiveData<>();
    private final MutableLiveData<GetPassportImageRequest> passportImageRequest = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<String>> imageRequest = new MutableLiveData<>();
    private final MutableLiveData<String> promotionRequest = new MutableLiveData<>();
    /**
     * Outputs, assigned once in the constructor; the get methods return these same instances, so
     * all observers share one stream per call type.
     */
    private final LiveData<Resource<GetImageResponse>> imageResult;
    private final LiveData<Resource<ResponseBody>> createImageResult;
    private final LiveData<Resource<AccountInformation>> userInfo;
    private final LiveData<Resource<ResponseBody>> logoutResult;
    private final LiveData<Resource<GetPresignedResponse>> preSignedLinkResult;
    private final LiveData<Resource<GetPresignedResponse>> travelProfilePreSignedResult;
    private final LiveData<Resource<DataResponse<List<PromotionResponse>>>> promotionResult;

    /**
     * The order of the switchMap calls does not matter: each output depends only on its own input
     * and repository, and none reads another.
     */
    public MainContainerViewModel( AccountInformationRepository accountInformationRepository,
                                   CommonRepository commonRepository,
                                   CartRepository cartRepository) {
        Intrinsics.checkNotNullParameter(accountInformationRepository, "accountInformationRepository");
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        Intrinsics.checkNotNullParameter(cartRepository, "cartRepository");
        LiveData userInfoData = Transformations.switchMap(userInfoRequest, new UserInfoSwitch(accountInformationRepository));
        // checkNotNullExpressionValue throws if switchMap returned null; its second argument is
        // only message text. The same guard follows each switchMap below.
        Intrinsics.checkNotNullExpressionValue(userInfoData,"Transformations.switchMa\u2026)\n            }\n        }");
        userInfo = userInfoData;

        LiveData imageData = Transformations.switchMap(imageRequest, new ImageSwitch(commonRepository));
        Intrinsics.checkNotNullExpressionValue(imageData,"Transformations.switchMa\u2026)\n            }\n        }");
        imageResult = imageData;

        // This and the travel-profile mapping take the same request type, but their separate
        // inputs keep a request on one from replacing the other's result.
        LiveData preSignedLinkResultData = Transformations.switchMap(preSignedLinkRequest, new  PresignedImageSwitch(commonRepository));
        Intrinsics.checkNotNullExpressionValue(preSignedLinkResultData,"Transformations.switchMa\u2026)\n            }\n        }");
        preSignedLinkResult = preSignedLinkResultData;

        LiveData travelProfilePreSignedLinkLiveData = Transformations.switchMap(travelProfilePreSignedRequest, new TravelProfileImageSwitch(commonRepository));
        Intrinsics.checkNotNullExpressionValue(travelProfilePreSignedLinkLiveData,"Transformations.switchMa\u2026)\n            }\n        }");
        travelProfilePreSignedResult = travelProfilePreSignedLinkLiveData;

        // Uploads go in through uploadImageRequest but come out as createImageResult, read with
        // getCreateImageResult.
        LiveData createImageLiveData = Transformations.switchMap(uploadImageRequest, new CreateImageSwitch(commonRepository));

        Intrinsics.checkNotNullExpressionValue(createImageLiveData,"Transformations.switchMa\u2026)\n            }\n        }");
        createImageResult = createImageLiveData;

        LiveData passportImageData = Transformations.switchMap(passportImageRequest, new PassportImageSwitch(accountInformationRepository));
        Intrinsics.checkNotNullExpressionValue(passportImageData,"Transformations.switchMa\u2026)\n            }\n        }");
        // Logout has its own mapper on the account repository, so its result never mixes with
        // userInfo.
        LiveData logoutData = Transformations.switchMap(logoutRequest, new LogoutSwitch(accountInformationRepository));
        Intrinsics.checkNotNullExpressionValue(logoutData,"Transformations.switchMa\u2026)\n            }\n        }");
        logoutResult = logoutData;

        // PromotionSwitch has no null branch. requestPromotion passes its argument to Intrinsics.checkNotNullParameter before
        // setting it.
        LiveData promotionData = Transformations.switchMap(promotionRequest, new PromotionSwitch(commonRepository));
        Intrinsics.checkNotNullExpressionValue(promotionData,"Transformations.switchMa\u2026motion(request)\n        }");
        promotionResult = promotionData;

    }
    /**
     * Must run on the main thread, since MutableLiveData.setValue throws otherwise; the same holds
     * for every request method here.
     */
    public final void uploadImage(RequestWithToken<UploadImageRequest> request) {
        Intrinsics.checkNotNullParameter(request, "request");
        uploadImageRequest.setValue(request);
    }
    /**
     * Stays silent until something observes it, because switchMap only listens to its input while
     * it has an active observer; a request set earlier is delivered then.
     */
    public final LiveData<Resource<AccountInformation>> getUserInfo() {
        return userInfo;
    }

    public final LiveData<Resource<ResponseBody>> getCreateImageResult() {

        return createImageResult;
    }

    public final LiveData<Resource<GetImageResponse>> getImage() {
        return imageResult;
    }
    public final LiveData<Resource<GetPresignedResponse>> getPreSignedLink(){
        return preSignedLinkResult;
    }
    public final LiveData<Resource<GetPresignedResponse>> getTravelProfilePreSignedLink(){
        return travelProfilePreSignedResult;
    }

    public final LiveData<Resource<DataResponse<List<PromotionResponse>>>> getPromotion() {
        return promotionResult;
    }

    /**
     * Setting an equal request again still dispatches, so the mapper calls the repository again
     * instead of reusing the last result.
     */
    public final void requestImage(RequestWithToken<String> request) {
        Intrinsics.checkNotNullParameter(request, "request");
        imageRequest.setValue(request);
    }

    public final LiveData<Resource<ResponseBody>> getLogout(){
        return logoutResult;
    }

    public final void requestPreSignedLink(RequestWithToken<GetPreSignedLinkRequest> request){
        Intrinsics.checkNotNullParameter(request, "request");
        preSignedLinkRequest.setValue(request);
    }

    /**
     * Feeds travelProfilePreSignedResult only, never preSignedLinkResult, though both take
     * GetPreSignedLinkRequest.
     */
    public final void requestTravelProfilePreSignedLink(RequestWithToken<GetPreSignedLinkRequest> request){
        Intrinsics.checkNotNullParameter(request, "request");
        travelProfilePreSignedRequest.setValue(request);
    }


    public final void requestPromotion(String request){
        Intrinsics.checkNotNullParameter(request, "request");
        promotionRequest.setValue(request);
    }
    /**
     * Once observed, the request reaches UserInfoSwitch and so getUserProfile; the null branch
     * there cannot be hit from here, as null is rejected first.
     */
    public final void requestUserInfo(GetUserInfoRequest request){
        Intrinsics.checkNotNullParameter(request, "request");
        userInfoRequest.setValue(request);
    }



    /**
     * Logout results arrive on getLogout, not on getUserInfo, though the request type is the same.
     */
    public final void requestLogout(GetUserInfoRequest request){
        Intrinsics.checkNotNullParameter(request, "request");
        logoutRequest.setValue(request);
    }
}
