/*
 * Provider that hands out CheckUpdateViewModelFactory instances. get delegates to the static
 * create, which wraps the two repository providers in a new factory. Each get call builds a
 * separate factory around the same pair of providers.
 */
package io.ralsavan.traversal.ui.checkupdate;

import io.ralsavan.traversal.repositoriy.CheckUpdateRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;

public final class CheckUpdateViewModelFactoryCreator implements javax.inject.Provider {
    private final javax.inject.Provider<CheckUpdateRepository> repositoryProvider;
    private final javax.inject.Provider<CommonRepository> commonRepositoryProvider;

    public CheckUpdateViewModelFactoryCreator(javax.inject.Provider<CheckUpdateRepository> repositoryProvider, javax.inject.Provider<CommonRepository> commonRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
    }

    @Override
    public CheckUpdateViewModelFactory get() {
        return create(repositoryProvider, commonRepositoryProvider);
    }

    /**
     * Being public and static, this lets code outside the package reach the package-private
     * factory constructor without holding a creator instance. The argument order is repository
     * first, common repository second.
     */
    public static CheckUpdateViewModelFactory create(javax.inject.Provider<CheckUpdateRepository> repositoryProvider, javax.inject.Provider<CommonRepository> commonRepositoryProvider) {
        return new CheckUpdateViewModelFactory(repositoryProvider, commonRepositoryProvider);
    }
}
