/*
 * Registers UnifiedSearchViewModel in Hilt's view-model map using the same two-module pattern as
 * the plain search screen. KeyModule, installed in the activity-retained component, adds the class
 * to the key set. BindsModule, installed in the view-model component, binds the instance as a
 * ViewModel. No class here is ever instantiated, because each has only a private constructor.
 */
package com.alsario.phone.presentation.screens.search;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = UnifiedSearchViewModel.class
)
public final class UnifiedSearchViewModel_HiltModules {
    private UnifiedSearchViewModel_HiltModules() {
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
        public abstract ViewModel binds(UnifiedSearchViewModel vm);
    }
}
