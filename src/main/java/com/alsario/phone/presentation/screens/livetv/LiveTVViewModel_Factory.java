/*
 * Builds LiveTVViewModel instances for injection. Each get pulls a Context, a StremioApi, the user
 * preference manager and the parity repository from their providers, and passes them in that order
 * to the constructor.
 */
package com.alsario.phone.presentation.screens.livetv;

import android.content.Context;

import javax.inject.Provider;

import app.domain.repository.StremioApi;
import com.alsario.phone.data.local.datastore.UserPreferencesManager;
import com.alsario.phone.data.repository.ParityRepository;

/** Feeds the Live TV view model its four dependencies. */
public final class LiveTVViewModel_Factory implements dagger.internal.Factory {
    /**
     * Providers are held instead of values, so dependencies are resolved at each get call and not
     * when the factory is created.
     */
    private final Provider<Context> contextProvider;
    private final Provider<StremioApi> contentRepositoryProvider;
    private final Provider<UserPreferencesManager> userPreferencesManagerProvider;
    private final Provider<ParityRepository> parityRepositoryProvider;

    public LiveTVViewModel_Factory(Provider<Context> provider, Provider<StremioApi> provider2, Provider<UserPreferencesManager> provider3, Provider<ParityRepository> provider4) {
        this.contextProvider = provider;
        this.contentRepositoryProvider = provider2;
        this.userPreferencesManagerProvider = provider3;
        this.parityRepositoryProvider = provider4;
    }

    @Override
    public LiveTVViewModel get() {
        // The argument order must match the LiveTVViewModel constructor. The four providers are
        // queried in field order.
        return newInstance(this.contextProvider.get(), this.contentRepositoryProvider.get(), this.userPreferencesManagerProvider.get(), this.parityRepositoryProvider.get());
    }

    public static LiveTVViewModel_Factory create(Provider<Context> provider, Provider<StremioApi> provider2, Provider<UserPreferencesManager> provider3, Provider<ParityRepository> provider4) {
        return new LiveTVViewModel_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Static path for callers that already hold all four dependencies and need no providers.
     */
    public static LiveTVViewModel newInstance(Context context, StremioApi stremioApi, UserPreferencesManager userPreferencesManager, ParityRepository parityRepository) {
        return new LiveTVViewModel(context, stremioApi, userPreferencesManager, parityRepository);
    }
}
