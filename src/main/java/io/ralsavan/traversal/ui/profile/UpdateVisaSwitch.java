/*
 * Switch function for ProfileViewModel's updateVisaResult, sending each update-visa request to
 * TravelDocumentRepository.updateVisa and returning that call's LiveData.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class UpdateVisaSwitch implements Function {
    final TravelDocumentRepository repository;

    UpdateVisaSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    public final LiveData fetchUpdateVisa(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.updateVisa(request);
    }

    @Override
    public final LiveData apply(Object input) {
        // The cast admits null, which fetchUpdateVisa turns into AbsentLiveData.create(); any
        // other non-RequestWithToken input throws ClassCastException.
        return this.fetchUpdateVisa((RequestWithToken) input);
    }
}
