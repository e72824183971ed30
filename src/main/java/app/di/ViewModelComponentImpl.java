/*
 * Holds the dependencies for one view-model scope: the shared singleton component, the
 * SavedStateHandle for the view model being created, and forty-four SwitchingProvider instances
 * numbered 0 to 43. The constructor ties each field to its id, and getHiltViewModelMap publishes
 * those same providers under each view model's fully qualified class name. A lookup by class name
 * thus reaches the provider whose id selects that class's constructor. Nothing is built until a
 * provider's get() is called.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * View-model scoped component holding one {@link SwitchingProvider} per Hilt view model.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {
  /**
   * Passed to every provider and read back by SwitchingProvider through
   * viewModelCImpl.singletonCImpl, so the inline use cases use the same singleton providers as the
   * direct arguments.
   */
  public final SingletonComponentImpl singletonCImpl;

  /**
   * Handed to the view models whose constructors ask for it: Category, Detail, DramaFeed, Player
   * and SeriesDetail.
   */
  public final SavedStateHandle savedStateOwner;

  /**
   * Holds id 0; the fields that follow hold ids 1 to 43 in declaration order, matching the case
   * order in SwitchingProvider and the key order in getHiltViewModelMap.
   */
  public final SwitchingProvider adsHostViewModelProvider;

  public final SwitchingProvider appLanguageViewModelProvider;

  public final SwitchingProvider appTextViewModelProvider;

  public final SwitchingProvider appThemeViewModelProvider;

  public final SwitchingProvider brandingViewModelProvider;

  public final SwitchingProvider broadcastViewModelProvider;

  public final SwitchingProvider browseViewModelProvider;

  public final SwitchingProvider categoryViewModelProvider;

  public final SwitchingProvider channelListsViewModelProvider;

  public final SwitchingProvider codeLoginViewModelProvider;

  public final SwitchingProvider detailViewModelProvider;

  public final SwitchingProvider deviceManagementViewModelProvider;

  /**
   * Id 12, the settings-package DeviceManagementViewModel; the suffix keeps it apart from id 11,
   * which builds the auth-package class of the same simple name.
   */
  public final SwitchingProvider deviceManagementViewModelProvider2;

  public final SwitchingProvider dramaFeedViewModelProvider;

  public final SwitchingProvider ePGViewModelProvider;

  public final SwitchingProvider eventsViewModelProvider;

  public final SwitchingProvider favoritesViewModelProvider;

  public final SwitchingProvider homeViewModelProvider;

  public final SwitchingProvider kidsViewModelProvider;

  public final SwitchingProvider libraryViewModelProvider;

  public final SwitchingProvider liveTVViewModelProvider;

  public final SwitchingProvider loginViewModelProvider;

  public final SwitchingProvider mainViewModelProvider;

  public final SwitchingProvider mediaViewModelProvider;

  public final SwitchingProvider newsViewModelProvider;

  public final SwitchingProvider notificationsViewModelProvider;

  public final SwitchingProvider packagesViewModelProvider;

  /**
   * Id 27, the provider whose view model has the longest dependency list.
   */
  public final SwitchingProvider playerViewModelProvider;

  public final SwitchingProvider profileGateViewModelProvider;

  public final SwitchingProvider profileViewModelProvider;

  public final SwitchingProvider profilesViewModelProvider;

  public final SwitchingProvider reportIssueViewModelProvider;

  public final SwitchingProvider scanDeviceViewModelProvider;

  public final SwitchingProvider searchViewModelProvider;

  public final SwitchingProvider sectionViewModelProvider;

  public final SwitchingProvider secureAccessGateViewModelProvider;

  public final SwitchingProvider seriesDetailViewModelProvider;

  public final SwitchingProvider settingsViewModelProvider;

  public final SwitchingProvider setupWizardGateViewModelProvider;

  public final SwitchingProvider setupWizardViewModelProvider;

  public final SwitchingProvider splashViewModelProvider;

  public final SwitchingProvider titlePurchaseViewModelProvider;

  public final SwitchingProvider unifiedSearchViewModelProvider;

  public final SwitchingProvider vpnViewModelProvider;

  /**
   * The singleton component is shared through the reference passed in, while the
   * SwitchingProviders created here belong to this instance alone.
   */
  public ViewModelComponentImpl(SingletonComponentImpl singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl, SavedStateHandle savedStateOwnerParam) {
    this.singletonCImpl = singletonCImpl;

    // Assigned before any provider is created, so a provider that reads savedStateOwner through
    // this object does not see it unset.
    this.savedStateOwner = savedStateOwnerParam;

    // Passing this lets each provider reach savedStateOwner and singletonCImpl later. The number
    // is the case label in SwitchingProvider.get(), so changing it here without changing the case,
    // or the reverse, makes the field build a different view model.
    this.adsHostViewModelProvider = new SwitchingProvider(singletonCImpl, this, 0);
    this.appLanguageViewModelProvider = new SwitchingProvider(singletonCImpl, this, 1);
    this.appTextViewModelProvider = new SwitchingProvider(singletonCImpl, this, 2);
    this.appThemeViewModelProvider = new SwitchingProvider(singletonCImpl, this, 3);
    this.brandingViewModelProvider = new SwitchingProvider(singletonCImpl, this, 4);
    this.broadcastViewModelProvider = new SwitchingProvider(singletonCImpl, this, 5);
    this.browseViewModelProvider = new SwitchingProvider(singletonCImpl, this, 6);
    this.categoryViewModelProvider = new SwitchingProvider(singletonCImpl, this, 7);
    this.channelListsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 8);
    this.codeLoginViewModelProvider = new SwitchingProvider(singletonCImpl, this, 9);
    this.detailViewModelProvider = new SwitchingProvider(singletonCImpl, this, 10);
    this.deviceManagementViewModelProvider = new SwitchingProvider(singletonCImpl, this, 11);
    // Ids 11 and 12 go to the two DeviceManagementViewModel classes; swapping them would return
    // the settings view model under the auth-package key.
    this.deviceManagementViewModelProvider2 = new SwitchingProvider(singletonCImpl, this, 12);
    this.dramaFeedViewModelProvider = new SwitchingProvider(singletonCImpl, this, 13);
    this.ePGViewModelProvider = new SwitchingProvider(singletonCImpl, this, 14);
    this.eventsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 15);
    this.favoritesViewModelProvider = new SwitchingProvider(singletonCImpl, this, 16);
    this.homeViewModelProvider = new SwitchingProvider(singletonCImpl, this, 17);
    this.kidsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 18);
    this.libraryViewModelProvider = new SwitchingProvider(singletonCImpl, this, 19);
    this.liveTVViewModelProvider = new SwitchingProvider(singletonCImpl, this, 20);
    this.loginViewModelProvider = new SwitchingProvider(singletonCImpl, this, 21);
    this.mainViewModelProvider = new SwitchingProvider(singletonCImpl, this, 22);
    this.mediaViewModelProvider = new SwitchingProvider(singletonCImpl, this, 23);
    this.newsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 24);
    this.notificationsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 25);
    this.packagesViewModelProvider = new SwitchingProvider(singletonCImpl, this, 26);
    this.playerViewModelProvider = new SwitchingProvider(singletonCImpl, this, 27);
    this.profileGateViewModelProvider = new SwitchingProvider(singletonCImpl, this, 28);
    this.profileViewModelProvider = new SwitchingProvider(singletonCImpl, this, 29);
    this.profilesViewModelProvider = new SwitchingProvider(singletonCImpl, this, 30);
    this.reportIssueViewModelProvider = new SwitchingProvider(singletonCImpl, this, 31);
    this.scanDeviceViewModelProvider = new SwitchingProvider(singletonCImpl, this, 32);
    this.searchViewModelProvider = new SwitchingProvider(singletonCImpl, this, 33);
    this.sectionViewModelProvider = new SwitchingProvider(singletonCImpl, this, 34);
    this.secureAccessGateViewModelProvider = new SwitchingProvider(singletonCImpl, this, 35);
    this.seriesDetailViewModelProvider = new SwitchingProvider(singletonCImpl, this, 36);
    this.settingsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 37);
    this.setupWizardGateViewModelProvider = new SwitchingProvider(singletonCImpl, this, 38);
    this.setupWizardViewModelProvider = new SwitchingProvider(singletonCImpl, this, 39);
    this.splashViewModelProvider = new SwitchingProvider(singletonCImpl, this, 40);
    this.titlePurchaseViewModelProvider = new SwitchingProvider(singletonCImpl, this, 41);
    this.unifiedSearchViewModelProvider = new SwitchingProvider(singletonCImpl, this, 42);
    // Last id, 43, which gives 44 providers, the same number as the expected size passed to the
    // map builder.
    this.vpnViewModelProvider = new SwitchingProvider(singletonCImpl, this, 43);
  }

  @Override
  public Map getHiltViewModelMap() {
    // Builds a new immutable map on every call, mapping 44 fully qualified class names to the
    // providers above, and wraps it in LazyClassKeyMap. Guava's builder rejects duplicate keys at build(),
    // which is one reason the two DeviceManagementViewModel classes must be keyed by full names. A
    // key that does not exactly match a view model's class name leaves that view model unreachable
    // through this map, and the expected size 44 only presizes the builder.
    return dagger.internal.LazyClassKeyMap.of(ImmutableMap.<String, dagger.internal.Provider>builderWithExpectedSize(44).put("com.alsario.phone.presentation.ads.AdsHostViewModel", ((dagger.internal.Provider) (adsHostViewModelProvider))).put("com.alsario.phone.presentation.theme.AppLanguageViewModel", ((dagger.internal.Provider) (appLanguageViewModelProvider))).put("com.alsario.phone.core.apptext.AppTextViewModel", ((dagger.internal.Provider) (appTextViewModelProvider))).put("com.alsario.phone.presentation.theme.AppThemeViewModel", ((dagger.internal.Provider) (appThemeViewModelProvider))).put("com.alsario.phone.presentation.branding.BrandingViewModel", ((dagger.internal.Provider) (brandingViewModelProvider))).put("com.alsario.phone.presentation.broadcast.BroadcastViewModel", ((dagger.internal.Provider) (broadcastViewModelProvider))).put("com.alsario.phone.presentation.screens.browse.BrowseViewModel", ((dagger.internal.Provider) (browseViewModelProvider))).put("com.alsario.phone.presentation.screens.category.CategoryViewModel", ((dagger.internal.Provider) (categoryViewModelProvider))).put("com.alsario.phone.presentation.screens.channellists.ChannelListsViewModel", ((dagger.internal.Provider) (channelListsViewModelProvider))).put("com.alsario.phone.presentation.screens.auth.CodeLoginViewModel", ((dagger.internal.Provider) (codeLoginViewModelProvider))).put("com.alsario.phone.presentation.screens.detail.DetailViewModel", ((dagger.internal.Provider) (detailViewModelProvider))).put("com.alsario.phone.presentation.screens.auth.DeviceManagementViewModel", ((dagger.internal.Provider) (deviceManagementViewModelProvider))).put("com.alsario.phone.presentation.screens.settings.DeviceManagementViewModel", ((dagger.internal.Provider) (deviceManagementViewModelProvider2))).put("com.alsario.phone.presentation.screens.drama.DramaFeedViewModel", ((dagger.internal.Provider) (dramaFeedViewModelProvider))).put("com.alsario.phone.presentation.screens.livetv.EPGViewModel", ((dagger.internal.Provider) (ePGViewModelProvider))).put("com.alsario.phone.presentation.screens.events.EventsViewModel", ((dagger.internal.Provider) (eventsViewModelProvider))).put("com.alsario.phone.presentation.screens.favorites.FavoritesViewModel", ((dagger.internal.Provider) (favoritesViewModelProvider))).put("com.alsario.phone.presentation.screens.home.HomeViewModel", ((dagger.internal.Provider) (homeViewModelProvider))).put("com.alsario.phone.presentation.screens.kids.KidsViewModel", ((dagger.internal.Provider) (kidsViewModelProvider))).put("com.alsario.phone.presentation.screens.library.LibraryViewModel", ((dagger.internal.Provider) (libraryViewModelProvider))).put("com.alsario.phone.presentation.screens.livetv.LiveTVViewModel", ((dagger.internal.Provider) (liveTVViewModelProvider))).put("com.alsario.phone.presentation.screens.auth.LoginViewModel", ((dagger.internal.Provider) (loginViewModelProvider))).put("com.alsario.phone.presentation.MainViewModel", ((dagger.internal.Provider) (mainViewModelProvider))).put("com.alsario.phone.presentation.screens.media.MediaViewModel", ((dagger.internal.Provider) (mediaViewModelProvider))).put("com.alsario.phone.presentation.screens.news.NewsViewModel", ((dagger.internal.Provider) (newsViewModelProvider))).put("com.alsario.phone.presentation.screens.notifications.NotificationsViewModel", ((dagger.internal.Provider) (notificationsViewModelProvider))).put("com.alsario.phone.presentation.screens.packages.PackagesViewModel", ((dagger.internal.Provider) (packagesViewModelProvider))).put("com.alsario.phone.presentation.screens.player.PlayerViewModel", ((dagger.internal.Provider) (playerViewModelProvider))).put("com.alsario.phone.presentation.screens.profile.ProfileGateViewModel", ((dagger.internal.Provider) (profileGateViewModelProvider))).put("com.alsario.phone.presentation.screens.profile.ProfileViewModel", ((dagger.internal.Provider) (profileViewModelProvider))).put("com.alsario.phone.presentation.screens.settings.ProfilesViewModel", ((dagger.internal.Provider) (profilesViewModelProvider))).put("com.alsario.phone.presentation.components.ReportIssueViewModel", ((dagger.internal.Provider) (reportIssueViewModelProvider))).put("com.alsario.phone.presentation.screens.devicelink.ScanDeviceViewModel", ((dagger.internal.Provider) (scanDeviceViewModelProvider))).put("com.alsario.phone.presentation.screens.search.SearchViewModel", ((dagger.internal.Provider) (searchViewModelProvider))).put("com.alsario.phone.presentation.screens.sections.SectionViewModel", ((dagger.internal.Provider) (sectionViewModelProvider))).put("com.alsario.phone.presentation.vpn.SecureAccessGateViewModel", ((dagger.internal.Provider) (secureAccessGateViewModelProvider))).put("com.alsario.phone.presentation.screens.series.SeriesDetailViewModel", ((dagger.internal.Provider) (seriesDetailViewModelProvider))).put("com.alsario.phone.presentation.screens.settings.SettingsViewModel", ((dagger.internal.Provider) (settingsViewModelProvider))).put("com.alsario.phone.presentation.screens.setup.SetupWizardGateViewModel", ((dagger.internal.Provider) (setupWizardGateViewModelProvider))).put("com.alsario.phone.presentation.screens.setup.SetupWizardViewModel", ((dagger.internal.Provider) (setupWizardViewModelProvider))).put("com.alsario.phone.presentation.screens.splash.SplashViewModel", ((dagger.internal.Provider) (splashViewModelProvider))).put("com.alsario.phone.presentation.purchase.TitlePurchaseViewModel", ((dagger.internal.Provider) (titlePurchaseViewModelProvider))).put("com.alsario.phone.presentation.screens.search.UnifiedSearchViewModel", ((dagger.internal.Provider) (unifiedSearchViewModelProvider))).put("com.alsario.phone.presentation.vpn.VpnViewModel", ((dagger.internal.Provider) (vpnViewModelProvider))).build());
  }

  @Override
  public Map getHiltViewModelAssistedMap() {
    // Returns an empty map on every call, so none of the 44 view models is listed here and all are
    // reached through getHiltViewModelMap.
    return ImmutableMap.<String, dagger.internal.Provider>of();
  }
}
