/*
 * Builds CheckUpdateRepository instances for dependency injection. get pulls a VersionService from
 * the wrapped provider and passes it to newInstance, so each get call makes a new repository. The
 * static create and newInstance let callers build the factory or a repository without the provider
 * chain.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.api.VersionService;

import javax.inject.Provider;

public final class CheckUpdateRepository_Factory implements Provider {
    private final Provider<VersionService> checkUpdateServiceProvider;

    public CheckUpdateRepository_Factory(Provider<VersionService> checkUpdateServiceProvider) {
        this.checkUpdateServiceProvider = checkUpdateServiceProvider;
    }

    public static CheckUpdateRepository_Factory create(
            Provider<VersionService> checkUpdateServiceProvider) {
        return new CheckUpdateRepository_Factory(checkUpdateServiceProvider);
    }

    public static CheckUpdateRepository newInstance(VersionService checkUpdateService) {
        return new CheckUpdateRepository(checkUpdateService);
    }

    @Override
    public CheckUpdateRepository get() {
        return newInstance(checkUpdateServiceProvider.get());
    }
}
