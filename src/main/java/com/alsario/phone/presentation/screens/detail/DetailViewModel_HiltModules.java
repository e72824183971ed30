/*
 * Registers DetailViewModel with Hilt's view model machinery through two nested modules.
 * BindsModule, installed in the view model component, binds the concrete class as a ViewModel in
 * the view model map. KeyModule, installed in the activity-retained component, contributes the
 * class's key to the key set.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = DetailViewModel.class
)
public final class DetailViewModel_HiltModules {
  /**
   * Private so that only the nested modules are ever used, never this outer holder.
   */
  private DetailViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(DetailViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of this binding matters to the key set. The value itself is a constant.
      return true;
    }
  }
}
