/*
 * Builds and hands out the app's object graph in nested scopes: an app-wide component, an
 * activity-retained component, one activity component per activity and one fragment component per
 * fragment. The app-wide level creates each network service and each repository at most once, on
 * first request, and caches it in a volatile field. Activity and fragment components turn that
 * cache into a ViewModelProvider.Factory through a map from view-model class name to a provider.
 * Each provider builds a view-model factory object fed with app-level repository providers, so a
 * repository is constructed only when something finally asks for it. Because the inner components
 * reach the app component's fields through their enclosing instance, every activity and fragment
 * built from one AppComponentImpl shares the same services and repositories. The builder must
 * receive an ApplicationContextModule before build is called.
 */
package io.ralsavan.traversal;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.ralsavan.traversal.ActivityComponentBuilder;
import io.ralsavan.traversal.ActivityRetainedComponentBuilder;
import io.ralsavan.traversal.FragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import io.ralsavan.traversal.api.JsonService;
import io.ralsavan.traversal.api.TraversalApi;
import io.ralsavan.traversal.api.VersionService;
import io.ralsavan.traversal.di.AppModule;
import io.ralsavan.traversal.di.AppModule_ProvideIPLocationServiceFactory;
import io.ralsavan.traversal.di.AppModule_ProvideTraversalServiceFactory;
import io.ralsavan.traversal.di.AppModule_ProvideUpdateServiceFactory;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CheckUpdateRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.CurrencyRepository;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.repositoriy.FlashLoginRepository;
import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;
import io.ralsavan.traversal.repositoriy.GoogleRepository;
import io.ralsavan.traversal.repositoriy.IpLocationRepository;
import io.ralsavan.traversal.repositoriy.NotificationRepository;
import io.ralsavan.traversal.repositoriy.SupportRepository;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;
import io.ralsavan.traversal.repositoriy.VisaCheckRepository;
import io.ralsavan.traversal.repositoriy.WeatherRepository;
import io.ralsavan.traversal.ui.base.FragmentFieldSetter;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.cart.CartViewModelCreator;
import io.ralsavan.traversal.ui.cart.CartViewModelCreatorFactory;
import io.ralsavan.traversal.ui.settings.change_password.ChangePasswordFactoryCreator;
import io.ralsavan.traversal.ui.settings.change_password.ChangePasswordViewModelFactory;
import io.ralsavan.traversal.ui.checkupdate.CheckUpdateViewModelFactory;
import io.ralsavan.traversal.ui.checkupdate.CheckUpdateViewModelFactoryCreator;
import io.ralsavan.traversal.ui.checkweather.CheckWeatherViewModelFactory;
import io.ralsavan.traversal.ui.checkweather.CheckWeatherViewModelFactoryCreator;
import io.ralsavan.traversal.ui.currencyexchange.CurrencyExchangeViewModelFactory;
import io.ralsavan.traversal.ui.currencyexchange.CurrencyExchangeViewModelFactoryCreator;
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModelFactory;
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModelFactoryProvider;
import io.ralsavan.traversal.ui.signin.forgotpassword.ForgotPasswordFactoryProvider;
import io.ralsavan.traversal.ui.signin.forgotpassword.ForgotPasswordViewModelFactory;
import io.ralsavan.traversal.ui.splash.LocationViewModelFactory;
import io.ralsavan.traversal.ui.splash.LocationViewModelFactoryProvider;
import io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailViewModelFactory;
import io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailViewModelFactoryProvider;
import io.ralsavan.traversal.ui.maincontainer.MainContainerViewModelFactory;
import io.ralsavan.traversal.ui.maincontainer.MainContainerViewModelFactoryProvider;
import io.ralsavan.traversal.ui.notification.NotificationViewModelFactory;
import io.ralsavan.traversal.ui.notification.NotificationViewModelFactoryProvider;
import io.ralsavan.traversal.ui.flashlogin.PasscodeViewModelFactory;
import io.ralsavan.traversal.ui.flashlogin.PasscodeViewModelFactoryProvider;
import io.ralsavan.traversal.ui.profile.ProfileViewModelFactory;
import io.ralsavan.traversal.ui.profile.ProfileViewModelFactoryCreator;
import io.ralsavan.traversal.ui.signin.registerwithemail.RegisterViewModelFactory;
import io.ralsavan.traversal.ui.signin.registerwithemail.RegisterViewModelFactoryProvider;
import io.ralsavan.traversal.ui.search.country.SearchCountryViewModelFactory;
import io.ralsavan.traversal.ui.search.country.SearchCountryViewModelFactory_Factory;
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModelFactory;
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModelFactoryProvider;
import io.ralsavan.traversal.ui.visaapply.flight_info.ApplyVisaFlightViewModelFactory;
import io.ralsavan.traversal.ui.visaapply.flight_info.ApplyVisaFlightViewModelFactoryCreator;
import io.ralsavan.traversal.ui.visacheck.VisaCheckViewModelFactory;
import io.ralsavan.traversal.ui.visacheck.VisaCheckViewModelFactoryProvider;
import io.ralsavan.traversal.ui.worldclock.WorldClockViewModelFactory;
import io.ralsavan.traversal.ui.worldclock.WorldClockViewModelFactoryCreator;

import javax.inject.Provider;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Root of the graph. Its memoized fields live as long as this instance and are shared by every
 * retained, activity and fragment component it creates. Nothing is built in the constructor; each
 * object appears the first time a provider or accessor asks for it.
 */
public final class AppComponentImpl extends SingletonC {
  /**
   * Read only by the activity and fragment viewModelFactory methods, which take the Application
   * from it when building their ViewModelProvider.Factory.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Source of the three network services (TraversalApi, VersionService and the IP-location
   * JsonService); each factory call on it runs at most once per component unless a reentrant call
   * throws.
   */
  private final AppModule appModule;

  /**
   * Each Provider field stays null until its accessor first runs, then holds an
   * AppSwitchingProvider carrying that repository's id. The fields are volatile but written
   * without a lock, so two threads may each create a provider; either one forwards to the same
   * memoized method, so the repository they return is the same.
   */
  private volatile Provider<NotificationRepository> notificationRepositoryProvider;

  private volatile Provider<FlashLoginRepository> flashLoginRepositoryProvider;

  private volatile Provider<ApplyVisaRepository> applyVisaRepositoryProvider;

  private volatile Provider<TravelDocumentRepository> travelDocumentRepositoryProvider;

  private volatile Provider<TravelerProfileRepository> travelerProfileRepositoryProvider;

  private volatile Provider<GoogleRepository> googleRepositoryProvider;

