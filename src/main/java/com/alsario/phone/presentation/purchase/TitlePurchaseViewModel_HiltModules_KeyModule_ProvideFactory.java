/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean that always yields true, and hands out
 * one shared instance through a holder class.
 */
package com.alsario.phone.presentation.purchase;

public final class TitlePurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TitlePurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return TitlePurchaseViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created when InstanceHolder is first initialised, which happens on the first
   * create call rather than when the outer class loads.
   */
  public static final class InstanceHolder {
    private static final TitlePurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TitlePurchaseViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static TitlePurchaseViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
