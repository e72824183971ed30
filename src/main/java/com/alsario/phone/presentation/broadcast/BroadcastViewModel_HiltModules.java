/*
 * Registers BroadcastViewModel with Hilt's view-model lookup through two nested modules.
 * KeyModule, in the activity-retained component, adds the class to the key set. BindsModule, in
 * the view-model component, maps it to a ViewModel binding. The private constructors keep these
 * classes from being instantiated.
 */
package com.alsario.phone.presentation.broadcast;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = BroadcastViewModel.class
)
public final class BroadcastViewModel_HiltModules {
  private BroadcastViewModel_HiltModules() {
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

    @HiltViewModelMap
    public abstract ViewModel binds(BroadcastViewModel vm);
  }
}
