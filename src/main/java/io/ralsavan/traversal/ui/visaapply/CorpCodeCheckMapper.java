/*
 * Turns a nullable RequestWithToken into LiveData from ApplyVisaRepository.checkCorpCode, with the
 * repository set once by the constructor.
 */
package io.ralsavan.traversal.ui.visaapply;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

// Maps a request to the repository call, or to an absent result when there is no request.
final class CorpCodeCheckMapper implements androidx.arch.core.util.Function {
  @NonNull
  final ApplyVisaRepository repository;

  CorpCodeCheckMapper(@NonNull final ApplyVisaRepository repository) {
    this.repository = repository;
  }

  @Override
  public Object apply(Object o) {
    // The cast lets null through to the lookup, but any argument that is not a RequestWithToken
    // throws ClassCastException.
    return lookupCorpCodeCheck((RequestWithToken) o);
  }

  @NonNull
  public final LiveData lookupCorpCodeCheck(
      @Nullable final RequestWithToken arg) {
    // A null request gets AbsentLiveData.create() without touching the repository.
    if (arg == null) {
      return AbsentLiveData.create();
    } else {
      return repository.checkCorpCode(arg);
    }
  }
}
