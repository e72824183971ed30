/*
 * Builds SearchViewModel objects for the injection graph from a Context provider and a StremioApi
 * provider. Each get() call pulls a fresh value from both providers and passes them to
 * newInstance. Nothing is cached, so every get() constructs a new view model, and create() only
 * wraps the two providers.
 */
package com.alsario.phone.presentation.screens.search;

import android.content.Context;

import app.domain.repository.StremioApi;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements dagger.internal.Factory {
    private final Provider<Context> contextProvider;

    private final Provider<StremioApi> contentRepositoryProvider;

    public SearchViewModel_Factory(Provider<Context> contextProvider,
            Provider<StremioApi> contentRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    @Override
    public SearchViewModel get() {
        // Context is resolved before the repository, matching the SearchViewModel constructor
        // order used in newInstance.
        return newInstance(contextProvider.get(), contentRepositoryProvider.get());
    }

    public static SearchViewModel_Factory create(Provider<Context> contextProvider,
            Provider<StremioApi> contentRepositoryProvider) {
        return new SearchViewModel_Factory(contextProvider, contentRepositoryProvider);
    }

    public static SearchViewModel newInstance(Context context, StremioApi contentRepository) {
        return new SearchViewModel(context, contentRepository);
    }
}
