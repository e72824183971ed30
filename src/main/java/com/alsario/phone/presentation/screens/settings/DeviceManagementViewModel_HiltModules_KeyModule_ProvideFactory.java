/*
 * Supplies KeyModule's boolean to the injection graph through a Factory. get() boxes the result of
 * provide(), which delegates to KeyModule.provide() and so is always true. create() hands out one
 * shared instance held by InstanceHolder.
 */
package com.alsario.phone.presentation.screens.settings;

import dagger.internal.Factory;

public final class DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return DeviceManagementViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created when InstanceHolder is first initialised, which the JVM does once. As
   * a result, getInstance() returns the same object on every call.
   */
  public static final class InstanceHolder {
    private static final DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static DeviceManagementViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }
}
