/*
 * Switch function for ProfileViewModel's updateAddressResult, forwarding each update-address
 * request to TravelDocumentRepository.updateAddress and returning that call's LiveData.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class UpdateAddressSwitch implements Function {
    final TravelDocumentRepository repository;

    UpdateAddressSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    /**
     * Null returns AbsentLiveData.create() without touching the repository; ProfileViewModel sends
     * ProfileDetails<MailingAddress> payloads, the same shape used for adding an address.
     */
    public final LiveData fetchUpdateAddress(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.updateAddress(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchUpdateAddress((RequestWithToken) input);
    }
}
