/*
 * Loads screening questions for the view model. Each tokenized parameter map is forwarded to
 * ExtraServiceRepository.getScreeningQuestions, whose LiveData becomes the switchMap source behind
 * getScreeningQuestionsResult.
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

import java.util.HashMap;
import java.util.List;

final class ScreeningQuestionsLoader implements Function<RequestWithToken<HashMap<String, String>>, LiveData<Resource<DataResponse<List<Pods>>>>> {
    final ExtraServiceRepository repository;

    ScreeningQuestionsLoader(ExtraServiceRepository extraServiceRepository) {
        this.repository = extraServiceRepository;
    }

    @Override
    public final LiveData apply(RequestWithToken<HashMap<String, String>> request) {
        // Setting null on the input yields AbsentLiveData.create(), so no questions are requested
        // and the repository receives no null map.
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.getScreeningQuestions(request);
        }
    }
}
