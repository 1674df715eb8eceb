/*
 * Exposes two request-driven results for an update check. setVersionAppRequest and
 * setLocalizationUrl each push a value into a private MutableLiveData. Transformations.switchMap
 * turns each new value into repository LiveData through VersionAppFunction or
 * LocalizationFunction. Observers read versionAppResult and localizationResult, and a newer input
 * replaces the previous source, so only the latest request's result reaches them. Nothing is
 * fetched until a result is observed and its input has been set.
 */
package io.ralsavan.traversal.ui.checkupdate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import io.ralsavan.traversal.model.apirequest.GetVersionAppRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.GetVersionAppResponse;
import io.ralsavan.traversal.repositoriy.CheckUpdateRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.resource.Resource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public class CheckUpdateViewModel extends ViewModel {

    private final MutableLiveData<RequestWithToken<GetVersionAppRequest>> versionAppRequest = new MutableLiveData<>();

    private final MutableLiveData<String> localizationUrl = new MutableLiveData<>();

    private final LiveData<Resource<List<GetVersionAppResponse>>> versionAppResult;

    private final LiveData<Resource<ResponseBody>> localizationResult;

    public CheckUpdateViewModel(CheckUpdateRepository checkUpdateRepository, CommonRepository commonRepository) {
        Intrinsics.checkParameterIsNotNull(checkUpdateRepository, "checkUpdateRepository");
        Intrinsics.checkParameterIsNotNull(commonRepository, "commonRepository");
        // switchMap reruns VersionAppFunction for every new request value. The
        // checkExpressionValueIsNotNull that follows throws IllegalStateException if switchMap
        // returned null, so the final field is never left null.
        LiveData versionAppResult = Transformations.switchMap(this.versionAppRequest, new VersionAppFunction(checkUpdateRepository, commonRepository));
        Intrinsics.checkExpressionValueIsNotNull(versionAppResult, "Transformations.switchMa…}\n            }\n        }");
        this.versionAppResult = versionAppResult;
        LiveData localizationResult = Transformations.switchMap(this.localizationUrl, new LocalizationFunction(commonRepository));
        Intrinsics.checkExpressionValueIsNotNull(localizationResult, "Transformations.switchMa…)\n            }\n        }");
        this.localizationResult = localizationResult;
    }

    public final LiveData<Resource<ResponseBody>> getLocalizationResult() {
        return this.localizationResult;
    }

    public final LiveData<Resource<List<GetVersionAppResponse>>> getVersionAppResult() {
        return this.versionAppResult;
    }

    /**
     * setValue must run on the main thread. LiveData delivers every setValue, so setting the same
     * URL again reruns LocalizationFunction while the result is being observed.
     */
    public final void setLocalizationUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.localizationUrl.setValue(url);
    }

    /**
     * A null request is rejected here by the parameter check, so VersionAppFunction's null branch
     * is reached only through the LiveData's initial empty state.
     */
    public final void setVersionAppRequest(RequestWithToken<GetVersionAppRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.versionAppRequest.setValue(request);
    }
}
