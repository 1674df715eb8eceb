/*
 * Sends task updates for the view model. Each tokenized ETSTaskInfo set on updateTaskRequest goes
 * to ExtraServiceRepository.updateTask through switchMap, and that LiveData supplies
 * getUpdateTaskResult.
 */
package io.ralsavan.traversal.ui.ets_service;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.ETSTaskInfo;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;

import androidx.arch.core.util.Function;

final class TaskUpdater implements Function<RequestWithToken<ETSTaskInfo>, LiveData<Resource<DataResponse<ETSTaskInfo>>>> {
    final ExtraServiceRepository repository;

    TaskUpdater(ExtraServiceRepository extraServiceRepository) {
        this.repository = extraServiceRepository;
    }

    @Override
    public final LiveData apply(RequestWithToken<ETSTaskInfo> request) {
        // A null request yields AbsentLiveData.create(), so the repository is not called.
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.updateTask(request);
        }
    }
}
