/*
 * Hilt modules that register EPGViewModel as an injectable view model. The key module, installed
 * in the activity-retained component, marks its key as present. The binds module, installed in the
 * view-model component, adds the instance to the ViewModel map.
 */
package com.alsario.phone.presentation.screens.livetv;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

/** Hilt plumbing binding EPGViewModel into the ViewModel map. */
@OriginatingElement(topLevelClass = EPGViewModel.class)
public final class EPGViewModel_HiltModules {
    /**
     * The private constructors stop these holder classes from being instantiated.
     */
    private EPGViewModel_HiltModules() {}

    @InstallIn(value = {ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {}

        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    @InstallIn(value = {ViewModelComponent.class})
    public static abstract class BindsModule {
        private BindsModule() {}

        @HiltViewModelMap
        public abstract ViewModel binds(EPGViewModel epgViewModel);
    }
}
