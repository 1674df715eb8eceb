/*
 * Mapping function for Transformations.switchMap that turns each emitted VerifyAccountRequest into
 * the LiveData returned by the repository's verifyAccount.
 */
package io.ralsavan.traversal.ui.signin.signinwithemail;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.VerifyAccountRequest;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

final class VerifyAccountSwitchMapper implements Function {
    final AccountInformationRepository repository;

    @Override
    public Object apply(Object input) {
        // The raw Function interface takes Object, so any input that is not a VerifyAccountRequest
        // fails here with a ClassCastException.
        return loadVerifyAccount((VerifyAccountRequest) input);
    }

    public final LiveData loadVerifyAccount(VerifyAccountRequest request){
        AccountInformationRepository accountRepository = this.repository;
        return accountRepository.verifyAccount(request);
    }

    VerifyAccountSwitchMapper(AccountInformationRepository repository) {
        super();
        this.repository = repository;
    }
}
