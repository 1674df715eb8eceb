package io.ralsavan.traversal.ui.visacheck;

import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.VisaCheckRepository;

import k.a.a;

/**
 * Builds the factory from the two providers. Order matters: the visa check repository comes first,
 * then the apply visa repository.
 */
public final class VisaCheckViewModelFactoryProvider implements a<VisaCheckViewModelFactory> {
    public static VisaCheckViewModelFactory create(a<VisaCheckRepository> visaCheckRepositoryProvider, a<ApplyVisaRepository> applyVisaRepositoryProvider) {
        return new VisaCheckViewModelFactory(visaCheckRepositoryProvider, applyVisaRepositoryProvider);
    }
}
