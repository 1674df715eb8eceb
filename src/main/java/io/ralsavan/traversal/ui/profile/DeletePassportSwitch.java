/*
 * Switch function behind ProfileViewModel's deletePassportResult: apply passes each
 * delete-passport request to TravelDocumentRepository.deletePassport and returns the LiveData that
 * switchMap then follows.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class DeletePassportSwitch implements Function {
    final TravelDocumentRepository repository;

    DeletePassportSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    /**
     * A null request short-circuits to AbsentLiveData.create(), so the repository is only called
     * with a non-null request.
     */
    public final LiveData fetchDeletePassport(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.deletePassport(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchDeletePassport((RequestWithToken) input);
    }
}
