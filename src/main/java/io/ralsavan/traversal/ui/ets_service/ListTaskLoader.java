/*
 * Loads the task list for the view model: each tokenized parameter map goes as it is to
 * ExtraServiceRepository.getListTask, and the LiveData that call returns becomes the source behind
 * getListTaskResult.
 */
package io.ralsavan.traversal.ui.ets_service;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.GetTaskListResponse;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;

import androidx.arch.core.util.Function;

import java.util.HashMap;

final class ListTaskLoader implements Function<RequestWithToken<HashMap<String, String>>, LiveData<Resource<GetTaskListResponse>>> {
    final ExtraServiceRepository repository;

    ListTaskLoader(ExtraServiceRepository extraServiceRepository) {
        this.repository = extraServiceRepository;
    }

    @Override
    public final LiveData apply(RequestWithToken<HashMap<String, String>> request) {
        // A null request gives AbsentLiveData.create(), so setting null on the input performs no
        // request.
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.getListTask(request);
        }
    }
}
