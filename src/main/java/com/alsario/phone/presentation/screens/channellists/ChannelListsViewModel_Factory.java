/*
 * Builds ChannelListsViewModel for Hilt's dependency graph from three providers: a Context, a
 * ParityRepository and a StremioApi. create wraps the providers once, and get resolves all three
 * again on every call. newInstance builds the view model directly from values that are already
 * resolved.
 */
package com.alsario.phone.presentation.screens.channellists;

import android.content.Context;

import com.alsario.phone.data.repository.ParityRepository;
import app.domain.repository.StremioApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelListsViewModel_Factory implements Factory<ChannelListsViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<ParityRepository> parityRepositoryProvider;
    /**
     * Holds the StremioApi, which reaches the constructor as its third argument,
     * contentRepository.
     */
    private final Provider<StremioApi> contentRepositoryProvider;

    public ChannelListsViewModel_Factory(Provider<Context> contextProvider, Provider<ParityRepository> parityRepositoryProvider, Provider<StremioApi> contentRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.parityRepositoryProvider = parityRepositoryProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    @Override
    public ChannelListsViewModel get() {
        return newInstance(this.contextProvider.get(), this.parityRepositoryProvider.get(), this.contentRepositoryProvider.get());
    }

    public static ChannelListsViewModel_Factory create(Provider<Context> contextProvider, Provider<ParityRepository> parityRepositoryProvider, Provider<StremioApi> contentRepositoryProvider) {
        return new ChannelListsViewModel_Factory(contextProvider, parityRepositoryProvider, contentRepositoryProvider);
    }

    public static ChannelListsViewModel newInstance(Context context, ParityRepository parityRepository, StremioApi contentRepository) {
        return new ChannelListsViewModel(context, parityRepository, contentRepository);
    }
}
