/*
 * Builds MediaViewModel instances for Dagger from four providers. get resolves every provider
 * again on each call and passes the results to newInstance, so each call returns a new view model
 * built from whatever the providers supply at that moment. create wraps the providers into a
 * factory. newInstance builds a view model directly from ready values and takes its arguments in
 * the same order.
 */
package com.alsario.phone.presentation.screens.media;

import android.content.Context;

import app.domain.repository.StremioApi;

import com.alsario.phone.data.local.datastore.ContentSourceManager;
import com.alsario.phone.data.repository.ParityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaViewModel_Factory implements Factory<MediaViewModel> {
    private final Provider<Context> contextProvider;

    /**
     * Supplies the StremioApi that newInstance passes on as the content repository argument.
     */
    private final Provider<StremioApi> contentRepositoryProvider;

    private final Provider<ContentSourceManager> contentSourceManagerProvider;

    private final Provider<ParityRepository> parityRepositoryProvider;

    public MediaViewModel_Factory(Provider<Context> contextProvider, Provider<StremioApi> contentRepositoryProvider, Provider<ContentSourceManager> contentSourceManagerProvider, Provider<ParityRepository> parityRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.contentSourceManagerProvider = contentSourceManagerProvider;
        this.parityRepositoryProvider = parityRepositoryProvider;
    }

    @Override
    public MediaViewModel get() {
        // The provider order must match the MediaViewModel constructor order: context, API, source
        // manager, parity repository.
        return newInstance(contextProvider.get(), contentRepositoryProvider.get(), contentSourceManagerProvider.get(), parityRepositoryProvider.get());
    }

    public static MediaViewModel_Factory create(Provider<Context> contextProvider, Provider<StremioApi> contentRepositoryProvider, Provider<ContentSourceManager> contentSourceManagerProvider, Provider<ParityRepository> parityRepositoryProvider) {
        return new MediaViewModel_Factory(contextProvider, contentRepositoryProvider, contentSourceManagerProvider, parityRepositoryProvider);
    }

    public static MediaViewModel newInstance(Context context, StremioApi contentRepository, ContentSourceManager contentSourceManager, ParityRepository parityRepository) {
        return new MediaViewModel(context, contentRepository, contentSourceManager, parityRepository);
    }
}
