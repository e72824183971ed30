/*
 * Supplies KeyModule's flag through one shared factory. create returns the InstanceHolder
 * singleton, and get boxes the result of KeyModule.provide, which is always true.
 */
package com.alsario.phone.presentation.screens.devicelink;

import dagger.internal.Factory;

public final class ScanDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * INSTANCE is created when this holder class is initialized, which happens once, on the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        private static final ScanDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScanDeviceViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static ScanDeviceViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }

    public static ScanDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return ScanDeviceViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
