/*
 * Registers SplashViewModel with Hilt's view-model map in two halves. BindsModule, installed in
 * the view-model component, binds the concrete class as a ViewModel. KeyModule, installed in the
 * activity-retained component, adds the class's key to the set of known view-model keys.
 */
package com.alsario.phone.presentation.screens.splash;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SplashViewModel.class
)
public final class SplashViewModel_HiltModules {
  /**
   * The outer class only holds the two nested modules, so its private constructor keeps it from
   * being created.
   */
  private SplashViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(SplashViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      
      // The KeySet annotation is what records the key, and the provide factory returns this
      // constant true.
      return true;
    }
  }
}
