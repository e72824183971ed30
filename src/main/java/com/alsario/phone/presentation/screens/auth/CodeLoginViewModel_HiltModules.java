/*
 * Registers CodeLoginViewModel with Hilt's view model support in two parts. KeyModule adds its key
 * in the activity-retained component. BindsModule maps the concrete class to ViewModel inside the
 * view model component.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = CodeLoginViewModel.class)
public final class CodeLoginViewModel_HiltModules {
  private CodeLoginViewModel_HiltModules() {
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
     * This binding has no body: Hilt supplies the injected CodeLoginViewModel as this ViewModel
     * map entry.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(CodeLoginViewModel vm);
  }
}
