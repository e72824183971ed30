/*
 * Registers BrowseViewModel with Hilt's view model support through two nested modules.
 * BindsModule, installed in ViewModelComponent, adds the view model to Hilt's view model map.
 * KeyModule, installed in ActivityRetainedComponent, contributes a key-set entry for the class.
 * Private constructors keep all three classes from being instantiated.
 */
package com.alsario.phone.presentation.screens.browse;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = BrowseViewModel.class)
public final class BrowseViewModel_HiltModules {
    private BrowseViewModel_HiltModules() {
    }

    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(BrowseViewModel browseViewModel);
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
