/*
 * Registers AppLanguageViewModel with Hilt in the same two-part way. BindsModule, in
 * ViewModelComponent, maps the class to ViewModel, and KeyModule, in ActivityRetainedComponent,
 * adds its key to the key set. The outer class only holds these two modules, so its constructor is
 * private.
 */
package com.alsario.phone.presentation.theme;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AppLanguageViewModel.class
)
public final class AppLanguageViewModel_HiltModules {
  private AppLanguageViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(AppLanguageViewModel vm);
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
}
