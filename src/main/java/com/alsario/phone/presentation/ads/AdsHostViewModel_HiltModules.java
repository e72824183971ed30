/*
 * Registers AdsHostViewModel with Hilt's view-model lookup. BindsModule is installed in the
 * view-model component and binds the concrete class into the ViewModel map. KeyModule is installed
 * in the activity-retained component and adds the class's key to the key set. The outer class only
 * groups the two modules and cannot be instantiated.
 */
package com.alsario.phone.presentation.ads;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AdsHostViewModel.class
)
public final class AdsHostViewModel_HiltModules {
  private AdsHostViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(AdsHostViewModel vm);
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
