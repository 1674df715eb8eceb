/*
 * Maps each update-membership request set on ProfileViewModel to the LiveData from
 * TravelDocumentRepository.updateMembership, as the switchMap function behind
 * updateMembershipResult.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class UpdateMembershipSwitch implements Function {
    final TravelDocumentRepository repository;

    UpdateMembershipSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    /**
     * A null request gives AbsentLiveData.create(); a non-null one is forwarded unchanged, so the
     * repository never receives null from this path.
     */
    public final LiveData fetchUpdateMembership(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.updateMembership(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchUpdateMembership((RequestWithToken) input);
    }
}
