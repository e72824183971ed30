/*
 * Exposes KeyModule.provide's boolean to the graph as a Factory. The factory holds no state, so
 * create always returns one instance, which the nested holder class builds on first use.
 */
package com.alsario.phone.presentation.screens.channellists;

import dagger.internal.Factory;

public final class ChannelListsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static final class InstanceHolder {
        private static final ChannelListsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChannelListsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static ChannelListsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }

    public static ChannelListsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return ChannelListsViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boxes the always-true result to fit the generic Factory<Boolean> interface.
        return Boolean.valueOf(provide());
    }
}
