/*
 * Builds IpLocationRepository instances for a javax.inject Provider graph. get pulls a JsonService
 * from the wrapped provider and constructs a new repository through newInstance on every call.
 */
package io.ralsavan.traversal.repositoriy;

import io.ralsavan.traversal.api.JsonService;

import javax.inject.Provider;

public final class IpLocationRepository_Factory implements Provider {
    private final Provider<JsonService> iPLocationServiceProvider;

    public IpLocationRepository_Factory(Provider<JsonService> iPLocationServiceProvider) {
        this.iPLocationServiceProvider = iPLocationServiceProvider;
    }

    @Override
    public IpLocationRepository get() {
        // Each call returns a new repository; the JsonService lifetime is decided by the wrapped
        // provider.
        return newInstance(this.iPLocationServiceProvider.get());
    }

    public static IpLocationRepository_Factory create(Provider<JsonService> iPLocationServiceProvider) {
        return new IpLocationRepository_Factory(iPLocationServiceProvider);
    }

    public static IpLocationRepository newInstance(JsonService IPLocationService) {
        return new IpLocationRepository(IPLocationService);
    }
}
