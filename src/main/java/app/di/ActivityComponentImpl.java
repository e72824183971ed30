/*
 * Serves as the activity-level node of the dependency graph. It holds the singleton and
 * activity-retained components it was built from and passes them down to the fragment, view and
 * view model builders it creates. getHiltInternalFactoryFactory pairs the view model key map from
 * getViewModelKeys with a fresh ViewModelComponentBuilderImpl. Hilt's default view model factories
 * use that pair to decide which view models they construct through a ViewModelComponent. Every
 * getter builds new objects on each call, and the only state is the three component references set
 * in the constructor, so the getters may be called in any order.
 */
package app.di;

import com.google.common.collect.ImmutableMap;
import com.alsario.phone.core.apptext.AppTextViewModel_HiltModules;
import com.alsario.phone.presentation.MainViewModel_HiltModules;
import com.alsario.phone.presentation.ads.AdsHostViewModel_HiltModules;
import com.alsario.phone.presentation.branding.BrandingViewModel_HiltModules;
import com.alsario.phone.presentation.broadcast.BroadcastViewModel_HiltModules;
import com.alsario.phone.presentation.components.ReportIssueViewModel_HiltModules;
import com.alsario.phone.presentation.purchase.TitlePurchaseViewModel_HiltModules;
import com.alsario.phone.presentation.screens.auth.CodeLoginViewModel_HiltModules;
import com.alsario.phone.presentation.screens.auth.DeviceManagementViewModel_HiltModules;
import com.alsario.phone.presentation.screens.auth.LoginViewModel_HiltModules;
import com.alsario.phone.presentation.screens.browse.BrowseViewModel_HiltModules;
import com.alsario.phone.presentation.screens.category.CategoryViewModel_HiltModules;
import com.alsario.phone.presentation.screens.channellists.ChannelListsViewModel_HiltModules;
import com.alsario.phone.presentation.screens.detail.DetailViewModel_HiltModules;
import com.alsario.phone.presentation.screens.devicelink.ScanDeviceViewModel_HiltModules;
import com.alsario.phone.presentation.screens.drama.DramaFeedViewModel_HiltModules;
import com.alsario.phone.presentation.screens.events.EventsViewModel_HiltModules;
import com.alsario.phone.presentation.screens.favorites.FavoritesViewModel_HiltModules;
import com.alsario.phone.presentation.screens.home.HomeViewModel_HiltModules;
import com.alsario.phone.presentation.screens.kids.KidsViewModel_HiltModules;
import com.alsario.phone.presentation.screens.library.LibraryViewModel_HiltModules;
import com.alsario.phone.presentation.screens.livetv.EPGViewModel_HiltModules;
import com.alsario.phone.presentation.screens.livetv.LiveTVViewModel_HiltModules;
import com.alsario.phone.presentation.screens.media.MediaViewModel_HiltModules;
import com.alsario.phone.presentation.screens.news.NewsViewModel_HiltModules;
import com.alsario.phone.presentation.screens.notifications.NotificationsViewModel_HiltModules;
import com.alsario.phone.presentation.screens.packages.PackagesViewModel_HiltModules;
import com.alsario.phone.presentation.screens.player.PlayerViewModel_HiltModules;
import com.alsario.phone.presentation.screens.profile.ProfileGateViewModel_HiltModules;
import com.alsario.phone.presentation.screens.profile.ProfileViewModel_HiltModules;
import com.alsario.phone.presentation.screens.search.SearchViewModel_HiltModules;
import com.alsario.phone.presentation.screens.search.UnifiedSearchViewModel_HiltModules;
import com.alsario.phone.presentation.screens.sections.SectionViewModel_HiltModules;
import com.alsario.phone.presentation.screens.series.SeriesDetailViewModel_HiltModules;
import com.alsario.phone.presentation.screens.settings.ProfilesViewModel_HiltModules;
import com.alsario.phone.presentation.screens.settings.SettingsViewModel_HiltModules;
import com.alsario.phone.presentation.screens.setup.SetupWizardGateViewModel_HiltModules;
import com.alsario.phone.presentation.screens.setup.SetupWizardViewModel_HiltModules;
import com.alsario.phone.presentation.screens.splash.SplashViewModel_HiltModules;
import com.alsario.phone.presentation.theme.AppLanguageViewModel_HiltModules;
import com.alsario.phone.presentation.theme.AppThemeViewModel_HiltModules;
import com.alsario.phone.presentation.vpn.SecureAccessGateViewModel_HiltModules;
import com.alsario.phone.presentation.vpn.VpnViewModel_HiltModules;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * All three fields are final and set once in the constructor, so a component never changes which
 * singleton and retained parents it draws on.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {

  /**
   * Parent with the retained scope; it is passed unchanged to every view model and fragment
   * builder this class creates.
   */
  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  /**
   * Root of the graph; like the retained parent, it is forwarded as is to each child builder.
   */
  public final SingletonComponentImpl singletonComponentImpl;

  /**
   * Always points back at this same object, so fragmentComponentBuilder can hand the activity
   * level to children through a field, the same way it hands over the parents.
   */
  public final ActivityComponentImpl activityComponentImpl;

  public ActivityComponentImpl(
      final SingletonComponentImpl singletonComponentImpl,
      final ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    // The self-reference is what fragmentComponentBuilder passes down as the activity component.
    this.activityComponentImpl = this;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Both arguments are built fresh on each call. The key map is rebuilt by getViewModelKeys, and
    // the builder starts with no saved-state handle or lifecycle; Hilt's factory supplies those
    // when it creates a view model. The builder receives only the singleton and retained
    // components, not this one, so view models built through it cannot reach activity-level
    // bindings.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        getViewModelKeys(),
        new ViewModelComponentBuilderImpl(
            singletonComponentImpl, activityRetainedComponentImpl));
  }

  /**
   * Returns one entry per view model that takes part in Hilt injection. Each key is the view
   * model's fully-qualified class name as a string, and each value comes from that view model's
   * KeyModule.provide(). The strings are ordered by simple class name, from AdsHostViewModel to
   * VpnViewModel. The compiler does not check the contents of these strings, so moving or renaming
   * a view model means editing its string by hand.
   */
  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // The expected size is the constant 44, which is the number of entries added below, one per
    // view model; it is checked to be non-negative and presizes the builder. Keep it equal to the
    // count of put calls when the list changes.
    ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(44);
    builder.put("com.alsario.phone.presentation.ads.AdsHostViewModel",
        AdsHostViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.theme.AppLanguageViewModel",
        AppLanguageViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.core.apptext.AppTextViewModel",
        AppTextViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.theme.AppThemeViewModel",
        AppThemeViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.branding.BrandingViewModel",
        BrandingViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.broadcast.BroadcastViewModel",
        BroadcastViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.browse.BrowseViewModel",
        BrowseViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.category.CategoryViewModel",
        CategoryViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.channellists.ChannelListsViewModel",
        ChannelListsViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.auth.CodeLoginViewModel",
        CodeLoginViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.detail.DetailViewModel",
        DetailViewModel_HiltModules.KeyModule.provide());
    // Two view models share the simple name DeviceManagementViewModel, one in screens.auth and one
    // in screens.settings. Their keys differ by package, so both entries exist side by side and
    // neither replaces the other.
    builder.put("com.alsario.phone.presentation.screens.auth.DeviceManagementViewModel",
        DeviceManagementViewModel_HiltModules.KeyModule.provide());
    // The settings variant is written with its full package name because the import of the auth
    // variant already uses the simple name DeviceManagementViewModel_HiltModules.
    builder.put("com.alsario.phone.presentation.screens.settings.DeviceManagementViewModel",
        com.alsario.phone.presentation.screens.settings.DeviceManagementViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.drama.DramaFeedViewModel",
        DramaFeedViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.livetv.EPGViewModel",
        EPGViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.events.EventsViewModel",
        EventsViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.favorites.FavoritesViewModel",
        FavoritesViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.home.HomeViewModel",
        HomeViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.kids.KidsViewModel",
        KidsViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.library.LibraryViewModel",
        LibraryViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.livetv.LiveTVViewModel",
        LiveTVViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.auth.LoginViewModel",
        LoginViewModel_HiltModules.KeyModule.provide());
    // MainViewModel sits directly under presentation rather than under screens, yet it still
    // follows the simple-name order, between LoginViewModel and MediaViewModel.
    builder.put("com.alsario.phone.presentation.MainViewModel",
        MainViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.media.MediaViewModel",
        MediaViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.news.NewsViewModel",
        NewsViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.notifications.NotificationsViewModel",
        NotificationsViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.packages.PackagesViewModel",
        PackagesViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.player.PlayerViewModel",
        PlayerViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.profile.ProfileGateViewModel",
        ProfileGateViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.profile.ProfileViewModel",
        ProfileViewModel_HiltModules.KeyModule.provide());
    // ProfileViewModel sorts before ProfilesViewModel because the uppercase V of ViewModel comes
    // before the lowercase s in character order.
    builder.put("com.alsario.phone.presentation.screens.settings.ProfilesViewModel",
        ProfilesViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.components.ReportIssueViewModel",
        ReportIssueViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.devicelink.ScanDeviceViewModel",
        ScanDeviceViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.search.SearchViewModel",
        SearchViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.sections.SectionViewModel",
        SectionViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.vpn.SecureAccessGateViewModel",
        SecureAccessGateViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.series.SeriesDetailViewModel",
        SeriesDetailViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.settings.SettingsViewModel",
        SettingsViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.setup.SetupWizardGateViewModel",
        SetupWizardGateViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.setup.SetupWizardViewModel",
        SetupWizardViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.splash.SplashViewModel",
        SplashViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.purchase.TitlePurchaseViewModel",
        TitlePurchaseViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.screens.search.UnifiedSearchViewModel",
        UnifiedSearchViewModel_HiltModules.KeyModule.provide());
    builder.put("com.alsario.phone.presentation.vpn.VpnViewModel",
        VpnViewModel_HiltModules.KeyModule.provide());
    // The finished map, still keyed by strings, is taken from the builder only after all 44
    // entries are in.
    ImmutableMap map = builder.buildOrThrow();
    // LazyClassKeyMap wraps the string-keyed map so it can be returned under the Map<Class<?>,
    // Boolean> signature the Hilt interface asks for. A new wrapper is made on every call.
    return LazyClassKeyMap.of(map);
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // Like the factory path above, each call returns a new builder wired only to the singleton and
    // retained components, so two callers never share a saved-state handle or lifecycle through
    // it.
    return new ViewModelComponentBuilderImpl(
            singletonComponentImpl, activityRetainedComponentImpl);
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // The builder's fields are filled after construction, not through its constructor. All three
    // component levels are passed, so a fragment component can reach singleton, retained and
    // activity bindings.
    FragmentComponentBuilderImpl builder = new FragmentComponentBuilderImpl();
    builder.singletonComponentImpl = singletonComponentImpl;
    builder.activityRetainedComponentImpl = activityRetainedComponentImpl;
    builder.activityComponentImpl = activityComponentImpl;
    return builder;
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    // Unlike the fragment builder, this one is created with no component references.
    return new ViewComponentBuilderImpl();
  }
}
