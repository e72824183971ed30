/*
 * Creates BrowseViewModel instances for dependency injection from five providers. Each get call
 * asks every provider for a value and passes the five results in a fixed order to the view model's
 * constructor. The static create and newInstance let generated code build the factory or the view
 * model directly.
 */
package com.alsario.phone.presentation.screens.browse;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import app.domain.repository.StremioApi;
import app.domain.repository.ProfileRepository;

import com.alsario.phone.domain.usecase.profile.VerifyAdultPinUseCase;

import session.AdultUnlockSession;

public final class BrowseViewModel_Factory implements Factory {
    private final Provider<Context> contextProvider;
    /**
     * Despite its name, this provider supplies the StremioApi passed as the second constructor
     * argument.
     */
    private final Provider<StremioApi> contentRepositoryProvider;
    private final Provider<AdultUnlockSession> adultUnlockSessionProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;
    private final Provider<VerifyAdultPinUseCase> verifyAdultPinUseCaseProvider;

    /**
     * The parameter order here and in create and newInstance is context, API, profile repository,
     * PIN use case, unlock session; the fields are declared in a different order, so callers must
     * follow the parameter list.
     */
    public BrowseViewModel_Factory(Provider<Context> contextProvider, Provider<StremioApi> contentRepositoryProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<VerifyAdultPinUseCase> verifyAdultPinUseCaseProvider, Provider<AdultUnlockSession> adultUnlockSessionProvider) {
        this.contextProvider = contextProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.verifyAdultPinUseCaseProvider = verifyAdultPinUseCaseProvider;
        this.adultUnlockSessionProvider = adultUnlockSessionProvider;
    }

    public static BrowseViewModel_Factory create(Provider<Context> provider, Provider<StremioApi> provider1, Provider<ProfileRepository> provider2, Provider<VerifyAdultPinUseCase> provider3, Provider<AdultUnlockSession> provider4) {
        return new BrowseViewModel_Factory(provider, provider1, provider2, provider3, provider4);
    }

    /**
     * Builds a view model from ready values with no providers involved, passing them in the same
     * order the constructor takes.
     */
    public static BrowseViewModel newInstance(Context context, StremioApi stremioApi, ProfileRepository profileRepository, VerifyAdultPinUseCase verifyAdultPinUseCase, AdultUnlockSession adultUnlockSession) {
        return new BrowseViewModel(context, stremioApi, profileRepository, verifyAdultPinUseCase, adultUnlockSession);
    }

    @Override
    public BrowseViewModel get() {
        // Every call queries all five providers again and returns a new BrowseViewModel; whether
        // the dependencies are shared depends on how each provider is scoped.
        return newInstance(this.contextProvider.get(), this.contentRepositoryProvider.get(), this.profileRepositoryProvider.get(), this.verifyAdultPinUseCaseProvider.get(), this.adultUnlockSessionProvider.get());
    }
}
