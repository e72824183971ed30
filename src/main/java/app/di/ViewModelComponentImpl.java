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
    // providers above, and wraps it in F6.c_2. Guava's builder rejects duplicate keys at build(),
    // which is one reason the two DeviceManagementViewModel classes must be keyed by full names. A
    // key that does not exactly match a view model's class name leaves that view model unreachable
    // through this map, and the expected size 44 only presizes the builder.
    return new F6.c_2(ImmutableMap.<String, F6.d_2>builderWithExpectedSize(44).put("com.alsario.phone.presentation.ads.AdsHostViewModel", ((F6.d_2) (adsHostViewModelProvider))).put("com.alsario.phone.presentation.theme.AppLanguageViewModel", ((F6.d_2) (appLanguageViewModelProvider))).put("com.alsario.phone.core.apptext.AppTextViewModel", ((F6.d_2) (appTextViewModelProvider))).put("com.alsario.phone.presentation.theme.AppThemeViewModel", ((F6.d_2) (appThemeViewModelProvider))).put("com.alsario.phone.presentation.branding.BrandingViewModel", ((F6.d_2) (brandingViewModelProvider))).put("com.alsario.phone.presentation.broadcast.BroadcastViewModel", ((F6.d_2) (broadcastViewModelProvider))).put("com.alsario.phone.presentation.screens.browse.BrowseViewModel", ((F6.d_2) (browseViewModelProvider))).put("com.alsario.phone.presentation.screens.category.CategoryViewModel", ((F6.d_2) (categoryViewModelProvider))).put("com.alsario.phone.presentation.screens.channellists.ChannelListsViewModel", ((F6.d_2) (channelListsViewModelProvider))).put("com.alsario.phone.presentation.screens.auth.CodeLoginViewModel", ((F6.d_2) (codeLoginViewModelProvider))).put("com.alsario.phone.presentation.screens.detail.DetailViewModel", ((F6.d_2) (detailViewModelProvider))).put("com.alsario.phone.presentation.screens.auth.DeviceManagementViewModel", ((F6.d_2) (deviceManagementViewModelProvider))).put("com.alsario.phone.presentation.screens.settings.DeviceManagementViewModel", ((F6.d_2) (deviceManagementViewModelProvider2))).put("com.alsario.phone.presentation.screens.drama.DramaFeedViewModel", ((F6.d_2) (dramaFeedViewModelProvider))).put("com.alsario.phone.presentation.screens.livetv.EPGViewModel", ((F6.d_2) (ePGViewModelProvider))).put("com.alsario.phone.presentation.screens.events.EventsViewModel", ((F6.d_2) (eventsViewModelProvider))).put("com.alsario.phone.presentation.screens.favorites.FavoritesViewModel", ((F6.d_2) (favoritesViewModelProvider))).put("com.alsario.phone.presentation.screens.home.HomeViewModel", ((F6.d_2) (homeViewModelProvider))).put("com.alsario.phone.presentation.screens.kids.KidsViewModel", ((F6.d_2) (kidsViewModelProvider))).put("com.alsario.phone.presentation.screens.library.LibraryViewModel", ((F6.d_2) (libraryViewModelProvider))).put("com.alsario.phone.presentation.screens.livetv.LiveTVViewModel", ((F6.d_2) (liveTVViewModelProvider))).put("com.alsario.phone.presentation.screens.auth.LoginViewModel", ((F6.d_2) (loginViewModelProvider))).put("com.alsario.phone.presentation.MainViewModel", ((F6.d_2) (mainViewModelProvider))).put("com.alsario.phone.presentation.screens.media.MediaViewModel", ((F6.d_2) (mediaViewModelProvider))).put("com.alsario.phone.presentation.screens.news.NewsViewModel", ((F6.d_2) (newsViewModelProvider))).put("com.alsario.phone.presentation.screens.notifications.NotificationsViewModel", ((F6.d_2) (notificationsViewModelProvider))).put("com.alsario.phone.presentation.screens.packages.PackagesViewModel", ((F6.d_2) (packagesViewModelProvider))).put("com.alsario.phone.presentation.screens.player.PlayerViewModel", ((F6.d_2) (playerViewModelProvider))).put("com.alsario.phone.presentation.screens.profile.ProfileGateViewModel", ((F6.d_2) (profileGateViewModelProvider))).put("com.alsario.phone.presentation.screens.profile.ProfileViewModel", ((F6.d_2) (profileViewModelProvider))).put("com.alsario.phone.presentation.screens.settings.ProfilesViewModel", ((F6.d_2) (profilesViewModelProvider))).put("com.alsario.phone.presentation.components.ReportIssueViewModel", ((F6.d_2) (reportIssueViewModelProvider))).put("com.alsario.phone.presentation.screens.devicelink.ScanDeviceViewModel", ((F6.d_2) (scanDeviceViewModelProvider))).put("com.alsario.phone.presentation.screens.search.SearchViewModel", ((F6.d_2) (searchViewModelProvider))).put("com.alsario.phone.presentation.screens.sections.SectionViewModel", ((F6.d_2) (sectionViewModelProvider))).put("com.alsario.phone.presentation.vpn.SecureAccessGateViewModel", ((F6.d_2) (secureAccessGateViewModelProvider))).put("com.alsario.phone.presentation.screens.series.SeriesDetailViewModel", ((F6.d_2) (seriesDetailViewModelProvider))).put("com.alsario.phone.presentation.screens.settings.SettingsViewModel", ((F6.d_2) (settingsViewModelProvider))).put("com.alsario.phone.presentation.screens.setup.SetupWizardGateViewModel", ((F6.d_2) (setupWizardGateViewModelProvider))).put("com.alsario.phone.presentation.screens.setup.SetupWizardViewModel", ((F6.d_2) (setupWizardViewModelProvider))).put("com.alsario.phone.presentation.screens.splash.SplashViewModel", ((F6.d_2) (splashViewModelProvider))).put("com.alsario.phone.presentation.purchase.TitlePurchaseViewModel", ((F6.d_2) (titlePurchaseViewModelProvider))).put("com.alsario.phone.presentation.screens.search.UnifiedSearchViewModel", ((F6.d_2) (unifiedSearchViewModelProvider))).put("com.alsario.phone.presentation.vpn.VpnViewModel", ((F6.d_2) (vpnViewModelProvider))).build());
  }

  @Override
  public Map getHiltViewModelAssistedMap() {
    // Returns an empty map on every call, so none of the 44 view models is listed here and all are
    // reached through getHiltViewModelMap.
    return ImmutableMap.<String, F6.d_2>of();
  }
}
