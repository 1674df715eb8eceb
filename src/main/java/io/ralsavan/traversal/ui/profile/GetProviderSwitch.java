/*
 * Switch function behind ProfileViewModel's providerResult that forwards each provider request to
 * TravelDocumentRepository.getProvider and returns the LiveData of that call.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class GetProviderSwitch implements Function {
    final TravelDocumentRepository repository;

    GetProviderSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    /**
     * A null request gives AbsentLiveData.create() with no repository call; ProfileViewModel
     * supplies RequestWithToken<String> here, not a ProfileDetails payload.
     */
    public final LiveData fetchGetProvider(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.getProvider(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchGetProvider((RequestWithToken) input);
    }
}
