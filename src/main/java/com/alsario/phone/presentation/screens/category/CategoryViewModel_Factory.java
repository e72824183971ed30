/*
 * Builds CategoryViewModel instances for dependency injection. The six Providers are stored once,
 * through create or the constructor, and nothing is resolved until get() is called. get() then
 * reads a value from every provider and hands them to newInstance, which calls the view-model
 * constructor. Every entry point takes its arguments in the same order: context, StremioApi,
 * profile repository, PIN use case, unlock session, saved-state handle. The fields are declared in
 * a different order, which has no effect.
 */
package com.alsario.phone.presentation.screens.category;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import app.domain.repository.ProfileRepository;
import app.domain.repository.StremioApi;
import session.AdultUnlockSession;
import com.alsario.phone.domain.usecase.profile.VerifyAdultPinUseCase;

public final class CategoryViewModel_Factory implements dagger.internal.Factory {
    /**
     * Named as a content repository but typed StremioApi; it becomes the view model's second
     * constructor argument.
     */
    private final Provider<StremioApi> contentRepositoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AdultUnlockSession> adultUnlockSessionProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;
    private final Provider<SavedStateHandle> savedStateHandleProvider;
    private final Provider<VerifyAdultPinUseCase> verifyAdultPinUseCaseProvider;

    public CategoryViewModel_Factory(
            Provider<Context> contextProvider,
            Provider<StremioApi> contentRepositoryProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<VerifyAdultPinUseCase> verifyAdultPinUseCaseProvider,
            Provider<AdultUnlockSession> adultUnlockSessionProvider,
            Provider<SavedStateHandle> savedStateHandleProvider) {

        this.contextProvider = contextProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.verifyAdultPinUseCaseProvider = verifyAdultPinUseCaseProvider;
        this.adultUnlockSessionProvider = adultUnlockSessionProvider;
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    /**
     * Reads all six providers on every call, and newInstance always uses new, so each call returns
     * a separate CategoryViewModel.
     */
    @Override
    public CategoryViewModel get() {
        return
                newInstance(
                        contextProvider.get(),
                        contentRepositoryProvider.get(),
                        profileRepositoryProvider.get(),
                        verifyAdultPinUseCaseProvider.get(),
                        adultUnlockSessionProvider.get(),
                        savedStateHandleProvider.get());
    }

    /**
     * A static equivalent of the constructor: it only stores the providers, so no dependency is
     * resolved at creation time.
     */
    public static CategoryViewModel_Factory create(
            Provider<Context> contextProvider,
            Provider<StremioApi> contentRepositoryProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<VerifyAdultPinUseCase> verifyAdultPinUseCaseProvider,
            Provider<AdultUnlockSession> adultUnlockSessionProvider,
            Provider<SavedStateHandle> savedStateHandleProvider) {

        return
                new CategoryViewModel_Factory(
                        contextProvider,
                        contentRepositoryProvider,
                        profileRepositoryProvider,
                        verifyAdultPinUseCaseProvider,
                        adultUnlockSessionProvider,
                        savedStateHandleProvider);
    }

    /**
     * Builds the view model from dependencies that are already resolved. Because get() goes
     * through this method, both paths pass the arguments in this order, which is the order the
     * CategoryViewModel constructor receives.
     */
    public static CategoryViewModel newInstance(
            Context context,
            StremioApi contentRepository,
            ProfileRepository profileRepository,
            VerifyAdultPinUseCase verifyAdultPinUseCase,
            AdultUnlockSession adultUnlockSession,
            SavedStateHandle savedStateHandle) {

        return
                new CategoryViewModel(
                        context,
                        contentRepository,
                        profileRepository,
                        verifyAdultPinUseCase,
                        adultUnlockSession,
                        savedStateHandle);
    }
}
