/*
 * Switch function for ProfileViewModel's visasResult, sending each visa-list request to
 * TravelDocumentRepository.getVisas and returning the LiveData from that call.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class GetVisasSwitch implements Function {
    final TravelDocumentRepository repository;

    GetVisasSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    public final LiveData fetchGetVisas(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.getVisas(request);
    }

    @Override
    public final LiveData apply(Object input) {
        // Null passes the cast into fetchGetVisas's AbsentLiveData branch; a non-RequestWithToken
        // input throws ClassCastException.
        return this.fetchGetVisas((RequestWithToken) input);
    }
}
