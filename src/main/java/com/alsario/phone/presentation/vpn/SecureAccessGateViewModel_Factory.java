/*
 * Supplies SecureAccessGateViewModel objects to the injector by taking one SecureAccessCoordinator
 * from its provider on each get call and passing it to the constructor through newInstance.
 */
package com.alsario.phone.presentation.vpn;

import dagger.internal.Factory;

import com.alsario.phone.core.wireguard.SecureAccessCoordinator;

import javax.inject.Provider;

public final class SecureAccessGateViewModel_Factory implements Factory {
  private final Provider<SecureAccessCoordinator> coordinatorProvider;

  public SecureAccessGateViewModel_Factory(
      Provider<SecureAccessCoordinator> coordinatorProvider) {
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public SecureAccessGateViewModel get() {
    // A new view model is built on every call, and only the coordinator provider decides whether
    // its instance is shared.
    return newInstance(coordinatorProvider.get());
  }

  public static SecureAccessGateViewModel_Factory create(
      Provider<SecureAccessCoordinator> coordinatorProvider) {
    return new SecureAccessGateViewModel_Factory(coordinatorProvider);
  }

  public static SecureAccessGateViewModel newInstance(SecureAccessCoordinator coordinator) {
    return new SecureAccessGateViewModel(coordinator);
  }
}
