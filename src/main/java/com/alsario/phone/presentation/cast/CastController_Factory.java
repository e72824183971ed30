/*
 * Builds CastController from a CastAvailability that is resolved through the provider on each
 * get(). Through that provider, the availability is built before the controller that depends on
 * it.
 */
package com.alsario.phone.presentation.cast;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastController_Factory implements Factory {
  private final Provider<CastAvailability> availabilityProvider;

  public CastController_Factory(Provider<CastAvailability> availabilityProvider) {
    this.availabilityProvider = availabilityProvider;
  }

  @Override
  public CastController get() {
    return newInstance(availabilityProvider.get());
  }

  public static CastController_Factory create(Provider<CastAvailability> availabilityProvider) {
    return new CastController_Factory(availabilityProvider);
  }

  public static CastController newInstance(CastAvailability availability) {
    return new CastController(availability);
  }
}
