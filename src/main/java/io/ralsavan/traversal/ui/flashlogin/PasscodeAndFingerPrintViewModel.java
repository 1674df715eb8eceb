package io.ralsavan.traversal.ui.flashlogin;

import androidx.lifecycle.c0;
import androidx.lifecycle.d0;
import androidx.lifecycle.v;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SetFlashLoginRequest;
import io.ralsavan.traversal.model.apirequest.VerifyPasscodeRequest;
import io.ralsavan.traversal.repositoriy.FlashLoginRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

/**
 * Holds the inputs for setting flash login and verifying a passcode. Each input is mapped to its
 * own repository call.
 */
public class PasscodeAndFingerPrintViewModel extends d0 {
    private final v<RequestWithToken<SetFlashLoginRequest>> setFlashLoginRequests = new v<>();
    private final v<RequestWithToken<VerifyPasscodeRequest>> verifyPasscodeRequests = new v<>();

    /**
     * Both mappers capture this repository. It is only called once a non-null request arrives.
     */
    protected PasscodeAndFingerPrintViewModel( FlashLoginRepository flashLoginRepository) {
        new v<>();

        // A null request yields AbsentLiveData, so clearing the input never reaches setFlashLogin.
        c0.a(setFlashLoginRequests, new g.b.a.c.a() {
            @Override
            public Object a(Object input) {
                // Unchecked cast. Input only comes from setFlashLoginRequests, whose declared type
                // fixes the element type.
                RequestWithToken<SetFlashLoginRequest> request = (RequestWithToken<SetFlashLoginRequest>)input;
                return (input == null)
                        ? AbsentLiveData.create()
                        : flashLoginRepository.setFlashLogin(request);
            }
        });
        // Same null rule as above: a null request never reaches verifyPasscode.
        c0.a(verifyPasscodeRequests, new g.b.a.c.a() {
            @Override
            public Object a(Object input) {
                RequestWithToken<VerifyPasscodeRequest> request = (RequestWithToken<VerifyPasscodeRequest>)input;
                return (input == null)
                        ? AbsentLiveData.create()
                        : flashLoginRepository.verifyPasscode(request);
            }
        });
    }
}
