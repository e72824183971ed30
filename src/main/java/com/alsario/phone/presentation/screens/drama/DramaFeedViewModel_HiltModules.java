/*
 * Registers DramaFeedViewModel with Hilt's view model lookup through two nested modules.
 * BindsModule, installed in ViewModelComponent, binds the view model as a ViewModel in the
 * HiltViewModelMap. KeyModule, installed in ActivityRetainedComponent, adds the view model's key
 * to the map's key set by providing true. Private constructors keep all three classes from being
 * instantiated.
 */
package com.alsario.phone.presentation.screens.drama;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = DramaFeedViewModel.class
)
public final class DramaFeedViewModel_HiltModules {
  private DramaFeedViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(DramaFeedViewModel vm);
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
