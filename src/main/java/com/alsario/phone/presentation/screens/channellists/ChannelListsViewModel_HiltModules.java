/*
 * Registers ChannelListsViewModel with Hilt. BindsModule, installed in ViewModelComponent, binds
 * it into the Hilt view-model map. KeyModule, installed in ActivityRetainedComponent, adds its key
 * to the view-model key set. Both outer classes have private constructors.
 */
package com.alsario.phone.presentation.screens.channellists;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = ChannelListsViewModel.class)
public final class ChannelListsViewModel_HiltModules {
    private ChannelListsViewModel_HiltModules() {
    }

    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(ChannelListsViewModel channelListsViewModel);
    }

    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Always true; the KeySet annotation, not this value, is what places the key in the
            // set.
            return true;
        }
    }
}
