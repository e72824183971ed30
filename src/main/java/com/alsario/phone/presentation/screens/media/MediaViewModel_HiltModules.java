/*
 * Registers MediaViewModel with Hilt in two parts. KeyModule, installed in the activity-retained
 * component, adds the view model's key to the key set. BindsModule, installed in the view model
 * component, binds the instance into the ViewModel map.
 */
package com.alsario.phone.presentation.screens.media;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = MediaViewModel.class)
public final class MediaViewModel_HiltModules {
    /**
     * The private constructors keep these holders from being instantiated.
     */
    private MediaViewModel_HiltModules() {}

    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {}

        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
        private BindsModule() {}

        @HiltViewModelMap
        public abstract ViewModel binds(MediaViewModel vm);
    }
}
