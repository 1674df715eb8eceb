/*
 * Feeds ProfileViewModel's addContactResult: switchMap hands each new add-contact request to
 * apply, which forwards it to TravelDocumentRepository.addContact and returns that call's
 * LiveData.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class AddContactSwitch implements Function {
    final TravelDocumentRepository repository;

    AddContactSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    public final LiveData fetchAddContact(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.addContact(request);
    }

    @Override
    public final LiveData apply(Object input) {
        // Null passes the cast and takes the AbsentLiveData branch in fetchAddContact; any value
        // that is not a RequestWithToken throws ClassCastException.
        return this.fetchAddContact((RequestWithToken) input);
    }
}
