/*
 * Deletes through ExtraServiceRepository.deleteOrder using the tokenized String request, and
 * returns that LiveData as the switchMap step behind getDeleteOrderResult.
 */
package io.ralsavan.traversal.ui.ets_service;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;

import androidx.arch.core.util.Function;

import okhttp3.ResponseBody;

final class OrderDeleter implements Function<RequestWithToken<String>, LiveData<Resource<ResponseBody>>> {
    final ExtraServiceRepository repository;
    OrderDeleter(ExtraServiceRepository extraServiceRepository) {
        this.repository = extraServiceRepository;
    }

    @Override
    public final LiveData apply(RequestWithToken<String> request) {
        // A null input returns AbsentLiveData.create(), so no delete call is made.
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.deleteOrder(request);
        }
    }
}
