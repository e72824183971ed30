/*
 * Registers ProfileGateViewModel with Hilt's view-model lookup. BindsModule maps it into the
 * view-model map inside ViewModelComponent, and KeyModule adds its key to the key set in
 * ActivityRetainedComponent.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ProfileGateViewModel.class
)
public final class ProfileGateViewModel_HiltModules {
  /**
   * The private constructors stop these holders from being instantiated; they are used only
   * through their annotations and static or abstract members.
   */
  private ProfileGateViewModel_HiltModules() {}

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @HiltViewModelMap
    public abstract ViewModel binds(ProfileGateViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
