/*
 * Builds AdsHostViewModel instances for Dagger. get() asks each of the three providers for a
 * Context, AdsController and AdsRequestBus and hands them to newInstance, which calls the
 * constructor directly. create() only wraps the providers, so no dependency is resolved until
 * get() runs.
 */
package com.alsario.phone.presentation.ads;

import android.content.Context;

import com.alsario.phone.data.ads.AdsController;
import com.alsario.phone.data.ads.AdsRequestBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsHostViewModel_Factory implements Factory<AdsHostViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AdsController> adsControllerProvider;

  private final Provider<AdsRequestBus> adsRequestBusProvider;

  public AdsHostViewModel_Factory(Provider<Context> contextProvider,
      Provider<AdsController> adsControllerProvider, Provider<AdsRequestBus> adsRequestBusProvider) {
    this.contextProvider = contextProvider;
    this.adsControllerProvider = adsControllerProvider;
    this.adsRequestBusProvider = adsRequestBusProvider;
  }

  @Override
  public AdsHostViewModel get() {
    // Nothing is cached here. Every get() builds a new view model and asks each provider again, in
    // constructor order.
    return newInstance(contextProvider.get(), adsControllerProvider.get(), adsRequestBusProvider.get());
  }

  public static AdsHostViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AdsController> adsControllerProvider, Provider<AdsRequestBus> adsRequestBusProvider) {
    return new AdsHostViewModel_Factory(contextProvider, adsControllerProvider, adsRequestBusProvider);
  }

  /**
   * Takes ready-made dependencies, so a view model can be built without going through any
   * provider.
   */
  public static AdsHostViewModel newInstance(Context context, AdsController adsController,
      AdsRequestBus adsRequestBus) {
    return new AdsHostViewModel(context, adsController, adsRequestBus);
  }
}
