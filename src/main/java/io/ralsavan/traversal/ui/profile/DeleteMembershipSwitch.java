/*
 * Backs ProfileViewModel's deleteMembershipResult through Transformations.switchMap, forwarding
 * each delete-membership request to TravelDocumentRepository.deleteMembership and returning that
 * call's LiveData.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class DeleteMembershipSwitch implements Function {
    final TravelDocumentRepository repository;

    DeleteMembershipSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    /**
     * Null yields AbsentLiveData.create() with no repository call; ProfileViewModel sends
     * ProfileDetails<Integer> payloads here, though this raw parameter accepts any
     * RequestWithToken.
     */
    public final LiveData fetchDeleteMembership(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.deleteMembership(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchDeleteMembership((RequestWithToken) input);
    }
}
