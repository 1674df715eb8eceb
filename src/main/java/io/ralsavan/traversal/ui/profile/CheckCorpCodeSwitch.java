/*
 * Forwards a corp-code check request to ApplyVisaRepository.checkCorpCode and returns its
 * LiveData; ProfileViewModel passes an instance to Transformations.switchMap over
 * checkCorpCodeRequest.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class CheckCorpCodeSwitch implements Function {
    final ApplyVisaRepository repository;

    CheckCorpCodeSwitch(ApplyVisaRepository repository) {
        this.repository = repository;
    }

    /**
     * Only a non-null request reaches the repository, and it is passed on unchanged; null gives
     * AbsentLiveData.create() instead.
     */
    public final LiveData fetchCheckCorpCode(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.checkCorpCode(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchCheckCorpCode((RequestWithToken) input);
    }
}
