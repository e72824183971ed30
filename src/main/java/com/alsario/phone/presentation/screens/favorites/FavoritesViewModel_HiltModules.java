package com.alsario.phone.presentation.screens.favorites;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Registers FavoritesViewModel as a Hilt view model. BindsModule puts the concrete class into the
 * ViewModel map in the view model component. KeyModule adds its key-set entry in the
 * activity-retained component.
 */
@OriginatingElement(
    topLevelClass = FavoritesViewModel.class
)
public final class FavoritesViewModel_HiltModules {
  private FavoritesViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This method is abstract: Hilt supplies the FavoritesViewModel argument, so no body is
     * needed.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(FavoritesViewModel vm);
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
