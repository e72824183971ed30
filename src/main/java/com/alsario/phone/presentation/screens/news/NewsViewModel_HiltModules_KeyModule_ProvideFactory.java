/*
 * Exposes KeyModule.provide as a Dagger factory backed by one shared instance. create returns that
 * instance from a holder class, which the JVM initializes only on first use. get boxes the boolean
 * that provide forwards.
 */
package com.alsario.phone.presentation.screens.news;

import dagger.internal.Factory;

public final class NewsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public Boolean get() {
        return provide();
    }

    public static NewsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static boolean provide() {
        return NewsViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        private static final NewsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}

        public static NewsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}
