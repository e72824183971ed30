/*
 * Makes LoginViewModel visible to Hilt's view model factory. KeyModule supplies its key in the
 * activity-retained component. BindsModule, installed in the view model component, binds the class
 * as a ViewModel map entry.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = LoginViewModel.class)
public final class LoginViewModel_HiltModules {
  /**
   * Private: the class only groups its nested modules.
   */
  private LoginViewModel_HiltModules() {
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
     * This method has no implementation: Hilt fills the ViewModel map entry with the injected
     * LoginViewModel.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(LoginViewModel vm);
  }
}
