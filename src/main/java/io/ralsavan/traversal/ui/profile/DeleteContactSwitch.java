/*
 * Turns each delete-contact request set on ProfileViewModel into the LiveData from
 * TravelDocumentRepository.deleteContact, as the switchMap function for deleteContactResult.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class DeleteContactSwitch implements Function {
    final TravelDocumentRepository repository;

    DeleteContactSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    public final LiveData fetchDeleteContact(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.deleteContact(request);
    }

    @Override
    public final LiveData apply(Object input) {
        // Null survives the cast and is handled by fetchDeleteContact's AbsentLiveData branch;
        // other non-RequestWithToken inputs throw ClassCastException.
        return this.fetchDeleteContact((RequestWithToken) input);
    }
}
