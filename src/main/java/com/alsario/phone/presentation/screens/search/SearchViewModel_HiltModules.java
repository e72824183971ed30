/*
 * Registers SearchViewModel in Hilt's view-model map through two nested modules. KeyModule is
 * installed in the activity-retained component and contributes the class to the key set.
 * BindsModule is installed in the view-model component and binds the concrete instance as a
 * ViewModel. The outer class and both modules have private constructors and are never
 * instantiated.
 */
package com.alsario.phone.presentation.screens.search;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SearchViewModel.class
)
public final class SearchViewModel_HiltModules {
    private SearchViewModel_HiltModules() {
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
        public abstract ViewModel binds(SearchViewModel vm);
    }
}
