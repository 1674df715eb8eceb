/*
 * Turns a nullable VisaCheckRequest into LiveData from VisaCheckRepository.visaCheck, using the
 * repository fixed by the constructor.
 */
package io.ralsavan.traversal.ui.visaapply;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.VisaCheckRequest;
import io.ralsavan.traversal.repositoriy.VisaCheckRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

// Maps a request to the repository call, or to an absent result when there is no request.
final class VisaCheckMapper implements androidx.arch.core.util.Function {
  @NonNull
  final VisaCheckRepository repository;

  VisaCheckMapper(@NonNull final VisaCheckRepository repository) {
    this.repository = repository;
  }

  @Override
  public Object apply(Object o) {
    // The cast lets null through to the lookup, but any argument that is not a VisaCheckRequest
    // throws ClassCastException.
    return lookupVisaCheck((VisaCheckRequest) o);
  }

  @NonNull
  public final LiveData lookupVisaCheck(
      @Nullable final VisaCheckRequest arg) {
    // Null yields AbsentLiveData.create() without calling the repository.
    if (arg == null) {
      return AbsentLiveData.create();
    } else {
      return repository.visaCheck(arg);
    }
  }
}
