package io.ralsavan.traversal.ui.checkupdate;

import io.ralsavan.traversal.repositoriy.CheckUpdateRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;

public final class CheckUpdateViewModelFactoryCreator implements k.a.a {
    /**
     * The factory constructor is package-private, so code outside this package builds it through
     * this method.
     */
    public static CheckUpdateViewModelFactory create(k.a.a<CheckUpdateRepository> repositoryProvider, k.a.a<CommonRepository> commonRepositoryProvider) {
        return new CheckUpdateViewModelFactory(repositoryProvider, commonRepositoryProvider);
    }
}
