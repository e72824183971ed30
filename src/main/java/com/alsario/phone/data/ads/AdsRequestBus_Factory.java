/*
 * Supplies AdsRequestBus instances for Dagger: get() takes an AdsController from the stored
 * provider and newInstance wraps it in a new bus. The controller must therefore be buildable
 * before any bus is.
 */
package com.alsario.phone.data.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsRequestBus_Factory implements Factory<AdsRequestBus> {
  private final Provider<AdsController> adsControllerProvider;

  public AdsRequestBus_Factory(Provider<AdsController> adsControllerProvider) {
    this.adsControllerProvider = adsControllerProvider;
  }

  @Override
  public AdsRequestBus get() {
    return newInstance(adsControllerProvider.get());
  }

  public static AdsRequestBus_Factory create(Provider<AdsController> adsControllerProvider) {
    return new AdsRequestBus_Factory(adsControllerProvider);
  }

  public static AdsRequestBus newInstance(AdsController adsController) {
    return new AdsRequestBus(adsController);
  }
}
