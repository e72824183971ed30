/*
 * Builds EPGViewModel instances for injection. Each get pulls a Context and a StremioApi from
 * their providers and passes them to the constructor.
 */
package com.alsario.phone.presentation.screens.livetv;

import android.content.Context;

import javax.inject.Provider;

import app.domain.repository.StremioApi;

/** Feeds the EPG view model its two dependencies. */
public final class EPGViewModel_Factory implements dagger.internal.Factory {
    private final Provider<Context> contextProvider;
    private final Provider<StremioApi> contentRepositoryProvider;

    public EPGViewModel_Factory(Provider<Context> provider, Provider<StremioApi> provider2) {
        this.contextProvider = provider;
        this.contentRepositoryProvider = provider2;
    }

    @Override
    public EPGViewModel get() {
        // Both providers are asked again on every call, and a new view model is constructed each
        // time. Nothing is cached in this factory.
        return newInstance(this.contextProvider.get(), this.contentRepositoryProvider.get());
    }

    public static EPGViewModel_Factory create(Provider<Context> provider, Provider<StremioApi> provider2) {
        return new EPGViewModel_Factory(provider, provider2);
    }

    public static EPGViewModel newInstance(Context context, StremioApi stremioApi) {
        return new EPGViewModel(context, stremioApi);
    }
}
