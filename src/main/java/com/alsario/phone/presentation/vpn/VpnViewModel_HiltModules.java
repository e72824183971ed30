/*
 * Registers VpnViewModel with Hilt's view-model lookup. BindsModule binds it as a ViewModel inside
 * the view-model component. KeyModule, in the activity-retained component, contributes its entry
 * to the key set of injectable view models.
 */
package com.alsario.phone.presentation.vpn;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
  topLevelClass = VpnViewModel.class
)
public final class VpnViewModel_HiltModules {
  private VpnViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(VpnViewModel vm);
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
