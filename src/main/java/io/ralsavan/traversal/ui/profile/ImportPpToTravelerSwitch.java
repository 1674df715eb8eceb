/*
 * Switch function behind ProfileViewModel's importPPToTravelerResult that forwards each request to
 * TravelerProfileRepository.importPPToTraveler and returns the LiveData from that call.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class ImportPpToTravelerSwitch implements Function {
    final TravelerProfileRepository repository;

    ImportPpToTravelerSwitch(TravelerProfileRepository repository) {
        this.repository = repository;
    }

    /**
     * Null gives AbsentLiveData.create() rather than a repository call; ProfileViewModel feeds it
     * RequestWithToken<ImportPPToTravelerRequest> values.
     */
    public final LiveData fetchImportPpToTraveler(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.importPPToTraveler(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchImportPpToTraveler((RequestWithToken) input);
    }
}
