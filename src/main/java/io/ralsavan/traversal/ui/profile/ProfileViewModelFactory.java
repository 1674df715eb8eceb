/*
 * Builds a ProfileViewModel from six repository providers, with one constructor argument for each
 * kind of repository. The constructor only stores the providers; nothing is fetched until create
 * is called. Each call to create asks every provider for its current instance and passes the
 * results to the ProfileViewModel constructor in a fixed order. ProfileViewModelFactoryCreator is
 * the public way to build this factory, because the constructor here is package-private.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.lifecycle.SavedStateHandle;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;

//?该类逻辑是为了给ProfileViewModel注入参数
public final class ProfileViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ProfileViewModel> {
  /**
   * Providers are kept instead of repositories so that each repository is looked up when a view
   * model is created, not when the factory is built.
   */
  private final javax.inject.Provider<CommonRepository> commonRepositoryProvider;

  private final javax.inject.Provider<ApplyVisaRepository> applyVisaRepositoryProvider;

  private final javax.inject.Provider<AccountInformationRepository> accountInformationRepositoryProvider;

  private final javax.inject.Provider<TravelDocumentRepository> travelDocumentRepositoryProvider;

  private final javax.inject.Provider<TravelerProfileRepository> travelerProfileRepositoryProvider;

  private final javax.inject.Provider<CartRepository> cartRepositoryProvider;

  /**
   * Package-private, so code outside this package gets instances through
   * ProfileViewModelFactoryCreator.newInstance.
   */
  ProfileViewModelFactory(javax.inject.Provider<CommonRepository> commonRepositoryProvider,
      javax.inject.Provider<ApplyVisaRepository> applyVisaRepositoryProvider,
      javax.inject.Provider<AccountInformationRepository> accountInformationRepositoryProvider,
      javax.inject.Provider<TravelDocumentRepository> travelDocumentRepositoryProvider,
      javax.inject.Provider<TravelerProfileRepository> travelerProfileRepositoryProvider,
      javax.inject.Provider<CartRepository> cartRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.applyVisaRepositoryProvider = applyVisaRepositoryProvider;
    this.accountInformationRepositoryProvider = accountInformationRepositoryProvider;
    this.travelDocumentRepositoryProvider = travelDocumentRepositoryProvider;
    this.travelerProfileRepositoryProvider = travelerProfileRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  /**
   * The SavedStateHandle argument is ignored, so the view model gets no saved state from this
   * path.
   */
  @Override
  public ProfileViewModel create(SavedStateHandle owner) {
    // The argument order must match the ProfileViewModel constructor, because several parameters
    // share the same shape and a swap would only show up at run time.
    return new ProfileViewModel(
            commonRepositoryProvider.get(),
            applyVisaRepositoryProvider.get(),
            accountInformationRepositoryProvider.get(),
            travelDocumentRepositoryProvider.get(),
            travelerProfileRepositoryProvider.get(),
            cartRepositoryProvider.get());
  }

}
