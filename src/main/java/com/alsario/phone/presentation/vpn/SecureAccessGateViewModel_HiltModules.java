/*
 * Registers SecureAccessGateViewModel with Hilt's view-model lookup. BindsModule, installed in the
 * view-model component, binds the class as a ViewModel in the HiltViewModelMap multibinding.
 * KeyModule, installed in the activity-retained component, adds its entry to the key set Hilt
 * checks when it looks up injectable view models.
 */
package com.alsario.phone.presentation.vpn;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
  topLevelClass = SecureAccessGateViewModel.class
)
public final class SecureAccessGateViewModel_HiltModules {
  private SecureAccessGateViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(SecureAccessGateViewModel vm);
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
