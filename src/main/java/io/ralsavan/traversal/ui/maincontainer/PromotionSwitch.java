package io.ralsavan.traversal.ui.maincontainer;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.repositoriy.CommonRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike the other mappers, there is no AbsentLiveData branch. loadPromotion calls Intrinsics.checkNotNullExpressionValue and then
 * the repository directly.
 */
final class PromotionSwitch implements androidx.arch.core.util.Function {

    final CommonRepository repository;

    PromotionSwitch(CommonRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object o) {
        return loadPromotion((String) o);
    }

    public final LiveData loadPromotion(String request) {
        Intrinsics.checkNotNullExpressionValue(request, "request");
        return repository.getPromotion(request);
    }

}
