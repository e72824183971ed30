/*
 * Builds and holds the application-wide table of providers. The constructor creates one provider
 * per numbered binding, a ProviderFactory made from this component and its index and wrapped in
 * DoubleCheck.provider, so each binding is built once and shared; the other components reach
 * shared objects through these fields. Bindings 1 and 13 are first installed as empty
 * DelegateFactory placeholders and get their real providers only after several other providers are
 * created. The remaining methods inject the application and return builders for the retained and
 * service components, which puts a single SingletonComponentImpl at the root of every other
 * component in app.di.
 */
package app.di;

import com.alsario.phone.AlsaRioApplication;
import com.alsario.phone.AlsaRioApplication_MembersInjector;
import com.alsario.phone.core.network.BackendHandler;
import com.alsario.phone.core.wireguard.SecureAccessCoordinator;
import com.alsario.phone.data.local.datastore.TokenManager;
import com.google.common.collect.ImmutableSet;

import app.http.HttpClient;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Set;

public final class SingletonComponentImpl extends SingletonComponentBase {

  /**
   * Placeholder for binding 1. It is created empty in the constructor and filled once, with the
   * provider for index 1, near the middle of construction.
   */
  public final DelegateFactory okHttpClientProvider;

  /**
   * Placeholder for binding 13, filled after providers 22, 21, 24, 23, 26, 25 and 14 have been
   * created.
   */
  public final DelegateFactory userPreferencesManagerProvider;

  /**
   * Each field is named for the binding it provides, the names that ProviderFactory, SwitchingProvider
   * and MainActivityContextListener read: kitHttpTransportProvider is index 0, and the index of
   * each field is the one passed to its ProviderFactory in the constructor.
   */
  public final Provider kitHttpTransportProvider;

  public final Provider httpLoggingInterceptorProvider;

  public final Provider retryInterceptorProvider;

  public final Provider authInterceptorProvider;

  public final Provider tokenManagerProvider;

  public final Provider dataStoreProvider;

  public final Provider encryptedSecretsStoreProvider;

  public final Provider applicationScopeProvider;

  public final Provider refreshTokenApiProvider;

  public final Provider refreshRetrofitProvider;

  public final Provider refreshOkHttpClientProvider;

  public final Provider dynamicBaseUrlInterceptorProvider;

  public final Provider profileRepositoryProvider;

  public final Provider apiServiceProvider;

  public final Provider retrofitProvider;

  public final Provider gsonProvider;

  public final Provider profileStateManagerProvider;

  public final Provider adultUnlockSessionProvider;

  public final Provider profileLockSignalProvider;

  public final Provider userRepositoryProvider;

  public final Provider contentSourceManagerProvider;

  public final Provider pushRegistrarProvider;

  public final Provider deviceIdentifierManagerProvider;

  public final Provider databaseProvider;

  public final Provider userAgentInterceptorProvider;

  public final Provider errorInterceptorProvider;

  public final Provider acceptLanguageInterceptorProvider;

  public final Provider decryptionInterceptorProvider;

  public final Provider profileIndexInterceptorProvider;

  public final Provider dateSyncInterceptorProvider;

  public final Provider imageLoaderProvider;

  public final Provider imageOkHttpClientProvider;

  public final Provider secureAccessCoordinatorProvider;

  public final Provider wireguardControllerProvider;

  public final Provider adsControllerProvider;

  public final Provider adsRepositoryProvider;

  public final Provider adsFrequencyStoreProvider;

  public final Provider adsRequestBusProvider;

  public final Provider playerManagerProvider;

  public final Provider streamUrlRewriterCacheProvider;

  public final Provider mpvPlayerManagerProvider;

  public final Provider updateManagerProvider;

  public final Provider vpnControllerProvider;

  public final Provider cmsRepositoryProvider;

  public final Provider appTextManagerProvider;

  public final Provider appThemeManagerProvider;

  public final Provider appBrandingManagerProvider;

  public final Provider broadcastRepositoryProvider;

  public final Provider broadcastDismissDataStoreProvider;

  public final Provider stremioApiProvider;

  public final Provider contentRepositoryProvider;

  public final Provider xtreamContentRepositoryProvider;

  public final Provider xtreamClientProvider;

  public final Provider parityRepositoryProvider;

  public final Provider authRepositoryProvider;

  public final Provider backendHandlerProvider;

  public final Provider planRepositoryProvider;

  public final Provider notificationsBadgeStateProvider;

  public final Provider notificationsRepositoryProvider;

  public final Provider errorMessagesProvider;

  public final Provider packageRepositoryProvider;

  public final Provider castControllerProvider;

  public final Provider castAvailabilityProvider;

  public final Provider subscriptionRepositoryProvider;

  public final Provider vpnSettingsDataStoreProvider;

  public final Provider vpnPolicyManagerProvider;

  /**
   * Stored as received; it is the only input the constructor takes, apart from this component
   * itself.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Self-reference passed to every provider in place of this.
   */
  public final SingletonComponentImpl singletonComponentImpl;

  /**
   * Bindings 25 and 63, made like the others: DoubleCheck.provider wrappers around a ProviderFactory
   * for the same index.
   */
  public final Provider playbackRepositoryProvider;

  public final Provider assetRepositoryProvider;

