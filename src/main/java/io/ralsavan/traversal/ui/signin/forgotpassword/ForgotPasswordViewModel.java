/*
 * Turns password-reset requests into a LiveData of the server response. submitRequest stores a
 * request, and result switches to the repository call for it.
 */
package io.ralsavan.traversal.ui.signin.forgotpassword;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.ralsavan.traversal.model.apirequest.ResetPasswordRequest;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

import okhttp3.ResponseBody;

public class ForgotPasswordViewModel extends ViewModel {

    private final MutableLiveData<ResetPasswordRequest> requestData = new MutableLiveData<>();
    private final LiveData<Resource<ResponseBody>> result;

    ForgotPasswordViewModel(AccountInformationRepository repository) {
        // switchMap drops the source for the previous request whenever a new one arrives, so
        // result follows only the latest request. A request with no email yields AbsentLiveData
        // instead of a call.
        result = Transformations.switchMap(requestData, request -> {
            if(request.getEmail() == null) {
                return AbsentLiveData.create();
            } else {
                return repository.forgotPassword(request);
            }
        });
    }

    public LiveData<Resource<ResponseBody>> getResult() {
        return result;
    }

    public void submitRequest(ResetPasswordRequest request) {
        // setValue must be called on the main thread.
        requestData.setValue(request);
    }

}
