/*
 * Builds view models on demand: each instance holds a fixed integer id, and get() switches on it
 * to call one view model's constructor with dependencies taken from the singleton component's
 * providers. Use cases are built fresh inside the case that needs them, and five cases also pass
 * the view-model component's SavedStateHandle. ViewModelComponentImpl creates one instance per
 * view model with ids 0 to 43 and publishes them in a map keyed by fully qualified class name. A
 * view model's case number, its provider field and its map key must therefore stay in step, and an
 * id outside 0 to 43 makes get() throw.
 */
package app.di;

import com.google.gson.Gson;
import app.domain.repository.ContentRepository;
import app.domain.repository.StremioApi;
import app.player.MpvPlayerManager;
import com.alsario.phone.core.apptext.AppTextManager;
import com.alsario.phone.core.apptheme.AppThemeManager;
import com.alsario.phone.core.branding.AppBrandingManager;
import com.alsario.phone.core.device.DeviceIdentifierManager;
import com.alsario.phone.core.network.BackendHandler;
import com.alsario.phone.core.vpn.VpnPolicyManager;
import com.alsario.phone.core.wireguard.SecureAccessCoordinator;
import com.alsario.phone.core.wireguard.WireguardController;
import com.alsario.phone.data.ads.AdsController;
import com.alsario.phone.data.ads.AdsRequestBus;
import com.alsario.phone.data.local.datastore.BroadcastDismissDataStore;
import com.alsario.phone.data.local.datastore.ContentSourceManager;
import com.alsario.phone.data.local.datastore.TokenManager;
import com.alsario.phone.data.local.datastore.UserPreferencesManager;
import com.alsario.phone.data.local.datastore.VpnSettingsDataStore;
import com.alsario.phone.data.notifications.NotificationsBadgeState;
import com.alsario.phone.data.repository.AppRepositoryImpl;
import com.alsario.phone.data.repository.ParityRepository;
import com.alsario.phone.data.repository.PlaybackConnectionsRepository;
import com.alsario.phone.data.repository.TvLinkRepositoryImpl;
import com.alsario.phone.presentation.cast.CastController;
import com.alsario.phone.presentation.player.ExoPlayerManager;
import session.AdultUnlockSession;
import com.alsario.phone.core.apptext.AppTextViewModel;
import com.alsario.phone.domain.usecase.player.GetCastPlaybackUseCase;
import com.alsario.phone.presentation.MainViewModel;
import com.alsario.phone.presentation.ads.AdsHostViewModel;
import com.alsario.phone.presentation.branding.BrandingViewModel;
import com.alsario.phone.presentation.broadcast.BroadcastViewModel;
import com.alsario.phone.presentation.components.ReportIssueViewModel;
import com.alsario.phone.presentation.purchase.TitlePurchaseViewModel;
import com.alsario.phone.presentation.screens.auth.CodeLoginViewModel;
import com.alsario.phone.presentation.screens.auth.DeviceManagementViewModel;
import com.alsario.phone.presentation.screens.auth.LoginViewModel;
import com.alsario.phone.presentation.screens.browse.BrowseViewModel;
import com.alsario.phone.presentation.screens.category.CategoryViewModel;
import com.alsario.phone.presentation.screens.channellists.ChannelListsViewModel;
import com.alsario.phone.presentation.screens.detail.DetailViewModel;
import com.alsario.phone.presentation.screens.devicelink.ScanDeviceViewModel;
import com.alsario.phone.presentation.screens.drama.DramaFeedViewModel;
import com.alsario.phone.presentation.screens.events.EventsViewModel;
import com.alsario.phone.presentation.screens.favorites.FavoritesViewModel;
import com.alsario.phone.presentation.screens.home.HomeViewModel;
import com.alsario.phone.presentation.screens.kids.KidsViewModel;
import com.alsario.phone.presentation.screens.library.LibraryViewModel;
import com.alsario.phone.presentation.screens.livetv.EPGViewModel;
import com.alsario.phone.presentation.screens.livetv.LiveTVViewModel;
import com.alsario.phone.presentation.screens.media.MediaViewModel;
import com.alsario.phone.presentation.screens.news.NewsViewModel;
import com.alsario.phone.presentation.screens.notifications.NotificationsViewModel;
import com.alsario.phone.presentation.screens.packages.PackagesViewModel;
import com.alsario.phone.presentation.screens.player.PlayerViewModel;
import com.alsario.phone.presentation.screens.profile.ProfileGateViewModel;
import com.alsario.phone.presentation.screens.profile.ProfileViewModel;
import com.alsario.phone.presentation.screens.search.SearchViewModel;
import com.alsario.phone.presentation.screens.search.UnifiedSearchViewModel;
import com.alsario.phone.presentation.screens.sections.SectionViewModel;
import com.alsario.phone.presentation.screens.series.SeriesDetailViewModel;
import com.alsario.phone.presentation.screens.settings.ProfilesViewModel;
import com.alsario.phone.presentation.screens.settings.SettingsViewModel;
import com.alsario.phone.presentation.screens.setup.SetupWizardGateViewModel;
import com.alsario.phone.presentation.screens.setup.SetupWizardViewModel;
import com.alsario.phone.presentation.screens.splash.SplashViewModel;
import com.alsario.phone.presentation.theme.AppLanguageViewModel;
import com.alsario.phone.presentation.theme.AppThemeViewModel;
import com.alsario.phone.presentation.update.UpdateManager;
import com.alsario.phone.presentation.vpn.SecureAccessGateViewModel;
import com.alsario.phone.presentation.vpn.VpnViewModel;

