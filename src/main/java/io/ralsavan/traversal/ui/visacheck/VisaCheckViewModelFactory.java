package io.ralsavan.traversal.ui.visacheck;

import androidx.lifecycle.a0;

import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.VisaCheckRepository;

import k.a.a;

/**
 * Keeps providers rather than repositories. Each view model gets whatever the providers return
 * when it is created.
 */
public final class VisaCheckViewModelFactory implements g.l.a.b<VisaCheckViewModel> {
    private final a<ApplyVisaRepository> applyVisaRepository;
    private final a<VisaCheckRepository> visaCheckRepository;

    VisaCheckViewModelFactory(a<VisaCheckRepository> visaCheckRepositoryProvider, a<ApplyVisaRepository> applyVisaRepositoryProvider) {
        this.visaCheckRepository = visaCheckRepositoryProvider;
        this.applyVisaRepository = applyVisaRepositoryProvider;
    }

    @Override
    public VisaCheckViewModel a(a0 handle) {
        return new VisaCheckViewModel(this.visaCheckRepository.get(), this.applyVisaRepository.get());
    }
}
