/*
 * Turns register and activation requests into observable network results. Each setter pushes a
 * request into its trigger MutableLiveData. A switchMap on that trigger then swaps the exposed
 * result for a fresh repository call, or for AbsentLiveData when the request has no usable email.
 * switchMap only reacts while its result has an active observer, so a screen must observe
 * getRegisterResult or getActivationResult before a setter starts any work.
 */
package io.ralsavan.traversal.ui.signin.registerwithemail;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import io.ralsavan.traversal.model.apirequest.ActivationRequest;
import io.ralsavan.traversal.model.apirequest.RegisterRequest;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;

import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

public final class RegisterViewModel extends ViewModel {
    private final LiveData<Resource<ResponseBody>> registerResult;
    private final LiveData<Resource<ResponseBody>> activationResult;
    private final MutableLiveData<RegisterRequest> registerRequestTrigger;
    private final MutableLiveData<ActivationRequest> activationRequestTrigger;

    public final LiveData<Resource<ResponseBody>> getRegisterResult() {
        return this.registerResult;
    }

    public final LiveData<Resource<ResponseBody>> getActivationResult() {
        return this.activationResult;
    }

    /**
     * Uses setValue, so it must be called on the main thread. Each new request drops the previous
     * repository LiveData and starts a new call.
     */
    public final void setRegisterRequest(RegisterRequest request) {
        this.registerRequestTrigger.setValue(request);
    }

    public final void setActivationRequest(ActivationRequest request) {
        this.activationRequestTrigger.setValue(request);
    }

    /**
     * The triggers are created before the switchMaps because each switchMap needs its trigger as a
     * source. The repository is captured by both mapping functions.
     */
    public RegisterViewModel(final AccountInformationRepository accountInformationRepository) {
        super();
        this.registerRequestTrigger = new MutableLiveData<>();
        this.activationRequestTrigger = new MutableLiveData<>();
        LiveData<Resource<ResponseBody>> switched = Transformations.switchMap(this.registerRequestTrigger, new Function<RegisterRequest, LiveData<Resource<ResponseBody>>>() {
            @Override
            public final LiveData<Resource<ResponseBody>> apply(RegisterRequest request) {
                LiveData<Resource<ResponseBody>> result;
                // Only a null email is rejected here; an empty string still reaches registerUser.
                if (request.getEmail() == null) {
                    result = AbsentLiveData.create();
                } else {
                    result = accountInformationRepository.registerUser(request);
                }

                return result;
            }
        });
        this.registerResult = switched;
        switched = Transformations.switchMap(this.activationRequestTrigger, new Function<ActivationRequest, LiveData<Resource<ResponseBody>>>() {
            @Override
            public final LiveData<Resource<ResponseBody>> apply(ActivationRequest request) {
                LiveData<Resource<ResponseBody>> result;
                // isBlank also rejects empty and whitespace-only emails. For example, "" or "  "
                // yields AbsentLiveData and sends nothing.
                if (StringsKt.isBlank(request.getEmail())) {
                    result = AbsentLiveData.create();
                } else {
                    result = accountInformationRepository.sendEmailActiveUser(request);
                }

                return result;
            }
        });
        this.activationResult = switched;
    }

}
