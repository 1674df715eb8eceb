/*
 * Supplies LocationViewModelFactory objects for injection, every one sharing this instance's
 * repository provider.
 */
package io.ralsavan.traversal.ui.splash;

import io.ralsavan.traversal.repositoriy.IpLocationRepository;

public final class LocationViewModelFactoryProvider implements javax.inject.Provider {
    private final javax.inject.Provider<IpLocationRepository> ipLocationRepositoryProvider;

    public LocationViewModelFactoryProvider(javax.inject.Provider<IpLocationRepository> ipLocationRepositoryProvider) {
        this.ipLocationRepositoryProvider = ipLocationRepositoryProvider;
    }

    @Override
    public LocationViewModelFactory get() {
        // A new factory is built per get call, and nothing is cached.
        return create(ipLocationRepositoryProvider);
    }

    /**
     * Being static, this can be called without an instance. It can use the package-private factory
     * constructor because it shares that factory's package.
     */
    public static LocationViewModelFactory create(javax.inject.Provider<IpLocationRepository> ipLocationRepositoryProvider) {
        return new LocationViewModelFactory(ipLocationRepositoryProvider);
    }
}
