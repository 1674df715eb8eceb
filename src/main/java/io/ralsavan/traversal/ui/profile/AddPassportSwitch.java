/*
 * Provides the switchMap function for ProfileViewModel's addPassportResult, calling
 * TravelDocumentRepository.addPassport for each request switchMap delivers and returning its
 * LiveData for the result to follow.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class AddPassportSwitch implements Function {
    final TravelDocumentRepository repository;

    AddPassportSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    /**
     * A null request yields AbsentLiveData.create(); the repository is called only for a non-null
     * request.
     */
    public final LiveData fetchAddPassport(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.addPassport(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchAddPassport((RequestWithToken) input);
    }
}
