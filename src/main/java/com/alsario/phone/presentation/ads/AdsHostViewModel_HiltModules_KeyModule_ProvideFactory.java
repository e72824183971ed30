/*
 * Supplies the key-set entry for AdsHostViewModel as a Dagger Factory. get() and the static
 * provide() both return KeyModule.provide(), and create() hands out one shared instance held in
 * InstanceHolder.
 */
package com.alsario.phone.presentation.ads;

import dagger.internal.Factory;

public final class AdsHostViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdsHostViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return AdsHostViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, so the single instance needs no explicit
     * locking.
     */
    private static final AdsHostViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdsHostViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static AdsHostViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
