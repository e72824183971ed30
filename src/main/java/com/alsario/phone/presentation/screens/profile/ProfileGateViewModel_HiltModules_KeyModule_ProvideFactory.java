/*
 * Supplies the Boolean marker from ProfileGateViewModel_HiltModules.KeyModule through Dagger's
 * Factory interface. get and provide both delegate there, so they always return true.
 */
package com.alsario.phone.presentation.screens.profile;

import dagger.internal.Factory;

public final class ProfileGateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileGateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return ProfileGateViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder creates the single factory instance when it is first used, so create returns
   * that same object every time.
   */
  public static final class InstanceHolder {
    private static final ProfileGateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileGateViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static ProfileGateViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
