/*
 * The switchMap function for the current orders paging input. It passes each tokenized
 * DefaultPagingRequest to ExtraServiceRepository.getETSOrders and returns that LiveData, typed
 * only as Object.
 */
package io.ralsavan.traversal.ui.ets_service;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.DefaultPagingRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

import androidx.arch.core.util.Function;

final class OrdersLoader implements Function<RequestWithToken<DefaultPagingRequest>, LiveData<Object>> {
    final ExtraServiceRepository repository;

    OrdersLoader(ExtraServiceRepository extraServiceRepository) {
        this.repository = extraServiceRepository;
    }

    @Override
    public final LiveData apply(RequestWithToken<DefaultPagingRequest> request) {
        // A null request returns AbsentLiveData.create() instead of loading a page.
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.getETSOrders(request);
        }
    }
}