import app.datastore.ProfileLockSignal;
import com.alsario.phone.domain.usecase.player.GetCatchupPlaybackUseCase;
import com.alsario.phone.domain.usecase.player.GetPlaybackProgressUseCase;
import com.alsario.phone.domain.usecase.player.SavePlaybackProgressUseCase;
import com.alsario.phone.domain.usecase.profile.ClearAdultPinUseCase;
import com.alsario.phone.domain.usecase.profile.ClearProfilePinUseCase;
import com.alsario.phone.domain.usecase.profile.DeleteProfileUseCase;
import com.alsario.phone.domain.usecase.profile.GetProfilesUseCase;
import com.alsario.phone.domain.usecase.profile.RefreshProfilesUseCase;
import com.alsario.phone.domain.usecase.profile.SetActiveProfileUseCase;
import com.alsario.phone.domain.usecase.profile.SetAdultPinUseCase;
import com.alsario.phone.domain.usecase.profile.SetProfilePinUseCase;
import com.alsario.phone.domain.usecase.profile.SyncProfilesUseCase;
import com.alsario.phone.domain.usecase.profile.VerifyAdultPinUseCase;
import com.alsario.phone.domain.usecase.profile.VerifyProfilePinUseCase;
import app.domain.repository.AuthRepository;
import app.domain.repository.BroadcastRepository;
import app.domain.repository.CmsRepository;
import app.domain.repository.NotificationsRepository;
import app.domain.repository.PackageRepository;
import app.domain.repository.PlaybackRepository;
import app.domain.repository.ProfileRepository;
import app.domain.repository.UserRepository;
import com.alsario.phone.domain.usecase.app.CheckForUpdateUseCase;
import app.error.ErrorMessages;
import app.vpn.VpnController;
import data.remote.api.ApiService;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

/**
 * Creates the view model registered under {@link #id}.
 */
public final class SwitchingProvider implements dagger.internal.Provider {
  /**
   * Supplies the application-wide dependencies; every case reads its repositories, managers and
   * data stores from the providers held here.
   */
  public final SingletonComponentImpl singletonCImpl;

  /**
   * Owning view-model component. Cases read its savedStateOwner, and the inline use cases reach
   * the profile, playback, app, CMS, API and Gson providers through its singletonCImpl field,
   * which ViewModelComponentImpl sets to the same component passed here as singletonCImpl.
   */
  public final ViewModelComponentImpl viewModelCImpl;

  /**
   * Selects which constructor get() runs; it is fixed for the life of this object and must be one
   * of the case labels 0 to 43.
   */
  public final int id;

