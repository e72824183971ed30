/*
 * Registers SetupWizardGateViewModel with Hilt's view model lookup in two parts. BindsModule,
 * installed in ViewModelComponent, binds the view model into the map of ViewModel instances.
 * KeyModule, installed in ActivityRetainedComponent, adds its key to the key set.
 */
package com.alsario.phone.presentation.screens.setup;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

// Hilt modules that register SetupWizardGateViewModel in the view model map.
@OriginatingElement(
    topLevelClass = SetupWizardGateViewModel.class
)
public final class SetupWizardGateViewModel_HiltModules {
  /**
   * Private constructors stop these holders from being instantiated, so they are used only through
   * their annotations and static or abstract members.
   */
  private SetupWizardGateViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(SetupWizardGateViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always returns true, so the key-set entry carries a constant value.
      return true;
    }
  }
}
