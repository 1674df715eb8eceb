/*
 * Turns a nullable GetUserInfoRequest into LiveData from
 * AccountInformationRepository.getAgencyInfo, using the repository fixed once by the constructor.
 */
package io.ralsavan.traversal.ui.visaapply;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

// Maps a request to the repository call, or to an absent result when there is no request.
final class AgencyInfoMapper implements androidx.arch.core.util.Function {
  @NonNull
  final AccountInformationRepository repository;

  AgencyInfoMapper(@NonNull final AccountInformationRepository repository) {
    this.repository = repository;
  }

  @Override
  public Object apply(Object o) {
    // The untyped Function entry casts its argument, so null still reaches the lookup, while a
    // value of any other type throws ClassCastException here.
    return lookupAgencyInfo((GetUserInfoRequest) o);
  }

  @NonNull
  public final LiveData lookupAgencyInfo(
      @Nullable final GetUserInfoRequest arg) {
    // Null never reaches the repository; AbsentLiveData.create() is returned instead.
    if (arg == null) {
      return AbsentLiveData.create();
    } else {
      return repository.getAgencyInfo(arg);
    }
  }
}
