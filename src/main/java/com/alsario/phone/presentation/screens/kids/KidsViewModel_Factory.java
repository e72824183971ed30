/*
 * Builds KidsViewModel instances for dependency injection from two providers. get resolves the
 * Context provider first, then the ParityRepository provider, and hands both to newInstance, which
 * calls the constructor directly; create only wraps this class's constructor.
 */
package com.alsario.phone.presentation.screens.kids;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class KidsViewModel_Factory implements Factory {

    private final Provider<Context> contextProvider;
    private final Provider<com.alsario.phone.data.repository.ParityRepository> parityRepositoryProvider;

    public KidsViewModel_Factory(Provider<Context> contextProvider, Provider<com.alsario.phone.data.repository.ParityRepository> parityRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.parityRepositoryProvider = parityRepositoryProvider;
    }

    public static KidsViewModel_Factory create(Provider<Context> context, Provider<com.alsario.phone.data.repository.ParityRepository> parityRepository) {
        return new KidsViewModel_Factory(context, parityRepository);
    }

    public static KidsViewModel newInstance(Context context, com.alsario.phone.data.repository.ParityRepository parityRepository) {
        return new KidsViewModel(context, parityRepository);
    }

    @Override
    public KidsViewModel get() {
        // Both providers are asked again on every call, and each call returns a new view model, so
        // this factory never shares instances.
        return newInstance(contextProvider.get(), parityRepositoryProvider.get());
    }
}
