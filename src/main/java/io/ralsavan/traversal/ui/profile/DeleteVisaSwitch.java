/*
 * Switch function for ProfileViewModel's deleteVisaResult that sends each delete-visa request to
 * TravelDocumentRepository.deleteVisa and returns the LiveData of that call.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class DeleteVisaSwitch implements Function {
    final TravelDocumentRepository repository;

    DeleteVisaSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    public final LiveData fetchDeleteVisa(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.deleteVisa(request);
    }

    @Override
    public final LiveData apply(Object input) {
        // The cast lets null through to the AbsentLiveData branch in fetchDeleteVisa; a wrong
        // input type fails here with ClassCastException.
        return this.fetchDeleteVisa((RequestWithToken) input);
    }
}
