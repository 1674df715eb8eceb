/*
 * Backs ProfileViewModel's membershipsResult: each membership-list request reaches apply through
 * switchMap and is forwarded to TravelDocumentRepository.getMemberships, whose LiveData becomes
 * the result's current source.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class GetMembershipsSwitch implements Function {
    final TravelDocumentRepository repository;

    GetMembershipsSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    /**
     * Null short-circuits to AbsentLiveData.create(); the repository sees only non-null requests,
     * passed through as received.
     */
    public final LiveData fetchGetMemberships(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.getMemberships(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchGetMemberships((RequestWithToken) input);
    }
}
