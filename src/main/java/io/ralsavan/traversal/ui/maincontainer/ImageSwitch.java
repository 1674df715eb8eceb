/*
 * Maps an image request to CommonRepository.getImage for use as a switchMap function. apply casts
 * the input to RequestWithToken, so a value of any other type throws ClassCastException; null
 * passes the cast and yields AbsentLiveData.create().
 */
package io.ralsavan.traversal.ui.maincontainer;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class ImageSwitch implements androidx.arch.core.util.Function {
    final CommonRepository repository;
    ImageSwitch(CommonRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object o) {
        return loadImage((RequestWithToken) o);
    }

    public final LiveData loadImage(RequestWithToken request) {
        if(request == null){
            return AbsentLiveData.create();
        }
        else {
            return repository.getImage(request);
        }

    }

}
