/*
 * Exposes KeyModule.provide() to the injector as a Factory<Boolean>. Both get() and the static
 * provide() delegate to KeyModule.provide(), so the value is always true. create() returns one
 * shared instance held in InstanceHolder, which the JVM builds the first time that holder class is
 * used.
 */
package com.alsario.phone.presentation.screens.drama;

import dagger.internal.Factory;

public final class DramaFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DramaFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DramaFeedViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final DramaFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DramaFeedViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static DramaFeedViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
