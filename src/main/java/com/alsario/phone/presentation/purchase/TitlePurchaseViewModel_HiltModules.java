/*
 * Registers TitlePurchaseViewModel with Hilt's view model support through two nested modules, one
 * contributing its key and one binding it into the ViewModel map. The private constructors keep
 * the outer class and both modules from being instantiated elsewhere.
 */
package com.alsario.phone.presentation.purchase;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = TitlePurchaseViewModel.class
)
public final class TitlePurchaseViewModel_HiltModules {
  private TitlePurchaseViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the key to the HiltViewModelMap key set in the activity-retained component; the
     * returned true serves only as a marker.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into the ViewModel map of the view model component.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(TitlePurchaseViewModel vm);
  }
}
