/*
 * Builds SetupWizardViewModel for the dependency graph from three providers: a ProfileRepository,
 * a SetAdultPinUseCase and a UserPreferencesManager. get() resolves each provider once per call
 * and passes the results to newInstance, which calls the constructor. As a result, every get()
 * returns a new view model.
 */
package com.alsario.phone.presentation.screens.setup;

import javax.inject.Provider;

import com.alsario.phone.data.local.datastore.UserPreferencesManager;

import dagger.internal.Factory;
import app.domain.repository.ProfileRepository;
import com.alsario.phone.domain.usecase.profile.SetAdultPinUseCase;

public final class SetupWizardViewModel_Factory implements Factory {
    private final Provider<ProfileRepository> profileRepositoryProvider;
    private final Provider<SetAdultPinUseCase> setAdultPinUseCaseProvider;
    private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

    /**
     * Stores providers, not instances, so dependencies are resolved only when get() runs. The
     * parameter order matches the view model constructor: repository, PIN use case, preferences.
     */
    public SetupWizardViewModel_Factory(Provider<ProfileRepository> provider, Provider<SetAdultPinUseCase> provider2, Provider<UserPreferencesManager> provider3) {
        this.profileRepositoryProvider = provider;
        this.setAdultPinUseCaseProvider = provider2;
        this.userPreferencesManagerProvider = provider3;
    }

    public static SetupWizardViewModel_Factory create(Provider<ProfileRepository> provider, Provider<SetAdultPinUseCase> provider2, Provider<UserPreferencesManager> provider3) {
        return new SetupWizardViewModel_Factory(provider, provider2, provider3);
    }

    /**
     * Lets callers that already hold all three dependencies build the view model without going
     * through providers.
     */
    public static SetupWizardViewModel newInstance(ProfileRepository profileRepository, SetAdultPinUseCase setAdultPinUseCase, UserPreferencesManager userPreferencesManager) {
        return new SetupWizardViewModel(profileRepository, setAdultPinUseCase, userPreferencesManager);
    }

    @Override
    public SetupWizardViewModel get() {
        // Providers are called in constructor order, each exactly once per get(), so a provider
        // that creates new objects gives each view model its own.
        return newInstance(this.profileRepositoryProvider.get(), this.setAdultPinUseCaseProvider.get(), this.userPreferencesManagerProvider.get());
    }
}
