package io.ralsavan.traversal.ui.profile;

import androidx.lifecycle.a0;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;

//?该类逻辑是为了给ProfileViewModel注入参数
public final class ProfileViewModelFactory implements g.l.a.b<ProfileViewModel> {
  private final k.a.a<CommonRepository> commonRepositoryProvider;

  private final k.a.a<ApplyVisaRepository> applyVisaRepositoryProvider;

  private final k.a.a<AccountInformationRepository> accountInformationRepositoryProvider;

  private final k.a.a<TravelDocumentRepository> travelDocumentRepositoryProvider;

  private final k.a.a<TravelerProfileRepository> travelerProfileRepositoryProvider;

  private final k.a.a<CartRepository> cartRepositoryProvider;

  /**
   * Keeps the six sources as given. Nothing is fetched here, so building the factory is cheap and
   * each repository is resolved only when a view model is requested.
   */
  ProfileViewModelFactory(k.a.a<CommonRepository> commonRepositoryProvider,
      k.a.a<ApplyVisaRepository> applyVisaRepositoryProvider,
      k.a.a<AccountInformationRepository> accountInformationRepositoryProvider,
      k.a.a<TravelDocumentRepository> travelDocumentRepositoryProvider,
      k.a.a<TravelerProfileRepository> travelerProfileRepositoryProvider,
      k.a.a<CartRepository> cartRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.applyVisaRepositoryProvider = applyVisaRepositoryProvider;
    this.accountInformationRepositoryProvider = accountInformationRepositoryProvider;
    this.travelDocumentRepositoryProvider = travelDocumentRepositoryProvider;
    this.travelerProfileRepositoryProvider = travelerProfileRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  /**
   * Calls get() on every source on each call, in constructor argument order. The results go to
   * ProfileViewModel in that same order. The owner argument is not used.
   */
  @Override
  public ProfileViewModel a(a0 owner) {
    return new ProfileViewModel(
            commonRepositoryProvider.get(),
            applyVisaRepositoryProvider.get(),
            accountInformationRepositoryProvider.get(),
            travelDocumentRepositoryProvider.get(),
            travelerProfileRepositoryProvider.get(),
            cartRepositoryProvider.get());
  }

}
