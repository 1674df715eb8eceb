/*
 * Switch function behind ProfileViewModel's contactsResult, passing each contact-list request to
 * TravelDocumentRepository.getContacts and returning the LiveData that call produces.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class GetContactsSwitch implements Function {
    final TravelDocumentRepository repository;

    GetContactsSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    /**
     * A null request gives AbsentLiveData.create() instead of a repository call; a non-null one is
     * forwarded unchanged.
     */
    public final LiveData fetchGetContacts(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.getContacts(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchGetContacts((RequestWithToken) input);
    }
}
