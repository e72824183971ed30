/*
 * Exposes the Live TV key module's flag as a factory. A single shared instance, built lazily
 * through the holder class, returns the boxed result of KeyModule.provide, which is always true.
 */
package com.alsario.phone.presentation.screens.livetv;

public final class LiveTVViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        /**
         * This object is created when InstanceHolder is first touched, so every create call
         * returns the same object.
         */
        private static final LiveTVViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveTVViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static LiveTVViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }

    public LiveTVViewModel_HiltModules_KeyModule_ProvideFactory() {
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static LiveTVViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return LiveTVViewModel_HiltModules.KeyModule.provide();
    }
}