  private volatile Provider<VisaCheckRepository> visaCheckRepositoryProvider;

  private volatile Provider<FlightItineraryRepository> flightItineraryRepositoryProvider;

  private volatile Provider<CartRepository> cartRepositoryProvider;

  private volatile Provider<AccountInformationRepository> accountInformationRepositoryProvider;

  private volatile Provider<CommonRepository> commonRepositoryProvider;

  private volatile Provider<CheckUpdateRepository> checkUpdateRepositoryProvider;

  private volatile Provider<WeatherRepository> weatherRepositoryProvider;

  private volatile Provider<SupportRepository> supportRepositoryProvider;

  private volatile Provider<CurrencyRepository> currencyRepositoryProvider;

  private volatile Provider<ExtraServiceRepository> extraServiceRepositoryProvider;

  private volatile Provider<IpLocationRepository> ipLocationRepositoryProvider;

  /**
   * Each memoized field starts as its own MemoizedSentinel and is replaced by the built object.
   * The sentinel instance doubles as the lock for that field alone, so building one object holds
   * only its own lock plus the locks of the dependencies it calls. Volatile is needed so the
   * unlocked first read in each accessor sees a fully published object.
   */
  private volatile Object traversalService = new MemoizedSentinel();

  private volatile Object flightItineraryRepository = new MemoizedSentinel();

  private volatile Object cartRepository = new MemoizedSentinel();

  /**
   * Holds a ThreadPools instance; the account information, notification, travel document and
   * traveler profile repositories all receive this same instance.
   */
  private volatile Object appHelper = new MemoizedSentinel();

  private volatile Object accountInformationRepository = new MemoizedSentinel();

  private volatile Object commonRepository = new MemoizedSentinel();

  /**
   * Holds the VersionService; its only consumer in this component is checkUpdateRepository.
   */
  private volatile Object updateService = new MemoizedSentinel();

  private volatile Object checkUpdateRepository = new MemoizedSentinel();

  private volatile Object weatherRepository = new MemoizedSentinel();

  private volatile Object supportRepository = new MemoizedSentinel();

  private volatile Object currencyRepository = new MemoizedSentinel();

  private volatile Object extraServiceRepository = new MemoizedSentinel();

  /**
   * Holds the JsonService used for IP location; its only consumer is ipLocationRepository.
   */
  private volatile Object ipLocationService = new MemoizedSentinel();

  private volatile Object ipLocationRepository = new MemoizedSentinel();

  private volatile Object notificationRepository = new MemoizedSentinel();

  private volatile Object flashLoginRepository = new MemoizedSentinel();

  private volatile Object applyVisaRepository = new MemoizedSentinel();

  private volatile Object travelDocumentRepository = new MemoizedSentinel();

  private volatile Object travelerProfileRepository = new MemoizedSentinel();

  private volatile Object googleRepository = new MemoizedSentinel();

  private volatile Object visaCheckRepository = new MemoizedSentinel();

  /**
   * Only the builder calls this; it stores the two modules and builds nothing, so creating the
   * component costs no network or repository setup.
   */
  private AppComponentImpl(AppModule appModuleParam,
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.appModule = appModuleParam;
  }

