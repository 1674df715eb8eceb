package io.ralsavan.traversal.ui.checkupdate;

import androidx.lifecycle.a0;

import io.ralsavan.traversal.repositoriy.CheckUpdateRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;

/**
 * Builds CheckUpdateViewModel with repositories taken from the two providers.
 */
public final class CheckUpdateViewModelFactory implements g.l.a.b<CheckUpdateViewModel> {
    private final k.a.a<CommonRepository> commonRepositoryProvider;
    private final k.a.a<CheckUpdateRepository> repositoryProvider;

    CheckUpdateViewModelFactory(k.a.a<CheckUpdateRepository> repositoryProvider, k.a.a<CommonRepository> commonRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
    }

    @Override
    public CheckUpdateViewModel a(a0 handle) {
        // The providers are read on each call, not when the factory is built.
        return new CheckUpdateViewModel(this.repositoryProvider.get(), this.commonRepositoryProvider.get());
    }
}