  /**
   * Only stores references and calls nothing, so a provider can be created while its owning
   * component is still being constructed; dependencies are resolved when get() runs.
   */
  public SwitchingProvider(SingletonComponentImpl singletonCImpl, ViewModelComponentImpl viewModelCImpl, int id) {
    this.singletonCImpl = singletonCImpl;
    this.viewModelCImpl = viewModelCImpl;
    this.id = id;
  }

  /**
   * Every call runs a constructor, so two calls with the same id yield two distinct view model
   * objects, while any dependency they share is whatever the singleton providers return.
   */
  @Override
  public final Object get() {
    // Each provider result is cast to the constructor's parameter type, so if a provider returns
    // some other type, the failure is a ClassCastException when that case runs.
    switch (id) {
      case 0: 
      // The context comes from the application context module rather than from a provider field,
      // as it does in every case that takes a Context.
      return new AdsHostViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (AdsController) singletonCImpl.adsControllerProvider.get(), (AdsRequestBus) singletonCImpl.adsRequestBusProvider.get());

      case 1: 
      return new AppLanguageViewModel((CmsRepository) singletonCImpl.cmsRepositoryProvider.get());

      case 2: 
      // AppTextViewModel sits in a core package rather than presentation, and its map key in
      // ViewModelComponentImpl uses that core package name.
      return new AppTextViewModel((AppTextManager) singletonCImpl.appTextManagerProvider.get());

      case 3: 
      return new AppThemeViewModel((AppThemeManager) singletonCImpl.appThemeManagerProvider.get());

      case 4: 
      return new BrandingViewModel((AppBrandingManager) singletonCImpl.appBrandingManagerProvider.get());

      case 5: 
      return new BroadcastViewModel((BroadcastRepository) singletonCImpl.broadcastRepositoryProvider.get(), (BroadcastDismissDataStore) singletonCImpl.broadcastDismissDataStoreProvider.get());

      case 6: 
      // BrowseViewModel gets the profile repository directly and also inside a new
      // VerifyAdultPinUseCase; both come from the same provider field, because
      // viewModelCImpl.singletonCImpl is this provider's singletonCImpl.
      return new BrowseViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (StremioApi) singletonCImpl.stremioApiProvider.get(), (ProfileRepository) singletonCImpl.profileRepositoryProvider.get(), new VerifyAdultPinUseCase((ProfileRepository) viewModelCImpl.singletonCImpl.profileRepositoryProvider.get()), (AdultUnlockSession) singletonCImpl.adultUnlockSessionProvider.get());

