/*
 * The switchMap function behind the view model's image upload result. It sends each tokenized
 * UploadImageRequest to CommonRepository.createImage and hands back the LiveData of the raw
 * response body.
 */
package io.ralsavan.traversal.ui.ets_service;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.UploadImageRequest;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;

import androidx.arch.core.util.Function;

import okhttp3.ResponseBody;

final class ImageUploader implements Function<RequestWithToken<UploadImageRequest>, LiveData<Resource<ResponseBody>>> {
    final CommonRepository repository;

    ImageUploader(CommonRepository commonRepository) {
        this.repository = commonRepository;
    }

    @Override
    public final LiveData apply(RequestWithToken<UploadImageRequest> request) {
        // A null input, which only appears when a caller sets it explicitly, yields
        // AbsentLiveData.create() without starting an upload.
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.createImage(request);
        }
    }
}
