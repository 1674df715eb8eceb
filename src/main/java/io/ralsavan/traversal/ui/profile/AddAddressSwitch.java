/*
 * Serves as the switchMap function behind ProfileViewModel's addAddressResult, turning each
 * add-address request into the LiveData that TravelDocumentRepository.addAddress returns.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class AddAddressSwitch implements Function {
    final TravelDocumentRepository repository;

    AddAddressSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    /**
     * A null request returns AbsentLiveData.create() and skips the repository, which is what
     * happens when the request LiveData is set to null.
     */
    public final LiveData fetchAddAddress(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.addAddress(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchAddAddress((RequestWithToken) input);
    }
}
