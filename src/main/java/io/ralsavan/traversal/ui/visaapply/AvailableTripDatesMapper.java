package io.ralsavan.traversal.ui.visaapply;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

// Maps a value to the repository call, or to an absent result when there is no value.
final class AvailableTripDatesMapper implements androidx.arch.core.util.Function {
  @NonNull
  final ApplyVisaRepository repository;

  AvailableTripDatesMapper(@NonNull final ApplyVisaRepository repository) {
    this.repository = repository;
  }

  /**
   * Untyped entry point: null passes the cast and gives the absent result; a value that is not a
   * String throws ClassCastException.
   */
  @Override
  public Object apply(Object o) {
    return lookupAvailableTripDates((String) o);
  }

  @NonNull
  public final LiveData lookupAvailableTripDates(
      @Nullable final String arg) {
    // Only null is refused; an empty string still goes to the repository.
    if (arg == null) {
      return AbsentLiveData.create();
    } else {
      return repository.getAvailableTripDates(arg);
    }
  }
}
