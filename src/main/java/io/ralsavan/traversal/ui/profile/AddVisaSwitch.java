/*
 * Switch function behind ProfileViewModel's addVisaResult that forwards each add-visa request to
 * TravelDocumentRepository.addVisa and returns the LiveData from that call.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class AddVisaSwitch implements Function {
    final TravelDocumentRepository repository;

    AddVisaSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    public final LiveData fetchAddVisa(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.addVisa(request);
    }

    @Override
    public final LiveData apply(Object input) {
        // The cast accepts null, which fetchAddVisa turns into AbsentLiveData.create(); a value of
        // another type throws ClassCastException.
        return this.fetchAddVisa((RequestWithToken) input);
    }
}
