/*
 * Maps each address-list request set on ProfileViewModel to the LiveData from
 * TravelDocumentRepository.getAddresses, serving as the switchMap function for addressesResult.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class GetAddressesSwitch implements Function {
    final TravelDocumentRepository repository;

    GetAddressesSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    /**
     * Null returns AbsentLiveData.create() and makes no repository call; any other request is
     * forwarded as received.
     */
    public final LiveData fetchGetAddresses(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.getAddresses(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchGetAddresses((RequestWithToken) input);
    }
}
