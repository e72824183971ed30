/*
 * Builds VpnViewModel instances for the injector from seven providers kept in final fields.
 * Nothing is resolved when the factory is built. Each get call asks every provider for a value and
 * passes the results, in constructor order, to newInstance. The static create wraps a set of
 * providers into a factory. newInstance can also be called directly with values that are already
 * resolved, skipping the providers entirely.
 */
package com.alsario.phone.presentation.vpn;

import dagger.internal.Factory;

import android.content.Context;

import app.vpn.VpnController;

import com.alsario.phone.core.vpn.VpnPolicyManager;
import com.alsario.phone.core.wireguard.SecureAccessCoordinator;
import com.alsario.phone.core.wireguard.WireguardController;
import com.alsario.phone.data.local.datastore.VpnSettingsDataStore;

import data.remote.api.ApiService;

import javax.inject.Provider;

public final class VpnViewModel_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<VpnSettingsDataStore> dataStoreProvider;

  private final Provider<VpnController> vpnControllerProvider;

  private final Provider<VpnPolicyManager> policyManagerProvider;

  private final Provider<ApiService> apiProvider;

  private final Provider<WireguardController> wireguardControllerProvider;

  private final Provider<SecureAccessCoordinator> secureAccessCoordinatorProvider;

  /**
   * The constructor only stores the providers, so any costly setup behind a dependency waits until
   * get first runs.
   */
  public VpnViewModel_Factory(Provider<Context> contextProvider,
      Provider<VpnSettingsDataStore> dataStoreProvider,
      Provider<VpnController> vpnControllerProvider,
      Provider<VpnPolicyManager> policyManagerProvider, Provider<ApiService> apiProvider,
      Provider<WireguardController> wireguardControllerProvider,
      Provider<SecureAccessCoordinator> secureAccessCoordinatorProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.vpnControllerProvider = vpnControllerProvider;
    this.policyManagerProvider = policyManagerProvider;
    this.apiProvider = apiProvider;
    this.wireguardControllerProvider = wireguardControllerProvider;
    this.secureAccessCoordinatorProvider = secureAccessCoordinatorProvider;
  }

  @Override
  public VpnViewModel get() {
    // Providers are asked left to right on every call, so each get yields a new VpnViewModel. The
    // provider's own scoping decides whether dependencies such as the controllers or the
    // coordinator are shared between view models.
    return newInstance(contextProvider.get(), dataStoreProvider.get(), vpnControllerProvider.get(), policyManagerProvider.get(), apiProvider.get(), wireguardControllerProvider.get(), secureAccessCoordinatorProvider.get());
  }

  public static VpnViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VpnSettingsDataStore> dataStoreProvider,
      Provider<VpnController> vpnControllerProvider,
      Provider<VpnPolicyManager> policyManagerProvider, Provider<ApiService> apiProvider,
      Provider<WireguardController> wireguardControllerProvider,
      Provider<SecureAccessCoordinator> secureAccessCoordinatorProvider) {
    return new VpnViewModel_Factory(contextProvider, dataStoreProvider, vpnControllerProvider, policyManagerProvider, apiProvider, wireguardControllerProvider, secureAccessCoordinatorProvider);
  }

  public static VpnViewModel newInstance(Context context, VpnSettingsDataStore dataStore,
      VpnController vpnController, VpnPolicyManager policyManager, ApiService api,
      WireguardController wireguardController, SecureAccessCoordinator secureAccessCoordinator) {
    // Arguments go to the constructor in the same order as the parameters, so a change to the
    // VpnViewModel constructor must be matched here, in get and in create.
    return new VpnViewModel(context, dataStore, vpnController, policyManager, api, wireguardController, secureAccessCoordinator);
  }
}
