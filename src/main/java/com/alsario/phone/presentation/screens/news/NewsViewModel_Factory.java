/*
 * Builds NewsViewModel instances for Dagger from providers of the CMS repository, the parity
 * repository and a context. get fetches each provider again on every call, so every call returns a
 * new view model. create wraps the providers, and newInstance constructs a view model directly
 * from ready values.
 */
package com.alsario.phone.presentation.screens.news;

import android.content.Context;

import app.domain.repository.CmsRepository;

import com.alsario.phone.data.repository.ParityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
    private final Provider<CmsRepository> cmsRepositoryProvider;

    private final Provider<ParityRepository> parityRepositoryProvider;

    private final Provider<Context> contextProvider;

    public NewsViewModel_Factory(Provider<CmsRepository> cmsRepositoryProvider, Provider<ParityRepository> parityRepositoryProvider, Provider<Context> contextProvider) {
        this.cmsRepositoryProvider = cmsRepositoryProvider;
        this.parityRepositoryProvider = parityRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public NewsViewModel get() {
        // The arguments follow the NewsViewModel constructor order, which differs from
        // MediaViewModel's because the context comes last here.
        return newInstance(cmsRepositoryProvider.get(), parityRepositoryProvider.get(), contextProvider.get());
    }

    public static NewsViewModel_Factory create(Provider<CmsRepository> cmsRepositoryProvider, Provider<ParityRepository> parityRepositoryProvider, Provider<Context> contextProvider) {
        return new NewsViewModel_Factory(cmsRepositoryProvider, parityRepositoryProvider, contextProvider);
    }

    public static NewsViewModel newInstance(CmsRepository cmsRepository, ParityRepository parityRepository, Context context) {
        return new NewsViewModel(cmsRepository, parityRepository, context);
    }
}
