/*
 * Registers ProfilesViewModel with Hilt's view model lookup in two parts. BindsModule, in the
 * view-model component, maps the concrete class to ViewModel under its class key. KeyModule, in
 * the activity-retained component, adds that key to the key set. The enclosing class only groups
 * them and cannot be instantiated.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.lifecycle.ViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ProfilesViewModel.class
)
public final class ProfilesViewModel_HiltModules {
  private ProfilesViewModel_HiltModules() {
  }

  /**
   * binds is abstract and never called directly; its annotation turns the parameter-to-return
   * shape into a map entry.
   */
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(ProfilesViewModel vm);
  }

  /**
   * provide() always returns true; only the key's presence in the set registers the class.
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
}
