/*
 * Builds ScanDeviceViewModel instances for dependency injection. Each call to get pulls a Context
 * and a TvLinkRepository from the two providers and hands them to newInstance, which calls the
 * constructor directly.
 */
package com.alsario.phone.presentation.screens.devicelink;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

import app.domain.repository.TvLinkRepository;

public final class ScanDeviceViewModel_Factory implements Factory<ScanDeviceViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<TvLinkRepository> tvLinkRepositoryProvider;

    public ScanDeviceViewModel_Factory(Provider<Context> provider, Provider<TvLinkRepository> provider2) {
        this.contextProvider = provider;
        this.tvLinkRepositoryProvider = provider2;
    }

    public static ScanDeviceViewModel_Factory create(Provider<Context> provider, Provider<TvLinkRepository> provider2) {
        return new ScanDeviceViewModel_Factory(provider, provider2);
    }

    /**
     * Callers that already hold both dependencies can use this without a factory; it does no
     * caching, so every call returns a new view model.
     */
    public static ScanDeviceViewModel newInstance(Context context, TvLinkRepository tvLinkRepository) {
        return new ScanDeviceViewModel(context, tvLinkRepository);
    }

    @Override
    public ScanDeviceViewModel get() {
        return newInstance(this.contextProvider.get(), this.tvLinkRepositoryProvider.get());
    }
}
