/*
 * Backs ProfileViewModel's updateContactResult: switchMap passes each update-contact request to
 * apply, which calls TravelDocumentRepository.updateContact and returns the LiveData from it.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class UpdateContactSwitch implements Function {
    final TravelDocumentRepository repository;

    UpdateContactSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    public final LiveData fetchUpdateContact(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.updateContact(request);
    }

    @Override
    public final LiveData apply(Object input) {
        // Null goes through the cast to the AbsentLiveData branch; an input of another type throws
        // ClassCastException here.
        return this.fetchUpdateContact((RequestWithToken) input);
    }
}
