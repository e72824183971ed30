/*
 * Exposes KeyModule.provide as a Dagger factory whose get always yields true. The factory holds no
 * state, so create returns one shared instance from InstanceHolder, which the JVM builds once on
 * the first getInstance call.
 */
package com.alsario.phone.core.apptext;

import dagger.internal.Factory;

public final class AppTextViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide into a Boolean.
    return provide();
  }

  public static AppTextViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return AppTextViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final AppTextViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppTextViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static AppTextViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
