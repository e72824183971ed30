/*
 * Fills eleven fields of a MainActivity from providers. The constructor stores one Provider for
 * each dependency, and injectMembers calls get() on each and passes the value to a static setter
 * that assigns the matching activity field directly. The static setters can also be called without
 * an injector object: MainActivityContextListener uses them with values read from the singleton
 * component. The activity fields are written directly, so they must stay visible to this package.
 */
package com.alsario.phone.presentation;

import app.player.MpvPlayerManager;
import app.vpn.VpnController;

import com.alsario.phone.core.wireguard.SecureAccessCoordinator;
import com.alsario.phone.core.wireguard.WireguardController;
import com.alsario.phone.data.ads.AdsController;
import com.alsario.phone.data.ads.AdsRequestBus;
import com.alsario.phone.data.local.datastore.TokenManager;
import com.alsario.phone.data.push.PushRegistrar;
import com.alsario.phone.presentation.player.ExoPlayerManager;
import com.alsario.phone.presentation.update.UpdateManager;

import data.remote.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider field is final and set once in the constructor; the injector never swaps a
   * provider, it only calls get() on it during injection.
   */
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<AdsController> adsControllerProvider;

  private final Provider<AdsRequestBus> adsRequestBusProvider;

  private final Provider<ExoPlayerManager> playerManagerProvider;

  private final Provider<MpvPlayerManager> mpvPlayerManagerProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<VpnController> vpnControllerProvider;

  private final Provider<WireguardController> wireguardControllerProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SecureAccessCoordinator> secureAccessCoordinatorProvider;

  private final Provider<PushRegistrar> pushRegistrarProvider;

  /**
   * Every parameter has a different Provider type argument, so passing arguments in the wrong
   * order fails to compile and cannot quietly send a dependency to the wrong field.
   */
  public MainActivity_MembersInjector(Provider<TokenManager> tokenManagerProvider,
      Provider<AdsController> adsControllerProvider,
      Provider<AdsRequestBus> adsRequestBusProvider,
      Provider<ExoPlayerManager> playerManagerProvider,
      Provider<MpvPlayerManager> mpvPlayerManagerProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<VpnController> vpnControllerProvider,
      Provider<WireguardController> wireguardControllerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SecureAccessCoordinator> secureAccessCoordinatorProvider,
      Provider<PushRegistrar> pushRegistrarProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.adsControllerProvider = adsControllerProvider;
    this.adsRequestBusProvider = adsRequestBusProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.mpvPlayerManagerProvider = mpvPlayerManagerProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.vpnControllerProvider = vpnControllerProvider;
    this.wireguardControllerProvider = wireguardControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.secureAccessCoordinatorProvider = secureAccessCoordinatorProvider;
    this.pushRegistrarProvider = pushRegistrarProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers rely only on injectMembers and
   * not on the static setters of this class.
   */
  public static MembersInjector<MainActivity> create(
      Provider<TokenManager> tokenManagerProvider, Provider<AdsController> adsControllerProvider,
      Provider<AdsRequestBus> adsRequestBusProvider,
      Provider<ExoPlayerManager> playerManagerProvider,
      Provider<MpvPlayerManager> mpvPlayerManagerProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<VpnController> vpnControllerProvider,
      Provider<WireguardController> wireguardControllerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SecureAccessCoordinator> secureAccessCoordinatorProvider,
      Provider<PushRegistrar> pushRegistrarProvider) {
    return new MainActivity_MembersInjector(tokenManagerProvider, adsControllerProvider, adsRequestBusProvider, playerManagerProvider, mpvPlayerManagerProvider, updateManagerProvider, vpnControllerProvider, wireguardControllerProvider, apiServiceProvider, secureAccessCoordinatorProvider, pushRegistrarProvider);
  }

  /**
   * Each call fetches and assigns all eleven dependencies again, in the same order as the
   * constructor parameters; the only once-per-activity check is the injected flag tested in
   * MainActivityContextListener.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectTokenManager(instance, tokenManagerProvider.get());
    injectAdsController(instance, adsControllerProvider.get());
    injectAdsRequestBus(instance, adsRequestBusProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
    injectMpvPlayerManager(instance, mpvPlayerManagerProvider.get());
    injectUpdateManager(instance, updateManagerProvider.get());
    injectVpnController(instance, vpnControllerProvider.get());
    injectWireguardController(instance, wireguardControllerProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectSecureAccessCoordinator(instance, secureAccessCoordinatorProvider.get());
    injectPushRegistrar(instance, pushRegistrarProvider.get());
  }

  /**
   * The setters are static and do no checks, so whatever value is passed, null included, is stored
   * in the field as given.
   */
  public static void injectTokenManager(MainActivity instance, TokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }

  public static void injectAdsController(MainActivity instance, AdsController adsController) {
    instance.adsController = adsController;
  }

  public static void injectAdsRequestBus(MainActivity instance, AdsRequestBus adsRequestBus) {
    instance.adsRequestBus = adsRequestBus;
  }

  /**
   * The playerManager field takes the ExoPlayerManager, while mpvPlayerManager holds a separate
   * MpvPlayerManager; every injection sets both.
   */
  public static void injectPlayerManager(MainActivity instance, ExoPlayerManager playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectMpvPlayerManager(MainActivity instance,
      MpvPlayerManager mpvPlayerManager) {
    instance.mpvPlayerManager = mpvPlayerManager;
  }

  public static void injectUpdateManager(MainActivity instance, UpdateManager updateManager) {
    instance.updateManager = updateManager;
  }

  /**
   * The VPN controller and the WireGuard controller below are separate dependencies with their own
   * fields, and both are always assigned.
   */
  public static void injectVpnController(MainActivity instance, VpnController vpnController) {
    instance.vpnController = vpnController;
  }

  public static void injectWireguardController(MainActivity instance,
      WireguardController wireguardController) {
    instance.wireguardController = wireguardController;
  }

  public static void injectApiService(MainActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * The secure-access coordinator is assigned on its own like the rest; no setter here reads or
   * depends on another injected field.
   */
  public static void injectSecureAccessCoordinator(MainActivity instance,
      SecureAccessCoordinator secureAccessCoordinator) {
    instance.secureAccessCoordinator = secureAccessCoordinator;
  }

  public static void injectPushRegistrar(MainActivity instance, PushRegistrar pushRegistrar) {
    instance.pushRegistrar = pushRegistrar;
  }
}
