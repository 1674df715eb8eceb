/*
 * switchMap function for the version check. A token-wrapped request is passed to
 * commonRepository.getVersionApp, while a null request returns AbsentLiveData.create() so no
 * repository call is made.
 */
package io.ralsavan.traversal.ui.checkupdate;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.CheckUpdateRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class VersionAppFunction implements Function {
    final CommonRepository commonRepository;

    VersionAppFunction(CheckUpdateRepository checkUpdateRepository, CommonRepository commonRepository) {
        this.commonRepository = commonRepository;
    }

    @Override
    public Object apply(Object o) {
        return fetchVersionApp((RequestWithToken) o);
    }

    public final LiveData fetchVersionApp(RequestWithToken requestWithToken) {
        if (requestWithToken == null) {
            return AbsentLiveData.create();
        }
        return this.commonRepository.getVersionApp(requestWithToken);
    }
}
