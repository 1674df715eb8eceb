/*
 * Turns a nullable RequestWithToken into LiveData from ApplyVisaRepository.deletePackage, using
 * the repository fixed by the constructor.
 */
package io.ralsavan.traversal.ui.visaapply;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

// Maps a request to the repository call, or to an absent result when there is no request.
final class DeletePackageMapper implements androidx.arch.core.util.Function {
  @NonNull
  final ApplyVisaRepository repository;

  DeletePackageMapper(@NonNull final ApplyVisaRepository repository) {
    this.repository = repository;
  }

  @Override
  public Object apply(Object o) {
    // The untyped entry casts its argument, so null reaches the lookup while any
    // non-RequestWithToken value throws ClassCastException.
    return lookupDeletePackage((RequestWithToken) o);
  }

  @NonNull
  public final LiveData lookupDeletePackage(
      @Nullable final RequestWithToken arg) {
    // Null skips the repository entirely and returns AbsentLiveData.create().
    if (arg == null) {
      return AbsentLiveData.create();
    } else {
      return repository.deletePackage(arg);
    }
  }
}
