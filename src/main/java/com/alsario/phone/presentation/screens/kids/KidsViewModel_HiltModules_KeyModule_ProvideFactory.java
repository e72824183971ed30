/*
 * Supplies the KidsViewModel key-set entry to the injection graph by delegating to
 * KeyModule.provide, and get returns that result boxed as a Boolean. create always returns the
 * single instance held by InstanceHolder rather than allocating a new one.
 */
package com.alsario.phone.presentation.screens.kids;

import dagger.internal.Factory;

public final class KidsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    public KidsViewModel_HiltModules_KeyModule_ProvideFactory() {
    }

    public static KidsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return KidsViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    public static final class InstanceHolder {

        /**
         * Created when InstanceHolder is first used; JVM class initialization makes this happen
         * once, so create needs no locking.
         */
        private static final KidsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KidsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static KidsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
