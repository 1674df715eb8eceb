/*
 * Maps each add-membership request set on ProfileViewModel to the LiveData returned by
 * TravelDocumentRepository.addMembership, as the function given to Transformations.switchMap for
 * addMembershipResult.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class AddMembershipSwitch implements Function {
    final TravelDocumentRepository repository;

    AddMembershipSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    /**
     * The request is passed to the repository as is; only null is intercepted, giving
     * AbsentLiveData.create() instead of a repository call.
     */
    public final LiveData fetchAddMembership(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.addMembership(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchAddMembership((RequestWithToken) input);
    }
}
