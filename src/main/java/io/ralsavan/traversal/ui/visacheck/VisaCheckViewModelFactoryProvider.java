/*
 * Supplies VisaCheckViewModelFactory through the javax.inject Provider interface. Each get call
 * wraps the two repository providers held since construction into a new factory via the static
 * create method. Repositories are not resolved here; the factory asks the providers for them only
 * when it builds a view model.
 */
package io.ralsavan.traversal.ui.visacheck;

import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.VisaCheckRepository;

import javax.inject.Provider;

public final class VisaCheckViewModelFactoryProvider implements Provider<VisaCheckViewModelFactory> {
    private final Provider<VisaCheckRepository> visaCheckRepositoryProvider;
    private final Provider<ApplyVisaRepository> applyVisaRepositoryProvider;

    public VisaCheckViewModelFactoryProvider(Provider<VisaCheckRepository> visaCheckRepositoryProvider, Provider<ApplyVisaRepository> applyVisaRepositoryProvider) {
        this.visaCheckRepositoryProvider = visaCheckRepositoryProvider;
        this.applyVisaRepositoryProvider = applyVisaRepositoryProvider;
    }

    @Override
    public VisaCheckViewModelFactory get() {
        return create(visaCheckRepositoryProvider, applyVisaRepositoryProvider);
    }

    /**
     * Because create is public and static, code outside the package can reach the factory's
     * package-private constructor without first holding a provider instance.
     */
    public static VisaCheckViewModelFactory create(Provider<VisaCheckRepository> visaCheckRepositoryProvider, Provider<ApplyVisaRepository> applyVisaRepositoryProvider) {
        return new VisaCheckViewModelFactory(visaCheckRepositoryProvider, applyVisaRepositoryProvider);
    }
}
