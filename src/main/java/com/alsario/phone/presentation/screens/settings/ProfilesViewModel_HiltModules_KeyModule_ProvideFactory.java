/*
 * Exposes KeyModule.provide() as a Factory<Boolean>, so the key-set entry can be requested like
 * any other binding. get() boxes the always-true result, and create() returns the single instance
 * from InstanceHolder instead of allocating a new one.
 */
package com.alsario.phone.presentation.screens.settings;

import dagger.internal.Factory;

public final class ProfilesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfilesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return ProfilesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when InstanceHolder is first initialised, which the JVM does once, so every
   * create() call returns the same object.
   */
  public static final class InstanceHolder {
    private static final ProfilesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfilesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ProfilesViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }
}
