/*
 * Registers AppThemeViewModel with Hilt. BindsModule, in ViewModelComponent, binds the class as a
 * ViewModel entry in the map, and KeyModule, in ActivityRetainedComponent, contributes its key to
 * the key set. The private constructor leaves the outer class as a holder only.
 */
package com.alsario.phone.presentation.theme;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AppThemeViewModel.class
)
public final class AppThemeViewModel_HiltModules {
  private AppThemeViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(AppThemeViewModel vm);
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
