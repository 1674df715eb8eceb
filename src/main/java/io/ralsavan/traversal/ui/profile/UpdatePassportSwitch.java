/*
 * Switch function for ProfileViewModel's updatePassportResult that passes each update-passport
 * request to TravelDocumentRepository.updatePassport and returns the resulting LiveData.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class UpdatePassportSwitch implements Function {
    final TravelDocumentRepository repository;

    UpdatePassportSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    /**
     * Null short-circuits to AbsentLiveData.create(); ProfileViewModel's input here carries
     * ProfileDetails<Passport>, the same payload type as the add-passport path.
     */
    public final LiveData fetchUpdatePassport(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.updatePassport(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchUpdatePassport((RequestWithToken) input);
    }
}
