/*
 * Registers LibraryViewModel with Hilt in two halves. BindsModule, installed in
 * ViewModelComponent, binds the view model into the view model map. KeyModule, installed in
 * ActivityRetainedComponent, adds its key to the key set. Both modules and the outer holder have
 * only private constructors.
 */
package com.alsario.phone.presentation.screens.library;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = LibraryViewModel.class
)
public final class LibraryViewModel_HiltModules {
  private LibraryViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(LibraryViewModel vm);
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
