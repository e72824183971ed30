/*
 * Registers DeviceManagementViewModel with Hilt's view model lookup. BindsModule exposes the view
 * model as a ViewModel in the view-model component, and KeyModule adds its key in the
 * activity-retained component. The outer class only groups the two modules, and its private
 * constructor keeps it from being created.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.lifecycle.ViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = DeviceManagementViewModel.class
)
public final class DeviceManagementViewModel_HiltModules {
  private DeviceManagementViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(DeviceManagementViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true is only the value attached to this view model's entry in the key set; the
     * entry's presence is what registers the class.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
