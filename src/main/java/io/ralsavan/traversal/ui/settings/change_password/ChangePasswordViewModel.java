/*
 * Turns each submitted change-password request into a repository call and exposes its result
 * stream. submitRequest stores the request in passwordRequest. switchMap then calls changePassword
 * for each new value and forwards that call's values through passwordResult, leaving the source of
 * the previous request. The mapping runs only while passwordResult has an active observer.
 */
package io.ralsavan.traversal.ui.settings.change_password;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.model.apirequest.ChangePasswordRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.ui.maincontainer.MainContainerViewModel;
import io.ralsavan.traversal.util.AbsentLiveData;

public class ChangePasswordViewModel extends MainContainerViewModel {

    private final MutableLiveData<RequestWithToken<ChangePasswordRequest>> passwordRequest = new MutableLiveData<>();

    private final LiveData<Resource<AccountInformation>> passwordResult;

    /**
     * Package-private; the three repositories are also handed to MainContainerViewModel.
     */
    ChangePasswordViewModel(AccountInformationRepository accountInformationRepository, CommonRepository commonRepository, CartRepository cartRepository) {
        super(accountInformationRepository,commonRepository,cartRepository);
        passwordResult = Transformations.switchMap(passwordRequest, input -> {
            // A null request maps to AbsentLiveData, so no repository call is made.
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return accountInformationRepository.changePassword(input);
            }
        });
    }

    /**
     * setValue must be called on the main thread. Each call, even with an equal request, runs the
     * switchMap function again.
     */
    public void submitRequest(RequestWithToken<ChangePasswordRequest> request) {
        passwordRequest.setValue(request);
    }

    public LiveData<Resource<AccountInformation>> getPasswordResult() {
        return passwordResult;
    }
}
