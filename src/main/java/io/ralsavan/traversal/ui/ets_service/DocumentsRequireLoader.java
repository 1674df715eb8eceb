/*
 * Supplies the switchMap step behind the view model's required-documents result: each tokenized
 * String request goes to ExtraServiceRepository.getETSDocumentsRequire, and the LiveData it
 * returns becomes the observed source.
 */
package io.ralsavan.traversal.ui.ets_service;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;

import androidx.arch.core.util.Function;

import java.util.List;

final class DocumentsRequireLoader implements Function<RequestWithToken<String>, LiveData<Resource<DataResponse<List<Pods>>>>> {
    final ExtraServiceRepository repository;

    DocumentsRequireLoader(ExtraServiceRepository extraServiceRepository) {
        this.repository = extraServiceRepository;
    }

    @Override
    public final LiveData apply(RequestWithToken<String> request) {
        // A null input yields AbsentLiveData.create(), so the repository never receives a null
        // request and nothing is fetched until a real value is set.
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.getETSDocumentsRequire(request);
        }
    }
}
