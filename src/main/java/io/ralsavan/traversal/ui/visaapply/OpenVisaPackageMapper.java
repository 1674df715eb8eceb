package io.ralsavan.traversal.ui.visaapply;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

// Maps a request to the repository call, or to an absent result when there is no request.
final class OpenVisaPackageMapper implements androidx.arch.core.util.Function {
  final ApplyVisaRepository repository;

  OpenVisaPackageMapper(final ApplyVisaRepository repository) {
    this.repository = repository;
  }

  @Override
  public Object apply(Object o) {
    return o == null ? AbsentLiveData.create() : repository.getOpenVisaPackage((RequestWithToken) o);
  }
}
