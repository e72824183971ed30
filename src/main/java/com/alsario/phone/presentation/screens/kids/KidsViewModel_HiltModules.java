/*
 * Groups the two Hilt modules that register KidsViewModel. KeyModule, installed in the
 * activity-retained component, adds it to the view-model key set; BindsModule, installed in the
 * view-model component, maps it to ViewModel. The outer class only scopes the two and cannot be
 * instantiated.
 */
package com.alsario.phone.presentation.screens.kids;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Records KidsViewModel as the class these modules originate from.
 */
@OriginatingElement(topLevelClass = KidsViewModel.class)
public final class KidsViewModel_HiltModules {

    private KidsViewModel_HiltModules() {
    }

    /**
     * Registers {@link KidsViewModel} in the Hilt view model key set.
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

    /**
     * Binds {@link KidsViewModel} as a {@link ViewModel} in the Hilt view model map.
     */
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {

        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(KidsViewModel kidsViewModel);
    }
}
