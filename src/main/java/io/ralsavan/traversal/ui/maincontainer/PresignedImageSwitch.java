/*
 * Maps a RequestWithToken to CommonRepository.getPresignedImage as the switchMap function behind
 * preSignedLinkResult. apply only casts and delegates to loadPresignedImage, which returns
 * AbsentLiveData.create() for a null request rather than calling the repository.
 */
package io.ralsavan.traversal.ui.maincontainer;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class PresignedImageSwitch implements androidx.arch.core.util.Function {
    final CommonRepository repository;
    PresignedImageSwitch(CommonRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object o) {
        return loadPresignedImage((RequestWithToken) o);
    }

    public final LiveData loadPresignedImage(RequestWithToken request) {
        if(request == null){
            return AbsentLiveData.create();
        }
        else {
            return repository.getPresignedImage(request);
        }

    }

}
