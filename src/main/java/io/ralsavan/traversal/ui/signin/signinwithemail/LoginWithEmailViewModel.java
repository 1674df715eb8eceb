/*
 * Runs five account requests: email login, Google login, LinkedIn login, account verification and
 * user tracing. Each one pairs a trigger MutableLiveData with a result LiveData. The constructor
 * wires every trigger to its result with Transformations.switchMap and a mapper that asks the
 * repository, so calling a trigger method switches the result over to a fresh repository LiveData.
 * Screens observe the getters and call the trigger methods, and a request reaches the repository
 * only while its result has an active observer.
 */
package io.ralsavan.traversal.ui.signin.signinwithemail;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.model.apirequest.GoogleLoginRequest;
import io.ralsavan.traversal.model.apirequest.LinkedInLoginRequest;
import io.ralsavan.traversal.model.apirequest.LoginRequest;
import io.ralsavan.traversal.model.apirequest.TraceUserRequest;
import io.ralsavan.traversal.model.apirequest.VerifyAccountRequest;
import io.ralsavan.traversal.model.apiresponse.LoginResponse;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.resource.Resource;

import okhttp3.ResponseBody;

/**
 * ViewModel for signing in with email, Google or LinkedIn
 */
public final class LoginWithEmailViewModel extends ViewModel {
    /**
     * Trigger inputs; each keeps the last request, so when its result gains an observer the mapper
     * runs for that stored request.
     */
    private final MutableLiveData<LoginRequest> loginRequest = new MutableLiveData<>();
    private final MutableLiveData<GoogleLoginRequest> googleLoginRequest = new MutableLiveData<>();
    private final MutableLiveData<LinkedInLoginRequest> linkedInLoginRequest = new MutableLiveData<>();
    private final MutableLiveData<VerifyAccountRequest> verifyAccountRequest = new MutableLiveData<>();
    private final MutableLiveData<TraceUserRequest> traceUserRequest = new MutableLiveData<>();

    /**
     * Assigned once in the constructor as switchMap outputs, and never replaced for the life of
     * the view model.
     */
    private LiveData<Resource<LoginResponse>> loginResult;
    private LiveData<Resource<LoginResponse>> googleLoginResult;
    private LiveData<Resource<LoginResponse>> linkedInLoginResult;
    private LiveData<Resource<AccountInformation>> verifyAccountResult;
    private LiveData<Resource<ResponseBody>> traceUserResult;

    @NonNull
    public final LiveData<Resource<LoginResponse>> getLoginResult() {
        return loginResult;
    }

    @NonNull
    public final LiveData<Resource<LoginResponse>> getGoogleLoginResult() {
        return googleLoginResult;
    }

    @NonNull
    public final LiveData<Resource<LoginResponse>> getLinkedInLoginResult() {
        return linkedInLoginResult;
    }

    @NonNull
    public final LiveData<Resource<AccountInformation>> getVerifyAccountResult() {
        return verifyAccountResult;
    }

    @NonNull
    public final LiveData<Resource<ResponseBody>> getTraceUserResult() {
        return traceUserResult;
    }

    /**
     * setValue requires the main thread, and each call re-runs the mapper while the result is
     * observed; the other trigger methods follow the same rule.
     */
    public final void login(final LoginRequest request) {
        this.loginRequest.setValue(request);
    }

    public final void loginWithGoogle(final GoogleLoginRequest request) {
        this.googleLoginRequest.setValue(request);
    }

    public final void loginWithLinkedIn(final LinkedInLoginRequest request) {
        this.linkedInLoginRequest.setValue(request);
    }

    public final void verifyAccount(final VerifyAccountRequest request) {
        this.verifyAccountRequest.setValue(request);
    }

    public final void traceUser(final TraceUserRequest request) {
        this.traceUserRequest.setValue(request);
    }

    /**
     * Every mapper receives the same repository instance.
     */
    public LoginWithEmailViewModel(@NonNull AccountInformationRepository accountInformationRepository) {

        super();

        this.loginResult = Transformations.switchMap(this.loginRequest,
                new LoginSwitchMapper(accountInformationRepository));
        this.googleLoginResult = Transformations.switchMap(this.googleLoginRequest,
                new GoogleLoginSwitchMapper(accountInformationRepository));
        this.linkedInLoginResult = Transformations.switchMap(this.linkedInLoginRequest,
                new LinkedInLoginSwitchMapper(accountInformationRepository));
        this.verifyAccountResult = Transformations.switchMap(this.verifyAccountRequest,
                new VerifyAccountSwitchMapper(accountInformationRepository));
        this.traceUserResult = Transformations.switchMap(this.traceUserRequest,
                new TraceUserSwitchMapper(accountInformationRepository));
    }
}
