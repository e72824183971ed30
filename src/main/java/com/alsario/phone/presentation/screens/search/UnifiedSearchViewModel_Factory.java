/*
 * Constructs UnifiedSearchViewModel objects for the injection graph from three providers: Context,
 * ParityRepository and StremioApi. get() resolves each provider in that order on every call and
 * hands the results to newInstance, so each request yields a new view model. create() merely wraps
 * the providers and performs no lookups of its own.
 */
package com.alsario.phone.presentation.screens.search;

import android.content.Context;

import app.domain.repository.StremioApi;
import com.alsario.phone.data.repository.ParityRepository;

import javax.inject.Provider;

public final class UnifiedSearchViewModel_Factory implements dagger.internal.Factory {
    private final Provider<Context> contextProvider;

    private final Provider<ParityRepository> parityRepositoryProvider;

    private final Provider<StremioApi> contentRepositoryProvider;

    public UnifiedSearchViewModel_Factory(Provider<Context> contextProvider,
            Provider<ParityRepository> parityRepositoryProvider,
            Provider<StremioApi> contentRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.parityRepositoryProvider = parityRepositoryProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    @Override
    public UnifiedSearchViewModel get() {
        return newInstance(contextProvider.get(), parityRepositoryProvider.get(), contentRepositoryProvider.get());
    }

    public static UnifiedSearchViewModel_Factory create(Provider<Context> contextProvider,
            Provider<ParityRepository> parityRepositoryProvider,
            Provider<StremioApi> contentRepositoryProvider) {
        return new UnifiedSearchViewModel_Factory(contextProvider, parityRepositoryProvider, contentRepositoryProvider);
    }

    /**
     * Direct construction path that takes no providers. The parameter order must match the
     * UnifiedSearchViewModel constructor: context, then parity repository, then the StremioApi
     * named contentRepository.
     */
    public static UnifiedSearchViewModel newInstance(Context context, ParityRepository parityRepository,
            StremioApi contentRepository) {
        return new UnifiedSearchViewModel(context, parityRepository, contentRepository);
    }
}
