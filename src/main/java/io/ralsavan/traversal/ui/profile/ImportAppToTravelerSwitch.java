/*
 * Feeds ProfileViewModel's importAppToTravelerResult: each import request reaches apply via
 * switchMap, goes to TravelerProfileRepository.importAppToTraveler, and that call's LiveData is
 * returned for the result to follow.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class ImportAppToTravelerSwitch implements Function {
    final TravelerProfileRepository repository;

    ImportAppToTravelerSwitch(TravelerProfileRepository repository) {
        this.repository = repository;
    }

    /**
     * A null request returns AbsentLiveData.create() and skips the repository; other requests are
     * forwarded unchanged.
     */
    public final LiveData fetchImportAppToTraveler(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.importAppToTraveler(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchImportAppToTraveler((RequestWithToken) input);
    }
}
