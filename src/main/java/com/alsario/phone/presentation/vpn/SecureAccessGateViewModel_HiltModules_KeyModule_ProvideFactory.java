/*
 * Exposes KeyModule.provide as an injector factory. get boxes the boolean that provide returns,
 * and create always hands back the single instance held by InstanceHolder.
 */
package com.alsario.phone.presentation.vpn;

import dagger.internal.Factory;

public final class SecureAccessGateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SecureAccessGateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return SecureAccessGateViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built once when InstanceHolder is first loaded. The factory carries no state, so every
     * caller can share it.
     */
    private static final SecureAccessGateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecureAccessGateViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SecureAccessGateViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