  public SingletonComponentImpl(final ApplicationContextModule applicationContextModuleParam) {
    // The self-reference is assigned first because every provider creation below passes
    // singletonComponentImpl, which would still be null otherwise.
    this.singletonComponentImpl = this;
    this.applicationContextModule = applicationContextModuleParam;
    // The creation order is not numeric (8 before 5, and 17 before 16 before 15). Keep it when
    // adding bindings, because the two placeholders are created before particular providers and
    // filled after them.
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 2));
    this.retryInterceptorProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 3));
    this.dataStoreProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 6));
    this.encryptedSecretsStoreProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 7));
    this.applicationScopeProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 8));
    this.tokenManagerProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 5));
    // okHttpClientProvider is created here but filled only later, after providers 17 through 32 and
    // several lower indexes are in place.
    this.okHttpClientProvider = new DelegateFactory();
    this.gsonProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 17));
    this.retrofitProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 16));
    this.apiServiceProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 15));
    this.profileStateManagerProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 18));
    this.adultUnlockSessionProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 19));
    this.profileLockSignalProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 20));
    // userPreferencesManagerProvider is created before providers 22, 21, 24, 23, 26, 25 and 14, and
    // filled right after them.
    this.userPreferencesManagerProvider = new DelegateFactory();
    this.contentSourceManagerProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 22));
    this.userRepositoryProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 21));
    this.deviceIdentifierManagerProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 24));
    this.pushRegistrarProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 23));
    this.databaseProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 26));
    this.playbackRepositoryProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 25));
    this.profileRepositoryProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 14));
    // A local copy of the field is used for the check and the assignment. provider13 is never stored
    // in a field, so binding 13 is reachable only through userPreferencesManagerProvider.
    DelegateFactory delegate13 = this.userPreferencesManagerProvider;
    Provider provider13 = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 13));
    // A delegate may be set only once: setDelegate throws IllegalStateException otherwise.
    // Each placeholder is assigned exactly once in this constructor.
    DelegateFactory.setDelegate(delegate13, provider13);
    // Providers 12, 11, 10, 9 and 4 come after userPreferencesManagerProvider is filled, created in
    // descending order.
    this.dynamicBaseUrlInterceptorProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 12));
    this.userAgentInterceptorProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 27));
    this.errorInterceptorProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 28));
    this.acceptLanguageInterceptorProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 29));
    this.decryptionInterceptorProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 30));
    this.refreshOkHttpClientProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 11));
    this.refreshRetrofitProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 10));
    this.refreshTokenApiProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 9));
    this.authInterceptorProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 4));
    this.profileIndexInterceptorProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 31));
    this.dateSyncInterceptorProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 32));
    // Same pattern as userPreferencesManagerProvider: once this assignment is done, binding 1 is
    // reachable only through okHttpClientProvider.
    DelegateFactory delegate1 = this.okHttpClientProvider;
    Provider provider1 = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 1));
    // A delegate may be set only once.
    DelegateFactory.setDelegate(delegate1, provider1);
    // kitHttpTransportProvider is created only after okHttpClientProvider is filled, so it is the
    // first provider made once both placeholders are complete.
    this.kitHttpTransportProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 0));
    this.imageOkHttpClientProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 34));
    this.wireguardControllerProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 36));
    this.secureAccessCoordinatorProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 35));
    this.imageLoaderProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 33));
    this.adsRepositoryProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 38));
    this.adsFrequencyStoreProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 39));
    this.adsControllerProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 37));
    this.adsRequestBusProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 40));
    this.streamUrlRewriterCacheProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 42));
    this.playerManagerProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 41));
    this.mpvPlayerManagerProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 43));
    this.updateManagerProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 44));
    this.vpnControllerProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 45));
    this.cmsRepositoryProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 46));
    this.appTextManagerProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 47));
    this.appThemeManagerProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 48));
    this.appBrandingManagerProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 49));
    this.broadcastRepositoryProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 50));
    this.broadcastDismissDataStoreProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 51));
    this.contentRepositoryProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 53));
    this.xtreamClientProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 55));
    this.xtreamContentRepositoryProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 54));
    this.stremioApiProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 52));
    this.parityRepositoryProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 56));
    this.authRepositoryProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 57));
    this.backendHandlerProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 58));
    this.planRepositoryProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 59));
    this.notificationsRepositoryProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 61));
    this.notificationsBadgeStateProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 60));
    this.errorMessagesProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 62));
    // The second DoubleCheck-wrapped ProviderFactory, created in sequence between providers 62 and
    // 64.
    this.assetRepositoryProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 63));
    this.packageRepositoryProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 64));
    this.castAvailabilityProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 66));
    this.castControllerProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 65));
    this.subscriptionRepositoryProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 67));
    this.vpnSettingsDataStoreProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 68));
    this.vpnPolicyManagerProvider = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 69));
  }

  @Override
  public Set getDisableFragmentGetContextFix() {
    // An empty set means that no binding asks for Hilt's fragment getContext behavior to be
    // disabled.
    return ImmutableSet.of();
  }

  @Override
  public void injectAlsaRioApplication(final AlsaRioApplication instance) {
    AlsaRioApplication_MembersInjector.injectKitHttpTransport(instance,
        (HttpClient) kitHttpTransportProvider.get());
    AlsaRioApplication_MembersInjector.injectImageLoader(instance, imageLoaderProvider);
    AlsaRioApplication_MembersInjector.injectTokenManager(instance,
        (TokenManager) tokenManagerProvider.get());
    AlsaRioApplication_MembersInjector.injectSecureAccessCoordinator(instance,
        (SecureAccessCoordinator) secureAccessCoordinatorProvider.get());
  }

  @Override
  public BackendHandler backendHandler() {
    return (BackendHandler) backendHandlerProvider.get();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Both builders are given this component. A new object is made on each call.
    return new ActivityRetainedComponentBuilderImpl(singletonComponentImpl);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilderImpl(singletonComponentImpl);
  }
}
