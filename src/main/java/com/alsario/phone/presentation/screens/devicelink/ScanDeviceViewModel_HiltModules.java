/*
 * Registers ScanDeviceViewModel with Hilt's view-model map in two parts. BindsModule is installed
 * in the view-model component and binds the class as a ViewModel. KeyModule is installed in the
 * activity-retained component and marks the class's key as present by returning true.
 */
package com.alsario.phone.presentation.screens.devicelink;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = ScanDeviceViewModel.class)
public final class ScanDeviceViewModel_HiltModules {
    @InstallIn({ViewModelComponent.class})
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(ScanDeviceViewModel scanDeviceViewModel);
    }

    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    /**
     * The private constructor keeps the outer holder from being instantiated.
     */
    private ScanDeviceViewModel_HiltModules() {
    }
}
