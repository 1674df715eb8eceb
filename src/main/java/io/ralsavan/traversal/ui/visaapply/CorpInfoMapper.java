/*
 * Turns a nullable RequestWithToken into LiveData from ApplyVisaRepository.getCorpInfo, with the
 * repository fixed at construction.
 */
package io.ralsavan.traversal.ui.visaapply;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

// Maps a request to the repository call, or to an absent result when there is no request.
final class CorpInfoMapper implements androidx.arch.core.util.Function {
  @NonNull
  final ApplyVisaRepository repository;

  CorpInfoMapper(@NonNull final ApplyVisaRepository repository) {
    this.repository = repository;
  }

  @Override
  public Object apply(Object o) {
    // The cast passes null on to the lookup; an argument of another type throws ClassCastException
    // before any repository call.
    return lookupCorpInfo((RequestWithToken) o);
  }

  @NonNull
  public final LiveData lookupCorpInfo(
      @Nullable final RequestWithToken arg) {
    // Null yields AbsentLiveData.create(), so the repository is not called.
    if (arg == null) {
      return AbsentLiveData.create();
    } else {
      return repository.getCorpInfo(arg);
    }
  }
}
