/*
 * Exposes the EPG key module's flag as a factory. One shared instance, made lazily through the
 * holder class, returns the boxed result of KeyModule.provide, which is always true.
 */
package com.alsario.phone.presentation.screens.livetv;

public final class EPGViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        /**
         * This object is built on the first use of InstanceHolder, so create always hands back the
         * same object.
         */
        private static final EPGViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EPGViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static EPGViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }

    public EPGViewModel_HiltModules_KeyModule_ProvideFactory() {
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static EPGViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return EPGViewModel_HiltModules.KeyModule.provide();
    }
}
