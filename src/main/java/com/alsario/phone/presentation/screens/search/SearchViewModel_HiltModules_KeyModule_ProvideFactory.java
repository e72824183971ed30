/*
 * Exposes KeyModule.provide() as a factory: the static provide() and the instance get() both
 * delegate to it, so get() always yields true boxed as a Boolean. create() returns the single
 * instance held by InstanceHolder, which is built when that nested class is first loaded.
 */
package com.alsario.phone.presentation.screens.search;

public final class SearchViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
    public static SearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.create();
    }

    public static boolean provide() {
        return SearchViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    public static final class InstanceHolder {
        private static final SearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static SearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
            return INSTANCE;
        }
    }
}
