/*
 * Supplies SecureAccessCoordinator instances for Dagger by combining an ApiService and a
 * WireguardController. get() resolves both providers in argument order and passes the values
 * to newInstance, which calls the constructor. create only wraps the providers.
 */
package com.alsario.phone.core.wireguard;

import dagger.internal.Factory;

import data.remote.api.ApiService;

import javax.inject.Provider;

public final class SecureAccessCoordinator_Factory implements Factory<SecureAccessCoordinator> {
  private final Provider<ApiService> apiProvider;

  private final Provider<WireguardController> tunnelControllerProvider;

  public SecureAccessCoordinator_Factory(Provider<ApiService> apiProvider,
      Provider<WireguardController> tunnelControllerProvider) {
    this.apiProvider = apiProvider;
    this.tunnelControllerProvider = tunnelControllerProvider;
  }

  @Override
  public SecureAccessCoordinator get() {
    // The tunnel controller comes from its own provider, so whether this coordinator shares a
    // controller with other consumers depends on that provider's binding, not on this factory.
    return newInstance(apiProvider.get(), tunnelControllerProvider.get());
  }

  public static SecureAccessCoordinator_Factory create(Provider<ApiService> apiProvider,
      Provider<WireguardController> tunnelControllerProvider) {
    return new SecureAccessCoordinator_Factory(apiProvider, tunnelControllerProvider);
  }

  public static SecureAccessCoordinator newInstance(ApiService api,
      WireguardController tunnelController) {
    return new SecureAccessCoordinator(api, tunnelController);
  }
}
