/*
 * Exposes KeyModule's constant through the factory interface: get() and provide() both delegate to
 * CategoryViewModel_HiltModules.KeyModule.provide, so they always yield true.
 */
package com.alsario.phone.presentation.screens.category;

public final class CategoryViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
    @Override
    public Boolean get() {
        return provide();
    }

    public static CategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return CategoryViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The single instance is created when InstanceHolder is first loaded, so create() always
     * returns that same object.
     */
    public static final class InstanceHolder {
        private static final CategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static CategoryViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
