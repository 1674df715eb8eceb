package io.ralsavan.traversal.ui.maincontainer;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.repositoriy.CommonRepository;

import l.c0.d.j_2;

/**
 * Unlike the other mappers, there is no AbsentLiveData branch. loadPromotion calls j_2.b and then
 * the repository directly.
 */
final class PromotionSwitch implements g.b.a.c.a {

    final CommonRepository repository;

    PromotionSwitch(CommonRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object a(Object o) {
        return loadPromotion((String) o);
    }

    public final LiveData loadPromotion(String request) {
        j_2.b(request, "request");
        return repository.getPromotion(request);
    }

}
