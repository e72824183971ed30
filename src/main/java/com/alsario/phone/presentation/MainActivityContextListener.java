/*
 * Carries out MainActivity's field injection once its context is available. HiltMainActivity
 * registers this listener in its constructor; onContextAvailable sets the activity's injected
 * flag, gets the activity's component, takes the singleton component from it, and passes that
 * component's provider values to MainActivity_MembersInjector's static setters.
 */
package com.alsario.phone.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;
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

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityContextListener implements OnContextAvailableListener {
  public final MainActivity activity;

  @Override
  public final void onContextAvailable(Context arg0) {
    // Returning early when the flag is set stops a later callback from fetching and reassigning
    // every dependency again.
    if (activity.injected) {
      return;
    }
    else {
      // The flag is set before any provider runs, so if one throws partway through, later
      // callbacks still skip injection.
      activity.injected = true;
      // generatedComponent() creates the component manager lazily through
      // HiltMainActivity.componentManager(); the two casts expect that component to be an
      // ActivityComponentImpl that is also a MainActivityEntryPoint.
      MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) activity.generatedComponent();
      MainActivity target = UnsafeCasts.<MainActivity>unsafeCast(activity);
      SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) entryPoint).singletonComponentImpl;
      // Each get() result is cast to the setter's parameter type, and the setters run in the same
      // order as injectMembers.
      MainActivity_MembersInjector.injectTokenManager(target,
          (TokenManager) singletonComponent.tokenManagerProvider.get());
      MainActivity_MembersInjector.injectAdsController(target,
          (AdsController) singletonComponent.adsControllerProvider.get());
      MainActivity_MembersInjector.injectAdsRequestBus(target,
          (AdsRequestBus) singletonComponent.adsRequestBusProvider.get());
      MainActivity_MembersInjector.injectPlayerManager(target,
          (ExoPlayerManager) singletonComponent.playerManagerProvider.get());
      MainActivity_MembersInjector.injectMpvPlayerManager(target,
          (MpvPlayerManager) singletonComponent.mpvPlayerManagerProvider.get());
      MainActivity_MembersInjector.injectUpdateManager(target,
          (UpdateManager) singletonComponent.updateManagerProvider.get());
      MainActivity_MembersInjector.injectVpnController(target,
          (VpnController) singletonComponent.vpnControllerProvider.get());
      MainActivity_MembersInjector.injectWireguardController(target,
          (WireguardController) singletonComponent.wireguardControllerProvider.get());
      MainActivity_MembersInjector.injectApiService(target,
          (ApiService) singletonComponent.apiServiceProvider.get());
      MainActivity_MembersInjector.injectSecureAccessCoordinator(target,
          (SecureAccessCoordinator) singletonComponent.secureAccessCoordinatorProvider.get());
      MainActivity_MembersInjector.injectPushRegistrar(target,
          (PushRegistrar) singletonComponent.pushRegistrarProvider.get());
      return;
    }
  }

  public MainActivityContextListener(MainActivity arg0) {
    this.activity = arg0;
  }
}
