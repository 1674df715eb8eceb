/*
 * The switchMap function for finished orders paging. It forwards each tokenized
 * DefaultPagingRequest to ExtraServiceRepository.getETSOrdersFinished and returns that LiveData,
 * whose element type is declared only as Object.
 */
package io.ralsavan.traversal.ui.ets_service;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.DefaultPagingRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

import androidx.arch.core.util.Function;

final class FinishedOrdersLoader implements Function<RequestWithToken<DefaultPagingRequest>, LiveData<Object>> {
    final ExtraServiceRepository repository;

    FinishedOrdersLoader(ExtraServiceRepository extraServiceRepository) {
        this.repository = extraServiceRepository;
    }

    @Override
    public final LiveData apply(RequestWithToken<DefaultPagingRequest> request) {
        // A null request returns AbsentLiveData.create() and sends nothing to the repository.
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.getETSOrdersFinished(request);
        }
    }
}
