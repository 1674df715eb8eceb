/*
 * Maps each passport-list request from ProfileViewModel to the LiveData returned by
 * TravelDocumentRepository.getPassports, as the function given to switchMap for passportsResult.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class GetPassportsSwitch implements Function {
    final TravelDocumentRepository repository;

    GetPassportsSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    /**
     * Null yields AbsentLiveData.create() and skips the repository; any non-null request is
     * forwarded as is.
     */
    public final LiveData fetchGetPassports(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.getPassports(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchGetPassports((RequestWithToken) input);
    }
}
