/*
 * Supplies WireguardController instances for Dagger from a Context provider and an
 * ApiService provider. get() reads both and newInstance constructs the controller, so each get()
 * call yields a fresh controller. The type produced here is one of the two inputs
 * SecureAccessCoordinator_Factory expects.
 */
package com.alsario.phone.core.wireguard;

import dagger.internal.Factory;

import android.content.Context;

import data.remote.api.ApiService;

import javax.inject.Provider;

public final class WireguardController_Factory implements Factory<WireguardController> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiProvider;

  public WireguardController_Factory(Provider<Context> contextProvider,
      Provider<ApiService> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public WireguardController get() {
    return newInstance(contextProvider.get(), apiProvider.get());
  }

  public static WireguardController_Factory create(Provider<Context> contextProvider,
      Provider<ApiService> apiProvider) {
    return new WireguardController_Factory(contextProvider, apiProvider);
  }

  public static WireguardController newInstance(Context context, ApiService api) {
    return new WireguardController(context, api);
  }
}
