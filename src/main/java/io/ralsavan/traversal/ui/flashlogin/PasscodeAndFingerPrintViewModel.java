/*
 * Turns flash-login requests into repository results through two LiveData switch maps, one for
 * setting up flash login and one for verifying a passcode. The constructor takes the repository
 * and hands it to both mapping functions. Each mapping returns AbsentLiveData.create() for a null
 * request and the repository's LiveData otherwise.
 */
package io.ralsavan.traversal.ui.flashlogin;

import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SetFlashLoginRequest;
import io.ralsavan.traversal.model.apirequest.VerifyPasscodeRequest;
import io.ralsavan.traversal.repositoriy.FlashLoginRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

public class PasscodeAndFingerPrintViewModel extends ViewModel {
    private final MutableLiveData<RequestWithToken<SetFlashLoginRequest>> setFlashLoginRequests = new MutableLiveData<>();
    private final MutableLiveData<RequestWithToken<VerifyPasscodeRequest>> verifyPasscodeRequests = new MutableLiveData<>();

    protected PasscodeAndFingerPrintViewModel( FlashLoginRepository flashLoginRepository) {
        new MutableLiveData<>();

        // switchMap calls apply for each value set on setFlashLoginRequests and feeds its output
        // from the LiveData returned, dropping the previous one.
        Transformations.switchMap(setFlashLoginRequests, new androidx.arch.core.util.Function() {
            @Override
            public Object apply(Object input) {
                RequestWithToken<SetFlashLoginRequest> request = (RequestWithToken<SetFlashLoginRequest>)input;
                return (input == null)
                        ? AbsentLiveData.create()
                        : flashLoginRepository.setFlashLogin(request);
            }
        });
        // Same shape for passcode checks: a null request never reaches verifyPasscode.
        Transformations.switchMap(verifyPasscodeRequests, new androidx.arch.core.util.Function() {
            @Override
            public Object apply(Object input) {
                RequestWithToken<VerifyPasscodeRequest> request = (RequestWithToken<VerifyPasscodeRequest>)input;
                return (input == null)
                        ? AbsentLiveData.create()
                        : flashLoginRepository.verifyPasscode(request);
            }
        });
    }
}
