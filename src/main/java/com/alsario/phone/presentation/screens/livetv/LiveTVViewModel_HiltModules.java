/*
 * Hilt modules that register LiveTVViewModel as an injectable view model. The key module,
 * installed in the activity-retained component, marks its key in the key set. The binds module,
 * installed in the view-model component, puts the instance into the ViewModel map.
 */
package com.alsario.phone.presentation.screens.livetv;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

/** Hilt plumbing binding LiveTVViewModel into the ViewModel map. */
@OriginatingElement(topLevelClass = LiveTVViewModel.class)
public final class LiveTVViewModel_HiltModules {
    private LiveTVViewModel_HiltModules() {}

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

        // Dagger treats this abstract method as a binding, so no body is written. The argument is
        // exposed as a ViewModel.
        @HiltViewModelMap
        public abstract ViewModel binds(LiveTVViewModel liveTVViewModel);
    }
}
