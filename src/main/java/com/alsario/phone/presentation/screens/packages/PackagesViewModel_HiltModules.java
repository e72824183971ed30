/*
 * Registers PackagesViewModel with Hilt. BindsModule, in ViewModelComponent, binds the view model
 * into the Hilt view-model map. KeyModule, in ActivityRetainedComponent, adds its key to the key
 * set. All three classes have private constructors.
 */
package com.alsario.phone.presentation.screens.packages;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PackagesViewModel.class
)
public final class PackagesViewModel_HiltModules {
  private PackagesViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(PackagesViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, and its presence in the key set is what marks the view model as
     * injectable.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
