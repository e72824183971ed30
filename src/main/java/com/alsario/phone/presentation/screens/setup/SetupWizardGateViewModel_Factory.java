/*
 * Builds SetupWizardGateViewModel for the dependency graph. get() pulls a UserPreferencesManager
 * from the stored provider and passes it to newInstance, which calls the constructor. Every get()
 * call therefore returns a new view model.
 */
package com.alsario.phone.presentation.screens.setup;

import javax.inject.Provider;

import com.alsario.phone.data.local.datastore.UserPreferencesManager;

import dagger.internal.Factory;

public final class SetupWizardGateViewModel_Factory implements Factory {
    private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

    /**
     * Holds the provider rather than a manager, so resolution waits until get() runs.
     */
    public SetupWizardGateViewModel_Factory(Provider<UserPreferencesManager> provider) {
        this.userPreferencesManagerProvider = provider;
    }

    public static SetupWizardGateViewModel_Factory create(Provider<UserPreferencesManager> provider) {
        return new SetupWizardGateViewModel_Factory(provider);
    }

    /**
     * Builds the view model directly when a manager is already at hand, without any provider.
     */
    public static SetupWizardGateViewModel newInstance(UserPreferencesManager userPreferencesManager) {
        return new SetupWizardGateViewModel(userPreferencesManager);
    }

    @Override
    public SetupWizardGateViewModel get() {
        return newInstance(this.userPreferencesManagerProvider.get());
    }
}