      case 7: 
      // Same dependencies as BrowseViewModel plus savedStateOwner, which belongs to this
      // view-model component instead of coming from the singleton component.
      return new CategoryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (StremioApi) singletonCImpl.stremioApiProvider.get(), (ProfileRepository) singletonCImpl.profileRepositoryProvider.get(), new VerifyAdultPinUseCase((ProfileRepository) viewModelCImpl.singletonCImpl.profileRepositoryProvider.get()), (AdultUnlockSession) singletonCImpl.adultUnlockSessionProvider.get(), viewModelCImpl.savedStateOwner);

      case 8: 
      return new ChannelListsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (ParityRepository) singletonCImpl.parityRepositoryProvider.get(), (StremioApi) singletonCImpl.stremioApiProvider.get());

      case 9: 
      return new CodeLoginViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (DeviceIdentifierManager) singletonCImpl.deviceIdentifierManagerProvider.get());

      case 10: 
      // DetailViewModel reads saved playback progress through a GetPlaybackProgressUseCase built
      // here over the playback repository; it gets no save counterpart.
      return new DetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (ContentRepository) singletonCImpl.stremioApiProvider.get(), (UserRepository) singletonCImpl.userRepositoryProvider.get(), (AdsRequestBus) singletonCImpl.adsRequestBusProvider.get(), new GetPlaybackProgressUseCase((PlaybackRepository) viewModelCImpl.singletonCImpl.playbackRepositoryProvider.get()), viewModelCImpl.savedStateOwner);

      case 11: 
      // Ids 11 and 12 build two different classes that share the simple name
      // DeviceManagementViewModel: the imported auth-package class here and the settings-package
      // class written fully qualified below. Both take the same context and AuthRepository.
      return new DeviceManagementViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (AuthRepository) singletonCImpl.authRepositoryProvider.get());

      case 12: 
      // Keeping this apart from id 11 depends on the map in ViewModelComponentImpl using full
      // class names as keys.
      return new com.alsario.phone.presentation.screens.settings.DeviceManagementViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (AuthRepository) singletonCImpl.authRepositoryProvider.get());

      case 13: 
      // The argument order must follow DramaFeedViewModel's constructor. The playback repository
      // arrives three ways: inside the save use case, inside the get use case, and directly.
      return new DramaFeedViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (StremioApi) singletonCImpl.stremioApiProvider.get(), (UserRepository) singletonCImpl.userRepositoryProvider.get(), (ExoPlayerManager) singletonCImpl.playerManagerProvider.get(), new SavePlaybackProgressUseCase((PlaybackRepository) viewModelCImpl.singletonCImpl.playbackRepositoryProvider.get()), new GetPlaybackProgressUseCase((PlaybackRepository) viewModelCImpl.singletonCImpl.playbackRepositoryProvider.get()), (PlaybackRepository) singletonCImpl.playbackRepositoryProvider.get(), (CoroutineScope) singletonCImpl.applicationScopeProvider.get(), (TokenManager) singletonCImpl.tokenManagerProvider.get(), (BackendHandler) singletonCImpl.backendHandlerProvider.get(), new PlaybackConnectionsRepository((ApiService) viewModelCImpl.singletonCImpl.apiServiceProvider.get()), viewModelCImpl.savedStateOwner);

      case 14: 
      return new EPGViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (StremioApi) singletonCImpl.stremioApiProvider.get());

      case 15: 
      return new EventsViewModel((StremioApi) singletonCImpl.stremioApiProvider.get());

      case 16: 
      return new FavoritesViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (UserRepository) singletonCImpl.userRepositoryProvider.get());

      case 17: 
      // HomeViewModel takes the context as its last argument, whereas most view models here take
      // it first.
      return new HomeViewModel((StremioApi) singletonCImpl.stremioApiProvider.get(), (UserRepository) singletonCImpl.userRepositoryProvider.get(), (CmsRepository) singletonCImpl.cmsRepositoryProvider.get(), (NotificationsBadgeState) singletonCImpl.notificationsBadgeStateProvider.get(), (ParityRepository) singletonCImpl.parityRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 18: 
      return new KidsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (ParityRepository) singletonCImpl.parityRepositoryProvider.get());

      case 19: 
      return new LibraryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (UserRepository) singletonCImpl.userRepositoryProvider.get());

      case 20: 
      return new LiveTVViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (StremioApi) singletonCImpl.stremioApiProvider.get(), (UserPreferencesManager) singletonCImpl.userPreferencesManagerProvider.get(), (ParityRepository) singletonCImpl.parityRepositoryProvider.get());

      case 21: 
      return new LoginViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (DeviceIdentifierManager) singletonCImpl.deviceIdentifierManagerProvider.get(), (ErrorMessages) singletonCImpl.errorMessagesProvider.get());

      case 22: 
      // MainViewModel receives a new CheckForUpdateUseCase over the app repository, together with
      // the auth repository and the update manager.
      return new MainViewModel(new CheckForUpdateUseCase(new AppRepositoryImpl((ApiService) viewModelCImpl.singletonCImpl.apiServiceProvider.get(), (OkHttpClient) viewModelCImpl.singletonCImpl.okHttpClientProvider.get())), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (UpdateManager) singletonCImpl.updateManagerProvider.get());

      case 23: 
      return new MediaViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (StremioApi) singletonCImpl.stremioApiProvider.get(), (ContentSourceManager) singletonCImpl.contentSourceManagerProvider.get(), (ParityRepository) singletonCImpl.parityRepositoryProvider.get());

      case 24: 
      return new NewsViewModel((CmsRepository) singletonCImpl.cmsRepositoryProvider.get(), (ParityRepository) singletonCImpl.parityRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 25: 
      return new NotificationsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (NotificationsRepository) singletonCImpl.notificationsRepositoryProvider.get(), (NotificationsBadgeState) singletonCImpl.notificationsBadgeStateProvider.get());

      case 26: 
      return new PackagesViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (PackageRepository) singletonCImpl.packageRepositoryProvider.get());

      case 27: 
      // PlayerViewModel takes twenty-one arguments, four of them use cases built in place: save
      // and get progress over the playback repository, catchup playback over the content repository,
      // and cast playback over the API service and Gson. A new dependency must go at the position
      // of its constructor parameter, because the casts catch type mismatches but not two swapped
      // values of the same type.
      return new PlayerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (ContentRepository) singletonCImpl.stremioApiProvider.get(), (UserRepository) singletonCImpl.userRepositoryProvider.get(), (ExoPlayerManager) singletonCImpl.playerManagerProvider.get(), (MpvPlayerManager) singletonCImpl.mpvPlayerManagerProvider.get(), new SavePlaybackProgressUseCase((PlaybackRepository) viewModelCImpl.singletonCImpl.playbackRepositoryProvider.get()), new GetPlaybackProgressUseCase((PlaybackRepository) viewModelCImpl.singletonCImpl.playbackRepositoryProvider.get()), new GetCatchupPlaybackUseCase((StremioApi) viewModelCImpl.singletonCImpl.stremioApiProvider.get()), (TokenManager) singletonCImpl.tokenManagerProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (BackendHandler) singletonCImpl.backendHandlerProvider.get(), (OkHttpClient) singletonCImpl.okHttpClientProvider.get(), (CoroutineScope) singletonCImpl.applicationScopeProvider.get(), (AdsController) singletonCImpl.adsControllerProvider.get(), (AdsRequestBus) singletonCImpl.adsRequestBusProvider.get(), (CastController) singletonCImpl.castControllerProvider.get(), new GetCastPlaybackUseCase((ApiService) viewModelCImpl.singletonCImpl.apiServiceProvider.get(), (Gson) viewModelCImpl.singletonCImpl.gsonProvider.get()), (SecureAccessCoordinator) singletonCImpl.secureAccessCoordinatorProvider.get(), new PlaybackConnectionsRepository((ApiService) viewModelCImpl.singletonCImpl.apiServiceProvider.get()), (ProfileRepository) singletonCImpl.profileRepositoryProvider.get(), viewModelCImpl.savedStateOwner);

      case 28: 
      // ProfileGateViewModel needs only the profile repository and the ProfileLockSignal instance
      // from the singleton component.
      return new ProfileGateViewModel((ProfileRepository) singletonCImpl.profileRepositoryProvider.get(), (ProfileLockSignal) singletonCImpl.profileLockSignalProvider.get());

      case 29: 
      return new ProfileViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (UserRepository) singletonCImpl.userRepositoryProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (ProfileRepository) singletonCImpl.profileRepositoryProvider.get(), (StremioApi) singletonCImpl.stremioApiProvider.get(), (PackageRepository) singletonCImpl.packageRepositoryProvider.get());

      case 30: 
      // ProfilesViewModel gets eleven single-purpose use cases, each constructed here over the
      // profile repository provider, and then the repository itself, so all twelve references come
      // from one provider field; the content repository comes last.
      return new ProfilesViewModel(new GetProfilesUseCase((ProfileRepository) viewModelCImpl.singletonCImpl.profileRepositoryProvider.get()), new RefreshProfilesUseCase((ProfileRepository) viewModelCImpl.singletonCImpl.profileRepositoryProvider.get()), new SyncProfilesUseCase((ProfileRepository) viewModelCImpl.singletonCImpl.profileRepositoryProvider.get()), new DeleteProfileUseCase((ProfileRepository) viewModelCImpl.singletonCImpl.profileRepositoryProvider.get()), new SetProfilePinUseCase((ProfileRepository) viewModelCImpl.singletonCImpl.profileRepositoryProvider.get()), new ClearProfilePinUseCase((ProfileRepository) viewModelCImpl.singletonCImpl.profileRepositoryProvider.get()), new VerifyProfilePinUseCase((ProfileRepository) viewModelCImpl.singletonCImpl.profileRepositoryProvider.get()), new SetAdultPinUseCase((ProfileRepository) viewModelCImpl.singletonCImpl.profileRepositoryProvider.get()), new ClearAdultPinUseCase((ProfileRepository) viewModelCImpl.singletonCImpl.profileRepositoryProvider.get()), new VerifyAdultPinUseCase((ProfileRepository) viewModelCImpl.singletonCImpl.profileRepositoryProvider.get()), new SetActiveProfileUseCase((ProfileRepository) viewModelCImpl.singletonCImpl.profileRepositoryProvider.get()), (ProfileRepository) singletonCImpl.profileRepositoryProvider.get(), (StremioApi) singletonCImpl.stremioApiProvider.get());

      case 31: 
      return new ReportIssueViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (ParityRepository) singletonCImpl.parityRepositoryProvider.get());

      case 32: 
      return new ScanDeviceViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new TvLinkRepositoryImpl((ApiService) viewModelCImpl.singletonCImpl.apiServiceProvider.get()));

      case 33: 
      return new SearchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (StremioApi) singletonCImpl.stremioApiProvider.get());

      case 34: 
      return new SectionViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (ParityRepository) singletonCImpl.parityRepositoryProvider.get());

      case 35: 
      // SecureAccessGateViewModel depends on nothing but the secure access coordinator, which
      // PlayerViewModel and VpnViewModel receive as well.
      return new SecureAccessGateViewModel((SecureAccessCoordinator) singletonCImpl.secureAccessCoordinatorProvider.get());

      case 36: 
      return new SeriesDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (StremioApi) singletonCImpl.stremioApiProvider.get(), (UserRepository) singletonCImpl.userRepositoryProvider.get(), viewModelCImpl.savedStateOwner);

      case 37: 
      // SettingsViewModel is the one case that receives the Application object through
      // provideApplication instead of a Context through provideContext.
      return new SettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), (UserPreferencesManager) singletonCImpl.userPreferencesManagerProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (UserRepository) singletonCImpl.userRepositoryProvider.get(), (ProfileRepository) singletonCImpl.profileRepositoryProvider.get());

      case 38: 
      return new SetupWizardGateViewModel((UserPreferencesManager) singletonCImpl.userPreferencesManagerProvider.get());

      case 39: 
      // SetupWizardViewModel builds its own SetAdultPinUseCase, the same use case type that
      // ProfilesViewModel receives.
      return new SetupWizardViewModel((ProfileRepository) singletonCImpl.profileRepositoryProvider.get(), new SetAdultPinUseCase((ProfileRepository) viewModelCImpl.singletonCImpl.profileRepositoryProvider.get()), (UserPreferencesManager) singletonCImpl.userPreferencesManagerProvider.get());

      case 40: 
      // SplashViewModel takes no context, only the auth repository, device identifier manager and
      // branding manager.
      return new SplashViewModel((AuthRepository) singletonCImpl.authRepositoryProvider.get(), (DeviceIdentifierManager) singletonCImpl.deviceIdentifierManagerProvider.get(), (AppBrandingManager) singletonCImpl.appBrandingManagerProvider.get());

      case 41: 
      return new TitlePurchaseViewModel((PackageRepository) singletonCImpl.packageRepositoryProvider.get(), (StremioApi) singletonCImpl.stremioApiProvider.get());

      case 42: 
      return new UnifiedSearchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (ParityRepository) singletonCImpl.parityRepositoryProvider.get(), (StremioApi) singletonCImpl.stremioApiProvider.get());

      case 43: 
      // VpnViewModel takes the API service directly from the singleton component, alongside the
      // VPN settings store, the controller, the policy manager, the WireGuard controller and the
      // secure access coordinator.
      return new VpnViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (VpnSettingsDataStore) singletonCImpl.vpnSettingsDataStoreProvider.get(), (VpnController) singletonCImpl.vpnControllerProvider.get(), (VpnPolicyManager) singletonCImpl.vpnPolicyManagerProvider.get(), (ApiService) singletonCImpl.apiServiceProvider.get(), (WireguardController) singletonCImpl.wireguardControllerProvider.get(), (SecureAccessCoordinator) singletonCImpl.secureAccessCoordinatorProvider.get());

      // Reached when id is not 0 to 43. ViewModelComponentImpl passes only those ids, so this
      // fires when a provider is created elsewhere with another id or when a case is removed; the
      // id becomes the error's message.
      default: throw new AssertionError(id);
    }
  }
}
