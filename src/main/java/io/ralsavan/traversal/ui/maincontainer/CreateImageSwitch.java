/*
 * Maps an upload request to the repository's createImage LiveData, for use as a switchMap
 * function. apply casts its input to RequestWithToken and delegates to loadCreateImage, which
 * returns AbsentLiveData.create() for null instead of calling the repository.
 */
package io.ralsavan.traversal.ui.maincontainer;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class CreateImageSwitch implements androidx.arch.core.util.Function {
    final CommonRepository repository;
    CreateImageSwitch(CommonRepository repository) {
        this.repository = repository;

    }

    @Override
    public Object apply(Object o) {
        return loadCreateImage((RequestWithToken) o);
    }

    public final LiveData loadCreateImage(RequestWithToken request) {
        if(request == null){
            return AbsentLiveData.create();
        }
        else {
            return repository.createImage(request);
        }

    }

}
