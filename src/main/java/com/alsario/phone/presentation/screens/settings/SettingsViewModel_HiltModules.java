/*
 * Registers SettingsViewModel with Hilt's ViewModel map. BindsModule is installed in the ViewModel
 * component and binds the view model into that map. KeyModule is installed in the
 * activity-retained component and adds the view model's key to the key set, so the factory knows
 * it may build it.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = SettingsViewModel.class)
public final class SettingsViewModel_HiltModules {
  /**
   * Holder only: the private constructor keeps it from being instantiated.
   */
  private SettingsViewModel_HiltModules() {}

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @HiltViewModelMap
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
