/*
 * Hooks DeviceManagementViewModel into Hilt's view model lookup. KeyModule, installed in the
 * activity-retained component, contributes its key. BindsModule, in the view model component,
 * binds the class into the ViewModel map.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = DeviceManagementViewModel.class)
public final class DeviceManagementViewModel_HiltModules {
  /**
   * The private constructor keeps this a pure namespace for the two nested modules.
   */
  private DeviceManagementViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract and bodiless: Hilt provides the injected DeviceManagementViewModel as the map's
     * ViewModel value.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(DeviceManagementViewModel vm);
  }
}
