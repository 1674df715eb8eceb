/*
 * Mapping function for Transformations.switchMap that turns each emitted TraceUserRequest into the
 * LiveData returned by the repository's traceUser.
 */
package io.ralsavan.traversal.ui.signin.signinwithemail;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.TraceUserRequest;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

final class TraceUserSwitchMapper implements Function {
    final AccountInformationRepository repository;

    @Override
    public Object apply(Object input) {
        // The raw Function interface takes Object, so any input that is not a TraceUserRequest
        // fails here with a ClassCastException.
        return loadTraceUser((TraceUserRequest) input);
    }

    public final LiveData loadTraceUser(TraceUserRequest request) {
        AccountInformationRepository accountRepository = this.repository;
        return accountRepository.traceUser(request);
    }

    TraceUserSwitchMapper(AccountInformationRepository repository) {
        super();
        this.repository = repository;
    }
}
