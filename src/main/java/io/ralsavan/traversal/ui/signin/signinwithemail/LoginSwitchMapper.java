/*
 * Mapping function for Transformations.switchMap that turns each emitted LoginRequest into the
 * LiveData returned by the repository's traversalUserLogin.
 */
package io.ralsavan.traversal.ui.signin.signinwithemail;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.LoginRequest;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

final class LoginSwitchMapper implements Function {
    final AccountInformationRepository repository;

    @Override
    public Object apply(Object input) {
        // The raw Function interface takes Object, so any input that is not a LoginRequest fails
        // here with a ClassCastException.
        return loadLogin((LoginRequest) input);
    }

    public final LiveData loadLogin(LoginRequest request){
        AccountInformationRepository accountRepository = this.repository;

        return accountRepository.traversalUserLogin(request);
    }

    LoginSwitchMapper(AccountInformationRepository repository) {
        super();
        this.repository = repository;
    }
}
