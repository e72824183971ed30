/*
 * Registers SetupWizardViewModel with Hilt's view model lookup. BindsModule, installed in
 * ViewModelComponent, maps the view model into the ViewModel map. KeyModule, installed in
 * ActivityRetainedComponent, contributes its key through the KeySet annotation.
 */
package com.alsario.phone.presentation.screens.setup;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

// Hilt modules that register SetupWizardViewModel in the view model map.
@OriginatingElement(
    topLevelClass = SetupWizardViewModel.class
)
public final class SetupWizardViewModel_HiltModules {
  /**
   * The outer class and both modules have private constructors, so they are never instantiated.
   */
  private SetupWizardViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(SetupWizardViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant true; the method takes no input and has no other outcome.
      return true;
    }
  }
}
