/*
 * Switch function for ProfileViewModel's deleteAddressResult, passing each delete-address request
 * to TravelDocumentRepository.deleteAddress and returning the LiveData that call produces.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class DeleteAddressSwitch implements Function {
    final TravelDocumentRepository repository;

    DeleteAddressSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    /**
     * A null request gives AbsentLiveData.create() and leaves the repository untouched; otherwise
     * the request is forwarded as received.
     */
    public final LiveData fetchDeleteAddress(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.deleteAddress(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchDeleteAddress((RequestWithToken) input);
    }
}
