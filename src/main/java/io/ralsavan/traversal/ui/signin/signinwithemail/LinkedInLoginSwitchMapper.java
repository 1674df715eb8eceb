/*
 * Mapping function for Transformations.switchMap that turns each emitted LinkedInLoginRequest into
 * the LiveData returned by the repository's loginWithLinkedIn.
 */
package io.ralsavan.traversal.ui.signin.signinwithemail;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.LinkedInLoginRequest;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

final class LinkedInLoginSwitchMapper implements Function {
    final AccountInformationRepository repository;

    @Override
    public Object apply(Object input) {
        // The raw Function interface takes Object, so any input that is not a LinkedInLoginRequest
        // fails here with a ClassCastException.
        return loadLinkedInLogin((LinkedInLoginRequest) input);
    }

    public final LiveData loadLinkedInLogin(LinkedInLoginRequest request){
        AccountInformationRepository accountRepository = this.repository;
        return accountRepository.loginWithLinkedIn(request);
    }

    LinkedInLoginSwitchMapper(AccountInformationRepository repository) {
        super();
        this.repository = repository;
    }
}
