/*
 * Factory around UnifiedSearchViewModel_HiltModules.KeyModule.provide(): the static provide() and
 * get() both delegate to it, so get() always returns Boolean true. Every create() call returns the
 * one shared instance that InstanceHolder creates when it is first loaded.
 */
package com.alsario.phone.presentation.screens.search;

public final class UnifiedSearchViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
    public static UnifiedSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.create();
    }

    public static boolean provide() {
        return UnifiedSearchViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    public static final class InstanceHolder {
        private static final UnifiedSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnifiedSearchViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static UnifiedSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
            return INSTANCE;
        }
    }
}
