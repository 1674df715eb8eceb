/*
 * switchMap function that turns a localization URL into the repository's LiveData for the response
 * body. A null URL returns AbsentLiveData.create() instead of making a request.
 */
package io.ralsavan.traversal.ui.checkupdate;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class LocalizationFunction implements Function {
    final CommonRepository commonRepository;

    LocalizationFunction(CommonRepository commonRepository) {
        this.commonRepository = commonRepository;
    }

    @Override
    public Object apply(Object o) {
        return fetchLocalization((String) o);
    }

    public final LiveData fetchLocalization(String url) {
        if (url == null) {
            return AbsentLiveData.create();
        }
        return this.commonRepository.getLocalization(url);
    }
}
