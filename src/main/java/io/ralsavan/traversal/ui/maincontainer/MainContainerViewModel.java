package io.ralsavan.traversal.ui.maincontainer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.c0;
import androidx.lifecycle.d0;
import androidx.lifecycle.v;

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

import l.c0.d.j_2;

import okhttp3.ResponseBody;

/**
 * One request holder per operation, each feeding its own mapper, so the results of different
 * operations never share a holder.
 */
public class MainContainerViewModel extends d0 {

    private final v<GetUserInfoRequest> userInfoRequest = new v<>();
    private final v<GetUserInfoRequest> logoutRequest = new v<>();
    private final v<RequestWithToken<UploadImageRequest>> uploadImageRequest = new v<>();
    private final v<RequestWithToken<GetPreSignedLinkRequest>> preSignedLinkRequest = new v<>();
    private final v<RequestWithToken<GetPreSignedLinkRequest>> travelProfilePreSignedRequest = new v<>();
    private final v<GetPassportImageRequest> passportImageRequest = new v<>();
    private final v<RequestWithToken<String>> imageRequest = new v<>();
    private final v<String> promotionRequest = new v<>();
    private final LiveData<Resource<GetImageResponse>> imageResult;
    private final LiveData<Resource<ResponseBody>> createImageResult;
    private final LiveData<Resource<AccountInformation>> userInfo;
    private final LiveData<Resource<ResponseBody>> logoutResult;
    private final LiveData<Resource<GetPresignedResponse>> preSignedLinkResult;
    private final LiveData<Resource<GetPresignedResponse>> travelProfilePreSignedResult;
    private final LiveData<Resource<DataResponse<List<PromotionResponse>>>> promotionResult;

    /**
     * All result fields are final and assigned here. The request setters below therefore always
     * find their result already wired.
     */
    public MainContainerViewModel( AccountInformationRepository accountInformationRepository,
                                   CommonRepository commonRepository,
                                   CartRepository cartRepository) {
        j_2.f(accountInformationRepository, "accountInformationRepository");
        j_2.f(commonRepository, "commonRepository");
        j_2.f(cartRepository, "cartRepository");
        // Each result is built once, and its getter returns this same instance on every call.
        // Observers attached before a request share it.
        LiveData userInfoData = c0.a(userInfoRequest, new UserInfoSwitch(accountInformationRepository));
        j_2.b(userInfoData,"Transformations.switchMa\u2026)\n            }\n        }");
        userInfo = userInfoData;

        // imageRequest carries a RequestWithToken<String>. ImageSwitch hands it unchanged to
        // commonRepository.getImage.
        LiveData imageData = c0.a(imageRequest, new ImageSwitch(commonRepository));
        j_2.b(imageData,"Transformations.switchMa\u2026)\n            }\n        }");
        imageResult = imageData;

        // The general and travel-profile presigned links use separate holders and mappers. A
        // request for one never changes the other's result.
        LiveData preSignedLinkResultData = c0.a(preSignedLinkRequest, new  PresignedImageSwitch(commonRepository));
        j_2.b(preSignedLinkResultData,"Transformations.switchMa\u2026)\n            }\n        }");
        preSignedLinkResult = preSignedLinkResultData;

        LiveData travelProfilePreSignedLinkLiveData = c0.a(travelProfilePreSignedRequest, new TravelProfileImageSwitch(commonRepository));
        j_2.b(travelProfilePreSignedLinkLiveData,"Transformations.switchMa\u2026)\n            }\n        }");
        travelProfilePreSignedResult = travelProfilePreSignedLinkLiveData;

        LiveData createImageLiveData = c0.a(uploadImageRequest, new CreateImageSwitch(commonRepository));

        j_2.b(createImageLiveData,"Transformations.switchMa\u2026)\n            }\n        }");
        createImageResult = createImageLiveData;

        LiveData passportImageData = c0.a(passportImageRequest, new PassportImageSwitch(accountInformationRepository));
        j_2.b(passportImageData,"Transformations.switchMa\u2026)\n            }\n        }");
        LiveData logoutData = c0.a(logoutRequest, new LogoutSwitch(accountInformationRepository));
        j_2.b(logoutData,"Transformations.switchMa\u2026)\n            }\n        }");
        logoutResult = logoutData;

        // PromotionSwitch has no null branch. requestPromotion passes its argument to j_2.f before
        // setting it.
        LiveData promotionData = c0.a(promotionRequest, new PromotionSwitch(commonRepository));
        j_2.b(promotionData,"Transformations.switchMa\u2026motion(request)\n        }");
        promotionResult = promotionData;

    }
    /**
     * Setting a new upload request replaces any earlier one held by uploadImageRequest.
     */
    public final void uploadImage(RequestWithToken<UploadImageRequest> request) {
        j_2.f(request, "request");
        uploadImageRequest.setValue(request);
    }
    public final LiveData<Resource<AccountInformation>> getUserInfo() {
        return userInfo;
    }

    public final LiveData<Resource<ResponseBody>> getCreateImageResult() {

        return createImageResult;
    }

    /**
     * Reading this starts nothing. Call requestImage to drive it.
     */
    public final LiveData<Resource<GetImageResponse>> getImage() {
        return imageResult;
    }
    /**
     * Reading this starts nothing. Call requestPreSignedLink first.
     */
    public final LiveData<Resource<GetPresignedResponse>> getPreSignedLink(){
        return preSignedLinkResult;
    }
    public final LiveData<Resource<GetPresignedResponse>> getTravelProfilePreSignedLink(){
        return travelProfilePreSignedResult;
    }

    public final LiveData<Resource<DataResponse<List<PromotionResponse>>>> getPromotion() {
        return promotionResult;
    }

    public final void requestImage(RequestWithToken<String> request) {
        j_2.f(request, "request");
        imageRequest.setValue(request);
    }

    /**
     * Only returns the result. requestLogout is what drives it.
     */
    public final LiveData<Resource<ResponseBody>> getLogout(){
        return logoutResult;
    }

    public final void requestPreSignedLink(RequestWithToken<GetPreSignedLinkRequest> request){
        j_2.f(request, "request");
        preSignedLinkRequest.setValue(request);
    }

    public final void requestTravelProfilePreSignedLink(RequestWithToken<GetPreSignedLinkRequest> request){
        j_2.f(request, "request");
        travelProfilePreSignedRequest.setValue(request);
    }


    public final void requestPromotion(String request){
        j_2.f(request, "request");
        promotionRequest.setValue(request);
    }
    public final void requestUserInfo(GetUserInfoRequest request){
        j_2.f(request, "request");
        userInfoRequest.setValue(request);
    }



    /**
     * Logout takes the same request type as user info but has its own holder, so a logout never
     * re-runs getUserProfile.
     */
    public final void requestLogout(GetUserInfoRequest request){
        j_2.f(request, "request");
        logoutRequest.setValue(request);
    }
}
