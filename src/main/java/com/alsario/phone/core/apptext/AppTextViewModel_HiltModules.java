/*
 * Registers AppTextViewModel with Hilt's view model map, using two modules that are only useful
 * together.
 */
package com.alsario.phone.core.apptext;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AppTextViewModel.class
)
public final class AppTextViewModel_HiltModules {
  private AppTextViewModel_HiltModules() {
  }

  /**
   * Installed in the activity-retained component, this module only announces that a map key exists
   * for this view model; the returned boolean carries no data.
   */
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installed in the view model component, this module maps that key to the actual view model
   * instance, so it is created with its injected dependencies.
   */
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(AppTextViewModel vm);
  }
}
