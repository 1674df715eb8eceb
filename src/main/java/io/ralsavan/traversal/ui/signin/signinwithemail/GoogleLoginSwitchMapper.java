/*
 * Mapping function for Transformations.switchMap that turns each emitted GoogleLoginRequest into
 * the LiveData returned by the repository's loginWithGoogle.
 */
package io.ralsavan.traversal.ui.signin.signinwithemail;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.GoogleLoginRequest;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

final class GoogleLoginSwitchMapper implements Function {
    final AccountInformationRepository repository;

    @Override
    public Object apply(Object input) {
        // The raw Function interface takes Object, so any input that is not a GoogleLoginRequest
        // fails here with a ClassCastException.
        return loadGoogleLogin((GoogleLoginRequest) input);
    }

    public final LiveData loadGoogleLogin(GoogleLoginRequest request) {
        AccountInformationRepository accountRepository = this.repository;
        return accountRepository.loginWithGoogle(request);
    }

    GoogleLoginSwitchMapper(AccountInformationRepository repository) {
        super();
        this.repository = repository;
    }
}