  /**
   * Entry point for creating the component; the caller must pass an ApplicationContextModule to
   * the returned builder before build, or build throws.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  @Override
  public void inject(TraversalApp traversalApp) {
  }

  /**
   * Returns a fresh builder on each call. The retained components it produces have no fields of
   * their own, so several of them still share this component's cached repositories.
   */
  @Override
  public ActivityRetainedComponentBuilder getComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  /**
   * Returns the single TraversalApi of this component, built from AppModule on first use. Fifteen
   * of the seventeen repositories are constructed on top of it; only the check-update and
   * IP-location repositories use other services.
   */
  private TraversalApi traversalService() {
    // Reading the volatile field once into a local means the common case, where the service
    // already exists, costs a single volatile read and no lock.
    Object local = traversalService;
    if (local instanceof MemoizedSentinel) {
      // The lock is the sentinel object itself, which is unique to this field, so threads building
      // other objects are not blocked here.
      synchronized (local) {
        // Re-read under the lock because another thread may have stored the service while this one
        // was waiting; without it the service could be built twice.
        local = traversalService;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideTraversalServiceFactory.provideTraversalService(appModule);
          // DoubleCheck.reentrantCheck returns the new object if the field still holds the
          // sentinel; if a recursive call during construction already stored a different object it
          // throws IllegalStateException instead of silently replacing it.
          traversalService = DoubleCheck.reentrantCheck(traversalService, local);
        }
      }
    }
    return (TraversalApi) local;
  }

  /**
   * Built on the shared TraversalApi. This method holds its own lock while calling
   * traversalService(), which may take the service's lock; service accessors call no other
   * memoized method, so the locks always nest repository then service and cannot form a cycle.
   */
  private FlightItineraryRepository flightItineraryRepository() {
    Object local = flightItineraryRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = flightItineraryRepository;
        if (local instanceof MemoizedSentinel) {
          local = new FlightItineraryRepository(traversalService());
          flightItineraryRepository = DoubleCheck.reentrantCheck(flightItineraryRepository, local);
        }
      }
    }
    return (FlightItineraryRepository) local;
  }

  /**
   * Same double-checked pattern over TraversalApi. The one CartRepository is handed to the cart,
   * change password, main container, profile and visa apply view-model factories through provider
   * id 1.
   */
  private CartRepository cartRepository() {
    Object local = cartRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = cartRepository;
        if (local instanceof MemoizedSentinel) {
          local = new CartRepository(traversalService());
          cartRepository = DoubleCheck.reentrantCheck(cartRepository, local);
        }
      }
    }
    return (CartRepository) local;
  }

  /**
   * Builds ThreadPools with no dependencies, so its lock is always the innermost one taken;
   * despite the method's name the cached object is a ThreadPools.
   */
  private ThreadPools appHelper() {
    Object local = appHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appHelper;
        if (local instanceof MemoizedSentinel) {
          local = new ThreadPools();
          appHelper = DoubleCheck.reentrantCheck(appHelper, local);
        }
      }
    }
    return (ThreadPools) local;
  }

  /**
   * Needs both ThreadPools and TraversalApi; the two dependencies are resolved left to right while
   * this repository's lock is held. Reached by seven view-model factories through provider id 2.
   */
  private AccountInformationRepository accountInformationRepository() {
    Object local = accountInformationRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = accountInformationRepository;
        if (local instanceof MemoizedSentinel) {
          local = new AccountInformationRepository(appHelper(), traversalService());
          accountInformationRepository = DoubleCheck.reentrantCheck(accountInformationRepository, local);
        }
      }
    }
    return (AccountInformationRepository) local;
  }

  /**
   * Built on TraversalApi; shared by the change password, check update, extra service, main
   * container, profile, search country and visa apply factories through provider id 3.
   */
  private CommonRepository commonRepository() {
    Object local = commonRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = commonRepository;
        if (local instanceof MemoizedSentinel) {
          local = new CommonRepository(traversalService());
          commonRepository = DoubleCheck.reentrantCheck(commonRepository, local);
        }
      }
    }
    return (CommonRepository) local;
  }

  /**
   * Second service from AppModule, kept separate from TraversalApi; the double-checked read and
   * reentrant check work as in traversalService().
   */
  private VersionService updateService() {
    Object local = updateService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = updateService;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideUpdateServiceFactory.provideUpdateService(appModule);
          updateService = DoubleCheck.reentrantCheck(updateService, local);
        }
      }
    }
    return (VersionService) local;
  }

  /**
   * The only repository built on VersionService rather than TraversalApi; calling it may nest the
   * update service's lock inside this one.
   */
  private CheckUpdateRepository checkUpdateRepository() {
    Object local = checkUpdateRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = checkUpdateRepository;
        if (local instanceof MemoizedSentinel) {
          local = new CheckUpdateRepository(updateService());
          checkUpdateRepository = DoubleCheck.reentrantCheck(checkUpdateRepository, local);
        }
      }
    }
    return (CheckUpdateRepository) local;
  }

  /**
   * Built on TraversalApi; only the check-weather factory reaches it, through provider id 5.
   */
  private WeatherRepository weatherRepository() {
    Object local = weatherRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = weatherRepository;
        if (local instanceof MemoizedSentinel) {
          local = new WeatherRepository(traversalService());
          weatherRepository = DoubleCheck.reentrantCheck(weatherRepository, local);
        }
      }
    }
    return (WeatherRepository) local;
  }

  /**
   * Built on TraversalApi; shared by the check-weather and world-clock factories through provider
   * id 6.
   */
  private SupportRepository supportRepository() {
    Object local = supportRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = supportRepository;
        if (local instanceof MemoizedSentinel) {
          local = new SupportRepository(traversalService());
          supportRepository = DoubleCheck.reentrantCheck(supportRepository, local);
        }
      }
    }
    return (SupportRepository) local;
  }

  /**
   * Built on TraversalApi; only the currency exchange factory reaches it, through provider id 7.
   */
  private CurrencyRepository currencyRepository() {
    Object local = currencyRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = currencyRepository;
        if (local instanceof MemoizedSentinel) {
          local = new CurrencyRepository(traversalService());
          currencyRepository = DoubleCheck.reentrantCheck(currencyRepository, local);
        }
      }
    }
    return (CurrencyRepository) local;
  }

  /**
   * Built on TraversalApi; only the extra service factory reaches it, through provider id 8.
   */
  private ExtraServiceRepository extraServiceRepository() {
    Object local = extraServiceRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = extraServiceRepository;
        if (local instanceof MemoizedSentinel) {
          local = new ExtraServiceRepository(traversalService());
          extraServiceRepository = DoubleCheck.reentrantCheck(extraServiceRepository, local);
        }
      }
    }
    return (ExtraServiceRepository) local;
  }

  /**
   * Third service from AppModule, a JsonService for IP location, memoized with the same
   * sentinel-lock pattern.
   */
  private JsonService ipLocationService() {
    Object local = ipLocationService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = ipLocationService;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideIPLocationServiceFactory.provideIPLocationService(appModule);
          ipLocationService = DoubleCheck.reentrantCheck(ipLocationService, local);
        }
      }
    }
    return (JsonService) local;
  }

  /**
   * Built on the IP-location JsonService instead of TraversalApi; the location factory (provider
   * id 9) is its only consumer.
   */
  private IpLocationRepository ipLocationRepository() {
    Object local = ipLocationRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = ipLocationRepository;
        if (local instanceof MemoizedSentinel) {
          local = new IpLocationRepository(ipLocationService());
          ipLocationRepository = DoubleCheck.reentrantCheck(ipLocationRepository, local);
        }
      }
    }
    return (IpLocationRepository) local;
  }

  /**
   * Like the account repository it takes the shared ThreadPools first and TraversalApi second;
   * reached only by the notification factory through provider id 10.
   */
  private NotificationRepository notificationRepository() {
    Object local = notificationRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = notificationRepository;
        if (local instanceof MemoizedSentinel) {
          local = new NotificationRepository(appHelper(), traversalService());
          notificationRepository = DoubleCheck.reentrantCheck(notificationRepository, local);
        }
      }
    }
    return (NotificationRepository) local;
  }

  /**
   * Built on TraversalApi; only the passcode factory reaches it, through provider id 11.
   */
  private FlashLoginRepository flashLoginRepository() {
    Object local = flashLoginRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = flashLoginRepository;
        if (local instanceof MemoizedSentinel) {
          local = new FlashLoginRepository(traversalService());
          flashLoginRepository = DoubleCheck.reentrantCheck(flashLoginRepository, local);
        }
      }
    }
    return (FlashLoginRepository) local;
  }

  /**
   * Built on TraversalApi; shared by the profile, visa apply and visa check factories through
   * provider id 12.
   */
  private ApplyVisaRepository applyVisaRepository() {
    Object local = applyVisaRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = applyVisaRepository;
        if (local instanceof MemoizedSentinel) {
          local = new ApplyVisaRepository(traversalService());
          applyVisaRepository = DoubleCheck.reentrantCheck(applyVisaRepository, local);
        }
      }
    }
    return (ApplyVisaRepository) local;
  }

  /**
   * Takes the shared ThreadPools and TraversalApi; only the profile factory reaches it, through
   * provider id 13.
   */
  private TravelDocumentRepository travelDocumentRepository() {
    Object local = travelDocumentRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = travelDocumentRepository;
        if (local instanceof MemoizedSentinel) {
          local = new TravelDocumentRepository(appHelper(), traversalService());
          travelDocumentRepository = DoubleCheck.reentrantCheck(travelDocumentRepository, local);
        }
      }
    }
    return (TravelDocumentRepository) local;
  }

  /**
   * Takes the shared ThreadPools and TraversalApi; only the profile factory reaches it, through
   * provider id 14.
   */
  private TravelerProfileRepository travelerProfileRepository() {
    Object local = travelerProfileRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = travelerProfileRepository;
        if (local instanceof MemoizedSentinel) {
          local = new TravelerProfileRepository(appHelper(), traversalService());
          travelerProfileRepository = DoubleCheck.reentrantCheck(travelerProfileRepository, local);
        }
      }
    }
    return (TravelerProfileRepository) local;
  }

  /**
   * Built on TraversalApi; only the visa apply factory reaches it, through provider id 15.
   */
  private GoogleRepository googleRepository() {
    Object local = googleRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = googleRepository;
        if (local instanceof MemoizedSentinel) {
          local = new GoogleRepository(traversalService());
          googleRepository = DoubleCheck.reentrantCheck(googleRepository, local);
        }
      }
    }
    return (GoogleRepository) local;
  }

  /**
   * Built on TraversalApi; shared by the visa apply and visa check factories through provider id
   * 16.
   */
  private VisaCheckRepository visaCheckRepository() {
    Object local = visaCheckRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = visaCheckRepository;
        if (local instanceof MemoizedSentinel) {
          local = new VisaCheckRepository(traversalService());
          visaCheckRepository = DoubleCheck.reentrantCheck(visaCheckRepository, local);
        }
      }
    }
    return (VisaCheckRepository) local;
  }

  /**
   * Lazily creates the provider for id 10. The id is the only link to the repository:
   * AppSwitchingProvider.get switches on it, so 10 must stay paired with case 10 or callers would
   * get another repository under this type.
   */
  private Provider<NotificationRepository> notificationRepositoryProvider() {
    Provider<NotificationRepository> provider = notificationRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(10);
      notificationRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Provider for id 11, which get() maps to flashLoginRepository().
   */
  private Provider<FlashLoginRepository> flashLoginRepositoryProvider() {
    Provider<FlashLoginRepository> provider = flashLoginRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(11);
      flashLoginRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Provider for id 12, which get() maps to applyVisaRepository().
   */
  private Provider<ApplyVisaRepository> applyVisaRepositoryProvider() {
    Provider<ApplyVisaRepository> provider = applyVisaRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(12);
      applyVisaRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Provider for id 13, which get() maps to travelDocumentRepository().
   */
  private Provider<TravelDocumentRepository> travelDocumentRepositoryProvider() {
    Provider<TravelDocumentRepository> provider = travelDocumentRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(13);
      travelDocumentRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Provider for id 14, which get() maps to travelerProfileRepository().
   */
  private Provider<TravelerProfileRepository> travelerProfileRepositoryProvider() {
    Provider<TravelerProfileRepository> provider = travelerProfileRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(14);
      travelerProfileRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Provider for id 15, which get() maps to googleRepository().
   */
  private Provider<GoogleRepository> googleRepositoryProvider() {
    Provider<GoogleRepository> provider = googleRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(15);
      googleRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Provider for id 16, the highest id AppSwitchingProvider accepts; any larger id would reach its
   * default branch and throw.
   */
  private Provider<VisaCheckRepository> visaCheckRepositoryProvider() {
    Provider<VisaCheckRepository> provider = visaCheckRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(16);
      visaCheckRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Provider for id 0. Ids follow the order of the switch in AppSwitchingProvider, not the order
   * these accessors appear in the file.
   */
  private Provider<FlightItineraryRepository> flightItineraryRepositoryProvider() {
    Provider<FlightItineraryRepository> provider = flightItineraryRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(0);
      flightItineraryRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Provider for id 1, which get() maps to cartRepository(); calling get repeatedly returns the
   * same cached CartRepository.
   */
  private Provider<CartRepository> cartRepositoryProvider() {
    Provider<CartRepository> provider = cartRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(1);
      cartRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Provider for id 2, which get() maps to accountInformationRepository().
   */
  private Provider<AccountInformationRepository> accountInformationRepositoryProvider() {
    Provider<AccountInformationRepository> provider = accountInformationRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(2);
      accountInformationRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Provider for id 3, which get() maps to commonRepository().
   */
  private Provider<CommonRepository> commonRepositoryProvider() {
    Provider<CommonRepository> provider = commonRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(3);
      commonRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Provider for id 4, which get() maps to checkUpdateRepository() and so, on first use, also to
   * the VersionService.
   */
  private Provider<CheckUpdateRepository> checkUpdateRepositoryProvider() {
    Provider<CheckUpdateRepository> provider = checkUpdateRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(4);
      checkUpdateRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Provider for id 5, which get() maps to weatherRepository().
   */
  private Provider<WeatherRepository> weatherRepositoryProvider() {
    Provider<WeatherRepository> provider = weatherRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(5);
      weatherRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Provider for id 6, which get() maps to supportRepository().
   */
  private Provider<SupportRepository> supportRepositoryProvider() {
    Provider<SupportRepository> provider = supportRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(6);
      supportRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Provider for id 7, which get() maps to currencyRepository().
   */
  private Provider<CurrencyRepository> currencyRepositoryProvider() {
    Provider<CurrencyRepository> provider = currencyRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(7);
      currencyRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Provider for id 8, which get() maps to extraServiceRepository().
   */
  private Provider<ExtraServiceRepository> extraServiceRepositoryProvider() {
    Provider<ExtraServiceRepository> provider = extraServiceRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(8);
      extraServiceRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Provider for id 9, which get() maps to ipLocationRepository() and so, on first use, also to
   * the IP-location JsonService.
   */
  private Provider<IpLocationRepository> ipLocationRepositoryProvider() {
    Provider<IpLocationRepository> provider = ipLocationRepositoryProvider;
    if (provider == null) {
      provider = new AppSwitchingProvider<>(9);
      ipLocationRepositoryProvider = provider;
    }
    return provider;
  }

  /**
   * Collects the modules before construction; build may be called more than once, and each call
   * yields a separate component with its own caches.
   */
  public static final class AppComponentBuilder {
    private ApplicationContextModule applicationContextModule;

    private AppModule appModule;

    private AppComponentBuilder() {
    }

    /**
     * Rejects null right away through Preconditions.checkNotNull, which throws
     * NullPointerException, rather than failing later at build.
     */
    public AppComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Returns the component typed as SingletonC, so callers see only the abstract type.
     */
    public SingletonC build() {
      // The builder has no method that sets appModule, so on the first build this branch always
      // creates a default AppModule; a second build on the same builder reuses it.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException if applicationContextModule was never set, since the
      // view-model factories need the Application it supplies.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new AppComponentImpl(appModule, applicationContextModule);
    }
  }

  /**
   * Needs no inputs; each build creates a retained component whose only state is the enclosing
   * AppComponentImpl.
   */
  private final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    @Override
    public ActivityRetainedC build() {
      return new ActivityRetainedComponentImpl();
    }
  }

  /**
   * Stateless middle layer: it exists to give activity builders access to the app component's
   * caches through the enclosing instance.
   */
  private final class ActivityRetainedComponentImpl extends ActivityRetainedC {
    private ActivityRetainedComponentImpl() {
    }

    /**
     * Returns a new activity builder each call; each activity must supply itself before build.
     */
    @Override
    public ActivityComponentBuilder getComponentBuilder() {
      return new ActivityCBuilder();
    }

    /**
     * Holds the single required input for an activity component.
     */
    private final class ActivityCBuilder implements ActivityComponentBuilder {
      private Activity activity;

      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        // Null is rejected immediately with NullPointerException, and the builder is returned for
        // chaining.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ActivityC build() {
        // Throws IllegalStateException if activity() was never called, so an activity component
        // always holds a non-null activity.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(activity);
      }
    }

    /**
     * Per-activity component. It owns the activity reference, lazily created view-model factory
     * providers and the cached FragmentActivity; fragment components created from it reuse all
     * three.
     */
    private final class ActivityComponentImpl extends ActivityC {
      private final Activity activity;

      /**
       * Each field is null until its accessor runs and then holds an ActivitySwitchingProvider
       * with a fixed id from 0 to 18; like the app-level provider fields they are written without
       * a lock.
       */
      private volatile Provider<ApplyVisaFlightViewModelFactory> applyVisaFlightViewModelFactoryProvider;

      private volatile Provider<CartViewModelCreator> cartViewModelCreatorProvider;

      private volatile Provider<ChangePasswordViewModelFactory> changePasswordViewModelFactoryProvider;

      private volatile Provider<CheckUpdateViewModelFactory> checkUpdateViewModelFactoryProvider;

      private volatile Provider<CheckWeatherViewModelFactory> checkWeatherViewModelFactoryProvider;

      private volatile Provider<CurrencyExchangeViewModelFactory> currencyExchangeViewModelFactoryProvider;

      private volatile Provider<ExtraServiceViewModelFactory> extraServiceViewModelFactoryProvider;

      private volatile Provider<ForgotPasswordViewModelFactory> forgotPasswordViewModelFactoryProvider;

      private volatile Provider<LocationViewModelFactory> locationViewModelFactoryProvider;

      private volatile Provider<LoginWithEmailViewModelFactory> loginWithEmailViewModelFactoryProvider;

      private volatile Provider<MainContainerViewModelFactory> mainContainerViewModelFactoryProvider;

      private volatile Provider<NotificationViewModelFactory> notificationViewModelFactoryProvider;

      private volatile Provider<PasscodeViewModelFactory> passcodeViewModelFactoryProvider;

      private volatile Provider<ProfileViewModelFactory> profileViewModelFactoryProvider;

      private volatile Provider<RegisterViewModelFactory> registerViewModelFactoryProvider;

      private volatile Provider<SearchCountryViewModelFactory> searchCountryViewModelFactoryProvider;

      private volatile Provider<VisaApplyViewModelFactory> visaApplyViewModelFactoryProvider;

      private volatile Provider<VisaCheckViewModelFactory> visaCheckViewModelFactoryProvider;

      private volatile Provider<WorldClockViewModelFactory> worldClockViewModelFactoryProvider;

      /**
       * Holds the FragmentActivity obtained from the activity, cached so navigators built for the
       * activity and its fragments wrap the same object; the name says manager but the value is
       * the activity.
       */
      private volatile FragmentActivity fragmentManager;

      private ActivityComponentImpl(Activity activity) {
        this.activity = activity;
      }

      /**
       * Wraps one factory in a singleton set. Each call builds a new factory and a new map, but
       * the providers in the map are the cached ones.
       */
      @Override
      public Set<ViewModelProvider.Factory> getActivityFactories() {
        return Collections.singleton(viewModelFactory());
      }

      /**
       * Forwards to the private helper so the injection logic sits in one place.
       */
      @Override
      public void injectActivity(InstallReferrerActivity activity) {
        injectInstallReferrerActivity(activity);
      }

      @Override
      public FragmentComponentBuilder getComponentBuilder() {
        return new FragmentCBuilder();
      }

      /**
       * Gives the activity a freshly built FragmentNavigator through
       * PresenterInjector.setPresenter and returns the same instance it received.
       */
      private InstallReferrerActivity injectInstallReferrerActivity(
          InstallReferrerActivity instance) {
        PresenterInjector.setPresenter(instance, fragmentNavigator());
        return instance;
      }

      /**
       * Converts the activity once and caches the result; without a lock two threads could both
       * convert, but both start from the same activity.
       */
      private FragmentActivity fragmentManager() {
        FragmentActivity local = fragmentManager;
        if (local == null) {
          local = ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activity);
          fragmentManager = local;
        }
        return local;
      }

      /**
       * Not cached: each injection gets its own navigator, all wrapping the one cached
       * FragmentActivity.
       */
      private FragmentNavigator fragmentNavigator() {
        return new FragmentNavigator(fragmentManager());
      }

      /**
       * Combines the activity, the Application from the app component's context module and the
       * class-name map; the returned factory uses the map to find the assisted factory for a
       * requested view model.
       */
      private ViewModelProvider.Factory viewModelFactory() {
        return androidx.hilt.lifecycle.ViewModelFactoryModules.ActivityModule.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), viewModelSuppliers());
      }

      /**
       * The raw casts are needed because each entry is a Provider of a concrete factory type while
       * the map is declared over ViewModelAssistedFactory; unchecked and rawtypes warnings are
       * suppressed for that reason.
       */
      @SuppressWarnings({"unchecked", "rawtypes"})
      private Map<String, Provider<androidx.hilt.lifecycle.ViewModelAssistedFactory<? extends ViewModel>>> viewModelSuppliers() {
        // Builds 19 entries, matching the capacity passed to newMapBuilder. Keys are fully
        // qualified view-model class names, so a requested class is found only if its name matches
        // a key exactly. For example, asking for io.ralsavan.traversal.ui.cart.CartViewModel hits
        // cartViewModelCreatorProvider(), id 1, which runs cartViewModelCreator(). The key for
        // PasscodeAndFingerPrintViewModel is served by passcodeViewModelFactoryProvider().
        return MapBuilder.<String, Provider<androidx.hilt.lifecycle.ViewModelAssistedFactory<? extends ViewModel>>>newMapBuilder(19).put("io.ralsavan.traversal.ui.visaapply.flight_info.ApplyVisaFlightViewModel", (Provider) applyVisaFlightViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.cart.CartViewModel", (Provider) cartViewModelCreatorProvider()).put("io.ralsavan.traversal.ui.settings.change_password.ChangePasswordViewModel", (Provider) changePasswordViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.checkupdate.CheckUpdateViewModel", (Provider) checkUpdateViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.checkweather.CheckWeatherViewModel", (Provider) checkWeatherViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.currencyexchange.CurrencyExchangeViewModel", (Provider) currencyExchangeViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel", (Provider) extraServiceViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.signin.forgotpassword.ForgotPasswordViewModel", (Provider) forgotPasswordViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.splash.LocationViewModel", (Provider) locationViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailViewModel", (Provider) loginWithEmailViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.maincontainer.MainContainerViewModel", (Provider) mainContainerViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.notification.NotificationViewModel", (Provider) notificationViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.flashlogin.PasscodeAndFingerPrintViewModel", (Provider) passcodeViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.profile.ProfileViewModel", (Provider) profileViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.signin.registerwithemail.RegisterViewModel", (Provider) registerViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.search.country.SearchCountryViewModel", (Provider) searchCountryViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel", (Provider) visaApplyViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.visacheck.VisaCheckViewModel", (Provider) visaCheckViewModelFactoryProvider()).put("io.ralsavan.traversal.ui.worldclock.WorldClockViewModel", (Provider) worldClockViewModelFactoryProvider()).build();
      }

      /**
       * Provider for id 0, whose get() yields an ApplyVisaFlightViewModelFactory.
       */
      private Provider<ApplyVisaFlightViewModelFactory> applyVisaFlightViewModelFactoryProvider(
          ) {
        Provider<ApplyVisaFlightViewModelFactory> provider = applyVisaFlightViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(0);
          applyVisaFlightViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 1, whose get() yields a CartViewModelCreator.
       */
      private Provider<CartViewModelCreator> cartViewModelCreatorProvider() {
        Provider<CartViewModelCreator> provider = cartViewModelCreatorProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(1);
          cartViewModelCreatorProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 2, whose get() runs the method named ChangePasswordViewModelFactory().
       */
      private Provider<ChangePasswordViewModelFactory> changePasswordViewModelFactoryProvider() {
        Provider<ChangePasswordViewModelFactory> provider = changePasswordViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(2);
          changePasswordViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 3, whose get() runs checkUpdateViewModelFactory().
       */
      private Provider<CheckUpdateViewModelFactory> checkUpdateViewModelFactoryProvider() {
        Provider<CheckUpdateViewModelFactory> provider = checkUpdateViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(3);
          checkUpdateViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 4, whose get() runs checkWeatherViewModelFactory().
       */
      private Provider<CheckWeatherViewModelFactory> checkWeatherViewModelFactoryProvider() {
        Provider<CheckWeatherViewModelFactory> provider = checkWeatherViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(4);
          checkWeatherViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 5, whose get() runs currencyExchangeViewModel().
       */
      private Provider<CurrencyExchangeViewModelFactory> currencyExchangeViewModelFactoryProvider(
          ) {
        Provider<CurrencyExchangeViewModelFactory> provider = currencyExchangeViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(5);
          currencyExchangeViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 6, whose get() runs extraServiceViewModel().
       */
      private Provider<ExtraServiceViewModelFactory> extraServiceViewModelFactoryProvider() {
        Provider<ExtraServiceViewModelFactory> provider = extraServiceViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(6);
          extraServiceViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 7, whose get() runs forgotPasswordViewModel().
       */
      private Provider<ForgotPasswordViewModelFactory> forgotPasswordViewModelFactoryProvider() {
        Provider<ForgotPasswordViewModelFactory> provider = forgotPasswordViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(7);
          forgotPasswordViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 8, whose get() runs locationViewModelFactory().
       */
      private Provider<LocationViewModelFactory> locationViewModelFactoryProvider() {
        Provider<LocationViewModelFactory> provider = locationViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(8);
          locationViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 9, whose get() runs the method named LoginWithEmailViewModelFactory().
       */
      private Provider<LoginWithEmailViewModelFactory> loginWithEmailViewModelFactoryProvider() {
        Provider<LoginWithEmailViewModelFactory> provider = loginWithEmailViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(9);
          loginWithEmailViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 10, whose get() runs mainContainerViewModel().
       */
      private Provider<MainContainerViewModelFactory> mainContainerViewModelFactoryProvider() {
        Provider<MainContainerViewModelFactory> provider = mainContainerViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(10);
          mainContainerViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 11, whose get() runs the method named NotificationViewModelFactory().
       */
      private Provider<NotificationViewModelFactory> notificationViewModelFactoryProvider() {
        Provider<NotificationViewModelFactory> provider = notificationViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(11);
          notificationViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 12, whose get() runs passcodeViewModel().
       */
      private Provider<PasscodeViewModelFactory> passcodeViewModelFactoryProvider() {
        Provider<PasscodeViewModelFactory> provider = passcodeViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(12);
          passcodeViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 13, whose get() runs profileViewModel(), the factory with the most
       * repository dependencies after visa apply.
       */
      private Provider<ProfileViewModelFactory> profileViewModelFactoryProvider() {
        Provider<ProfileViewModelFactory> provider = profileViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(13);
          profileViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 14, whose get() runs registerViewModel().
       */
      private Provider<RegisterViewModelFactory> registerViewModelFactoryProvider() {
        Provider<RegisterViewModelFactory> provider = registerViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(14);
          registerViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 15, whose get() runs searchCountryViewModel().
       */
      private Provider<SearchCountryViewModelFactory> searchCountryViewModelFactoryProvider() {
        Provider<SearchCountryViewModelFactory> provider = searchCountryViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(15);
          searchCountryViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 16, whose get() runs visaApplyViewModel().
       */
      private Provider<VisaApplyViewModelFactory> visaApplyViewModelFactoryProvider() {
        Provider<VisaApplyViewModelFactory> provider = visaApplyViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(16);
          visaApplyViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 17, whose get() runs visaCheckViewModelFactory().
       */
      private Provider<VisaCheckViewModelFactory> visaCheckViewModelFactoryProvider() {
        Provider<VisaCheckViewModelFactory> provider = visaCheckViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(17);
          visaCheckViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 18, the highest id this provider's switch accepts.
       */
      private Provider<WorldClockViewModelFactory> worldClockViewModelFactoryProvider() {
        Provider<WorldClockViewModelFactory> provider = worldClockViewModelFactoryProvider;
        if (provider == null) {
          provider = new ActivitySwitchingProvider<>(18);
          worldClockViewModelFactoryProvider = provider;
        }
        return provider;
      }

      /**
       * Dispatches on a fixed id to the helper that builds one view-model factory. It keeps no
       * cache, so each get call runs its helper again; the helpers pass app-level Provider
       * objects, not repositories, so no repository is constructed until a factory calls get on
       * one of them.
       */
      private final class ActivitySwitchingProvider<T> implements Provider<T> {
        private final int id;

        ActivitySwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Each case casts the helper's result to T unchecked; correctness rests on each accessor
          // above passing the id that matches its declared type.
          switch (id) {
            case 0: // io.ralsavan.traversal.ui.visaapply.flight_info.ApplyVisaFlightViewModelFactory
            return (T) applyVisaFlightViewModel();

            case 1: // io.ralsavan.traversal.ui.cart.CartViewModelCreator
            return (T) cartViewModelCreator();

            case 2: // io.ralsavan.traversal.ui.settings.change_password.ChangePasswordViewModelFactory
            return (T) ChangePasswordViewModelFactory();

            case 3: // io.ralsavan.traversal.ui.checkupdate.CheckUpdateViewModelFactory
            return (T) checkUpdateViewModelFactory();

            case 4: // io.ralsavan.traversal.ui.checkweather.CheckWeatherViewModelFactory
            return (T) checkWeatherViewModelFactory();

            case 5: // io.ralsavan.traversal.ui.currencyexchange.CurrencyExchangeViewModelFactory
            return (T) currencyExchangeViewModel();

            case 6: // io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModelFactory
            return (T) extraServiceViewModel();

            case 7: // io.ralsavan.traversal.ui.signin.forgotpassword.ForgotPasswordViewModelFactory
            return (T) forgotPasswordViewModel();

            case 8: // io.ralsavan.traversal.ui.splash.LocationViewModelFactory
            return (T) locationViewModelFactory();

            case 9: // io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailViewModelFactory
            return (T) LoginWithEmailViewModelFactory();

            case 10: // io.ralsavan.traversal.ui.maincontainer.MainContainerViewModelFactory
            return (T) mainContainerViewModel();

            case 11: // io.ralsavan.traversal.ui.notification.NotificationViewModelFactory
            return (T) NotificationViewModelFactory();

            case 12: // io.ralsavan.traversal.ui.flashlogin.PasscodeViewModelFactory
            return (T) passcodeViewModel();

            case 13: // io.ralsavan.traversal.ui.profile.ProfileViewModelFactory
            return (T) profileViewModel();

            case 14: // io.ralsavan.traversal.ui.signin.registerwithemail.RegisterViewModelFactory
            return (T) registerViewModel();

            case 15: // io.ralsavan.traversal.ui.search.country.SearchCountryViewModelFactory
            return (T) searchCountryViewModel();

            case 16: // io.ralsavan.traversal.ui.visaapply.VisaApplyViewModelFactory
            return (T) visaApplyViewModel();

            case 17: // io.ralsavan.traversal.ui.visacheck.VisaCheckViewModelFactory
            return (T) visaCheckViewModelFactory();

            case 18: // io.ralsavan.traversal.ui.worldclock.WorldClockViewModelFactory
            return (T) worldClockViewModelFactory();

            default:
            // Any id outside 0 to 18 is a wiring error and fails fast with AssertionError carrying
            // the id.
            throw new AssertionError(id);
          }
        }

        /**
         * Feeds the flight-itinerary repository provider (app id 0) into the creator.
         */
        private ApplyVisaFlightViewModelFactory applyVisaFlightViewModel() {
          return ApplyVisaFlightViewModelFactoryCreator.create(flightItineraryRepositoryProvider());
        }

        /**
         * Feeds the cart repository provider (app id 1) into the creator.
         */
        private CartViewModelCreator cartViewModelCreator() {
          return CartViewModelCreatorFactory.create(cartRepositoryProvider());
        }

        /**
         * Passes three providers in the order account information, common, cart; the creator's
         * parameter order must match.
         */
        private ChangePasswordViewModelFactory ChangePasswordViewModelFactory() {
          return ChangePasswordFactoryCreator.create(accountInformationRepositoryProvider(), commonRepositoryProvider(), cartRepositoryProvider());
        }

        /**
         * Combines the check-update repository provider with the common repository provider.
         */
        private CheckUpdateViewModelFactory checkUpdateViewModelFactory() {
          return CheckUpdateViewModelFactoryCreator.create(checkUpdateRepositoryProvider(), commonRepositoryProvider());
        }

        /**
         * Combines the weather and support repository providers.
         */
        private CheckWeatherViewModelFactory checkWeatherViewModelFactory() {
          return CheckWeatherViewModelFactoryCreator.create(weatherRepositoryProvider(), supportRepositoryProvider());
        }

        /**
         * Uses only the currency repository provider.
         */
        private CurrencyExchangeViewModelFactory currencyExchangeViewModel() {
          return CurrencyExchangeViewModelFactoryCreator.create(currencyRepositoryProvider());
        }

        /**
         * Passes extra service, flight itinerary and common repository providers, in that order,
         * to newInstance.
         */
        private ExtraServiceViewModelFactory extraServiceViewModel() {
          return ExtraServiceViewModelFactoryProvider.newInstance(extraServiceRepositoryProvider(), flightItineraryRepositoryProvider(), commonRepositoryProvider());
        }

        /**
         * Uses only the account information repository provider.
         */
        private ForgotPasswordViewModelFactory forgotPasswordViewModel() {
          return ForgotPasswordFactoryProvider.create(accountInformationRepositoryProvider());
        }

        /**
         * Uses only the IP-location repository provider, the one repository path that reaches the
         * JsonService.
         */
        private LocationViewModelFactory locationViewModelFactory() {
          return LocationViewModelFactoryProvider.create(ipLocationRepositoryProvider());
        }

        /**
         * Method named LoginWithEmailViewModelFactory; uses only the account information
         * repository provider.
         */
        private LoginWithEmailViewModelFactory LoginWithEmailViewModelFactory() {
          return LoginWithEmailViewModelFactoryProvider.create(accountInformationRepositoryProvider());
        }

        /**
         * Passes account information, common and cart providers, the same set and order as the
         * change-password factory.
         */
        private MainContainerViewModelFactory mainContainerViewModel() {
          return MainContainerViewModelFactoryProvider.create(accountInformationRepositoryProvider(), commonRepositoryProvider(), cartRepositoryProvider());
        }

        /**
         * Method named NotificationViewModelFactory; passes the notification repository provider
         * to newFactory.
         */
        private NotificationViewModelFactory NotificationViewModelFactory() {
          return NotificationViewModelFactoryProvider.newFactory(notificationRepositoryProvider());
        }

        /**
         * Uses only the flash-login repository provider.
         */
        private PasscodeViewModelFactory passcodeViewModel() {
          return PasscodeViewModelFactoryProvider.create(flashLoginRepositoryProvider());
        }

        /**
         * Passes six providers in order: common, apply visa, account information, travel document,
         * traveler profile, cart.
         */
        private ProfileViewModelFactory profileViewModel() {
          return ProfileViewModelFactoryCreator.newInstance(commonRepositoryProvider(), applyVisaRepositoryProvider(), accountInformationRepositoryProvider(), travelDocumentRepositoryProvider(), travelerProfileRepositoryProvider(), cartRepositoryProvider());
        }

        /**
         * Uses only the account information repository provider.
         */
        private RegisterViewModelFactory registerViewModel() {
          return RegisterViewModelFactoryProvider.create(accountInformationRepositoryProvider());
        }

        /**
         * Uses only the common repository provider.
         */
        private SearchCountryViewModelFactory searchCountryViewModel() {
          return SearchCountryViewModelFactory_Factory.create(commonRepositoryProvider());
        }

        /**
         * Passes seven providers in order: account information, apply visa, flight itinerary,
         * Google, visa check, common, cart; the widest set of any factory here.
         */
        private VisaApplyViewModelFactory visaApplyViewModel() {
          return VisaApplyViewModelFactoryProvider.newInstance(accountInformationRepositoryProvider(), applyVisaRepositoryProvider(), flightItineraryRepositoryProvider(), googleRepositoryProvider(), visaCheckRepositoryProvider(), commonRepositoryProvider(), cartRepositoryProvider());
        }

        /**
         * Combines the visa-check and apply-visa repository providers.
         */
        private VisaCheckViewModelFactory visaCheckViewModelFactory() {
          return VisaCheckViewModelFactoryProvider.create(visaCheckRepositoryProvider(), applyVisaRepositoryProvider());
        }

        /**
         * Uses only the support repository provider, shared with the check-weather factory.
         */
        private WorldClockViewModelFactory worldClockViewModelFactory() {
          return WorldClockViewModelFactoryCreator.create(supportRepositoryProvider());
        }
      }

      /**
       * Holds the single required input for a fragment component; each fragment needs its own
       * builder or a reused one set again.
       */
      private final class FragmentCBuilder implements FragmentComponentBuilder {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          // Null is rejected immediately with NullPointerException.
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public FragmentC build() {
          // Throws IllegalStateException if fragment() was never called.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentComponentImpl(fragment);
        }
      }

      /**
       * Per-fragment component. It owns only the fragment; the view-model map, navigator and
       * Application come from the enclosing activity and app components.
       */
      private final class FragmentComponentImpl extends FragmentC {
        private final Fragment fragment;

        private FragmentComponentImpl(Fragment fragment) {
          this.fragment = fragment;
        }

        /**
         * Builds a new factory on each call, wrapped in a singleton set, over the same class-name
         * map the activity uses.
         */
        @Override
        public Set<ViewModelProvider.Factory> getFragmentFactories() {
          return Collections.singleton(viewModelFactory());
        }

        /**
         * Forwards to the private helper that sets the fragment's navigator.
         */
        @Override
        public void injectFragment(io.ralsavan.traversal.ui.base.BaseFragment fragment) {
          injectBaseFragment(fragment);
        }

        /**
         * The navigator wraps the host activity's cached FragmentActivity, not anything derived
         * from the fragment, so fragments of one activity navigate through the same object.
         */
        private io.ralsavan.traversal.ui.base.BaseFragment injectBaseFragment(io.ralsavan.traversal.ui.base.BaseFragment instance) {
          FragmentFieldSetter.setComponent(instance, fragmentNavigator());
          return instance;
        }

        /**
         * Same inputs as the activity version except that the fragment is passed, so view models
         * are resolved against the fragment while using the activity component's providers.
         */
        private ViewModelProvider.Factory viewModelFactory() {
          return androidx.hilt.lifecycle.ViewModelFactoryModules.FragmentModule.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), viewModelSuppliers());
        }
      }
    }
  }

  /**
   * Maps a fixed id to the app component's memoized accessors. Unlike ActivitySwitchingProvider,
   * repeated get calls return the same repository, because the accessor it calls caches it.
   */
  private final class AppSwitchingProvider<T> implements Provider<T> {
    private final int id;

    AppSwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // The cast to T is unchecked; each id from 0 to 16 is fixed by the provider accessor that
      // created this instance.
      switch (id) {
        case 0: // io.ralsavan.traversal.repositoriy.FlightItineraryRepository
        return (T) flightItineraryRepository();

        case 1: // io.ralsavan.traversal.repositoriy.CartRepository
        return (T) cartRepository();

        case 2: // io.ralsavan.traversal.repositoriy.AccountInformationRepository
        return (T) accountInformationRepository();

        case 3: // io.ralsavan.traversal.repositoriy.CommonRepository
        return (T) commonRepository();

        case 4: // io.ralsavan.traversal.repositoriy.CheckUpdateRepository
        return (T) checkUpdateRepository();

        case 5: // io.ralsavan.traversal.repositoriy.WeatherRepository
        return (T) weatherRepository();

        case 6: // io.ralsavan.traversal.repositoriy.SupportRepository
        return (T) supportRepository();

        case 7: // io.ralsavan.traversal.repositoriy.CurrencyRepository
        return (T) currencyRepository();

        case 8: // io.ralsavan.traversal.repositoriy.ExtraServiceRepository
        return (T) extraServiceRepository();

        case 9: // io.ralsavan.traversal.repositoriy.IpLocationRepository
        return (T) ipLocationRepository();

        case 10: // io.ralsavan.traversal.repositoriy.NotificationRepository
        return (T) notificationRepository();

        case 11: // io.ralsavan.traversal.repositoriy.FlashLoginRepository
        return (T) flashLoginRepository();

        case 12: // io.ralsavan.traversal.repositoriy.ApplyVisaRepository
        return (T) applyVisaRepository();

        case 13: // io.ralsavan.traversal.repositoriy.TravelDocumentRepository
        return (T) travelDocumentRepository();

        case 14: // io.ralsavan.traversal.repositoriy.TravelerProfileRepository
        return (T) travelerProfileRepository();

        case 15: // io.ralsavan.traversal.repositoriy.GoogleRepository
        return (T) googleRepository();

        case 16: // io.ralsavan.traversal.repositoriy.VisaCheckRepository
        return (T) visaCheckRepository();

        default:
        // An id outside 0 to 16 means a provider was wired wrongly, so get fails at once with
        // AssertionError carrying that id.
        throw new AssertionError(id);
      }
    }
  }
}
