/*
 * Exposes VpnViewModel's KeyModule.provide as an injector factory. get boxes the boolean result,
 * and create always returns the one shared instance from InstanceHolder.
 */
package com.alsario.phone.presentation.vpn;

import dagger.internal.Factory;

public final class VpnViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VpnViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return VpnViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once on first load of InstanceHolder. The factory holds no fields, so one instance
     * serves every caller.
     */
    private static final VpnViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VpnViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static VpnViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
