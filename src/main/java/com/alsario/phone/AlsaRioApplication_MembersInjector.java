/*
 * Fills four fields of a AlsaRioApplication instance from Dagger providers. The constructor and
 * create only capture the providers. injectMembers then resolves the HTTP client, the token
 * manager and the secure-access coordinator right away, in that order. The image loader is handed
 * over as its Provider, so no ImageLoader is built until the application calls get on that field.
 * Each static inject method writes exactly one field, and can be called on its own without the
 * others.
 */
package com.alsario.phone;

import dagger.MembersInjector;

import app.http.HttpClient;

import coil.ImageLoader;

import com.alsario.phone.core.wireguard.SecureAccessCoordinator;
import com.alsario.phone.data.local.datastore.TokenManager;

import javax.inject.Provider;

public final class AlsaRioApplication_MembersInjector implements MembersInjector<AlsaRioApplication> {
  /**
   * Supplies the HttpClient that is written to the field named kitHttpTransport; the field name
   * differs from the type name, so match on the field when renaming.
   */
  private final Provider<HttpClient> kitHttpTransportProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<SecureAccessCoordinator> secureAccessCoordinatorProvider;

  public AlsaRioApplication_MembersInjector(
      Provider<HttpClient> kitHttpTransportProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<SecureAccessCoordinator> secureAccessCoordinatorProvider) {
    this.kitHttpTransportProvider = kitHttpTransportProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.secureAccessCoordinatorProvider = secureAccessCoordinatorProvider;
  }

  public static MembersInjector<AlsaRioApplication> create(
      Provider<HttpClient> kitHttpTransportProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<SecureAccessCoordinator> secureAccessCoordinatorProvider) {
    return new AlsaRioApplication_MembersInjector(kitHttpTransportProvider, imageLoaderProvider, tokenManagerProvider, secureAccessCoordinatorProvider);
  }

  @Override
  public void injectMembers(AlsaRioApplication instance) {
    // Each get here may return a new object unless the binding is scoped, so calling injectMembers
    // twice can replace these fields with different instances.
    injectKitHttpTransport(instance, kitHttpTransportProvider.get());
    // Passes the provider itself rather than a resolved ImageLoader, which keeps image-loader
    // construction out of injection and leaves its timing to the application's later get calls.
    injectImageLoader(instance, imageLoaderProvider);
    injectTokenManager(instance, tokenManagerProvider.get());
    injectSecureAccessCoordinator(instance, secureAccessCoordinatorProvider.get());
  }

  public static void injectKitHttpTransport(AlsaRioApplication instance,
      HttpClient kitHttpTransport) {
    instance.kitHttpTransport = kitHttpTransport;
  }

  /**
   * The parameter is a Provider, so the target field on AlsaRioApplication must also be typed as
   * Provider of ImageLoader for this assignment to compile.
   */
  public static void injectImageLoader(AlsaRioApplication instance,
      Provider<ImageLoader> imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectTokenManager(AlsaRioApplication instance, TokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }

  public static void injectSecureAccessCoordinator(AlsaRioApplication instance,
      SecureAccessCoordinator secureAccessCoordinator) {
    instance.secureAccessCoordinator = secureAccessCoordinator;
  }
}
