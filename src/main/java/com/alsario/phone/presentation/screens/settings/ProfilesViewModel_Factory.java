/*
 * Builds ProfilesViewModel instances for dependency injection from thirteen providers: eleven
 * profile and PIN use cases, a ProfileRepository and a StremioApi. The constructor only stores the
 * providers, and nothing is resolved until get() runs. get() pulls one value from every provider
 * and passes them to newInstance, which calls the view model constructor. Field, parameter and
 * argument order is identical across the constructor, get, create and newInstance, and that must
 * hold when a dependency is added or removed.
 */
package com.alsario.phone.presentation.screens.settings;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.domain.repository.ProfileRepository;
import app.domain.repository.StremioApi;
import com.alsario.phone.domain.usecase.profile.ClearAdultPinUseCase;
import com.alsario.phone.domain.usecase.profile.ClearProfilePinUseCase;
import com.alsario.phone.domain.usecase.profile.DeleteProfileUseCase;
import com.alsario.phone.domain.usecase.profile.GetProfilesUseCase;
import com.alsario.phone.domain.usecase.profile.RefreshProfilesUseCase;
import com.alsario.phone.domain.usecase.profile.SetActiveProfileUseCase;
import com.alsario.phone.domain.usecase.profile.SetAdultPinUseCase;
import com.alsario.phone.domain.usecase.profile.SetProfilePinUseCase;
import com.alsario.phone.domain.usecase.profile.SyncProfilesUseCase;
import com.alsario.phone.domain.usecase.profile.VerifyAdultPinUseCase;
import com.alsario.phone.domain.usecase.profile.VerifyProfilePinUseCase;

/**
 * Holds no cached view model, so each get() yields a new ProfilesViewModel. Whether the use cases
 * and repositories inside it are shared depends on their own bindings.
 */
public final class ProfilesViewModel_Factory implements Factory<ProfilesViewModel> {
  private final Provider<GetProfilesUseCase> getProfilesUseCaseProvider;

  private final Provider<RefreshProfilesUseCase> refreshProfilesUseCaseProvider;

  private final Provider<SyncProfilesUseCase> syncProfilesUseCaseProvider;

  private final Provider<DeleteProfileUseCase> deleteProfileUseCaseProvider;

  private final Provider<SetProfilePinUseCase> setProfilePinUseCaseProvider;

  private final Provider<ClearProfilePinUseCase> clearProfilePinUseCaseProvider;

  private final Provider<VerifyProfilePinUseCase> verifyProfilePinUseCaseProvider;

  private final Provider<SetAdultPinUseCase> setAdultPinUseCaseProvider;

  private final Provider<ClearAdultPinUseCase> clearAdultPinUseCaseProvider;

  private final Provider<VerifyAdultPinUseCase> verifyAdultPinUseCaseProvider;

  private final Provider<SetActiveProfileUseCase> setActiveProfileUseCaseProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * This field is typed Provider<StremioApi> but named contentRepositoryProvider. Its value lands
   * in the last constructor slot, under the name contentRepository.
   */
  private final Provider<StremioApi> contentRepositoryProvider;

  /**
   * All thirteen providers are stored as given, with no null checks. A null provider only fails
   * later, when get() dereferences it.
   */
  public ProfilesViewModel_Factory(Provider<GetProfilesUseCase> getProfilesUseCaseProvider,
      Provider<RefreshProfilesUseCase> refreshProfilesUseCaseProvider,
      Provider<SyncProfilesUseCase> syncProfilesUseCaseProvider,
      Provider<DeleteProfileUseCase> deleteProfileUseCaseProvider,
      Provider<SetProfilePinUseCase> setProfilePinUseCaseProvider,
      Provider<ClearProfilePinUseCase> clearProfilePinUseCaseProvider,
      Provider<VerifyProfilePinUseCase> verifyProfilePinUseCaseProvider,
      Provider<SetAdultPinUseCase> setAdultPinUseCaseProvider,
      Provider<ClearAdultPinUseCase> clearAdultPinUseCaseProvider,
      Provider<VerifyAdultPinUseCase> verifyAdultPinUseCaseProvider,
      Provider<SetActiveProfileUseCase> setActiveProfileUseCaseProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<StremioApi> contentRepositoryProvider) {
    this.getProfilesUseCaseProvider = getProfilesUseCaseProvider;
    this.refreshProfilesUseCaseProvider = refreshProfilesUseCaseProvider;
    this.syncProfilesUseCaseProvider = syncProfilesUseCaseProvider;
    this.deleteProfileUseCaseProvider = deleteProfileUseCaseProvider;
    this.setProfilePinUseCaseProvider = setProfilePinUseCaseProvider;
    this.clearProfilePinUseCaseProvider = clearProfilePinUseCaseProvider;
    this.verifyProfilePinUseCaseProvider = verifyProfilePinUseCaseProvider;
    this.setAdultPinUseCaseProvider = setAdultPinUseCaseProvider;
    this.clearAdultPinUseCaseProvider = clearAdultPinUseCaseProvider;
    this.verifyAdultPinUseCaseProvider = verifyAdultPinUseCaseProvider;
    this.setActiveProfileUseCaseProvider = setActiveProfileUseCaseProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public ProfilesViewModel get() {
    // Java evaluates these arguments left to right, so if one provider throws, the earlier ones
    // have already been resolved and no view model is built. A new dependency must be added here,
    // in create, in newInstance and in the constructor, in the same position.
    return newInstance(getProfilesUseCaseProvider.get(), refreshProfilesUseCaseProvider.get(), syncProfilesUseCaseProvider.get(), deleteProfileUseCaseProvider.get(), setProfilePinUseCaseProvider.get(), clearProfilePinUseCaseProvider.get(), verifyProfilePinUseCaseProvider.get(), setAdultPinUseCaseProvider.get(), clearAdultPinUseCaseProvider.get(), verifyAdultPinUseCaseProvider.get(), setActiveProfileUseCaseProvider.get(), profileRepositoryProvider.get(), contentRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the key-module factories in this package, which
   * hand out a single holder instance.
   */
  public static ProfilesViewModel_Factory create(
      Provider<GetProfilesUseCase> getProfilesUseCaseProvider,
      Provider<RefreshProfilesUseCase> refreshProfilesUseCaseProvider,
      Provider<SyncProfilesUseCase> syncProfilesUseCaseProvider,
      Provider<DeleteProfileUseCase> deleteProfileUseCaseProvider,
      Provider<SetProfilePinUseCase> setProfilePinUseCaseProvider,
      Provider<ClearProfilePinUseCase> clearProfilePinUseCaseProvider,
      Provider<VerifyProfilePinUseCase> verifyProfilePinUseCaseProvider,
      Provider<SetAdultPinUseCase> setAdultPinUseCaseProvider,
      Provider<ClearAdultPinUseCase> clearAdultPinUseCaseProvider,
      Provider<VerifyAdultPinUseCase> verifyAdultPinUseCaseProvider,
      Provider<SetActiveProfileUseCase> setActiveProfileUseCaseProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<StremioApi> contentRepositoryProvider) {
    return new ProfilesViewModel_Factory(getProfilesUseCaseProvider, refreshProfilesUseCaseProvider, syncProfilesUseCaseProvider, deleteProfileUseCaseProvider, setProfilePinUseCaseProvider, clearProfilePinUseCaseProvider, verifyProfilePinUseCaseProvider, setAdultPinUseCaseProvider, clearAdultPinUseCaseProvider, verifyAdultPinUseCaseProvider, setActiveProfileUseCaseProvider, profileRepositoryProvider, contentRepositoryProvider);
  }

  /**
   * Skips the providers entirely, so a caller that already holds the values can build the view
   * model directly. Arguments go to the constructor unchanged and in the same order.
   */
  public static ProfilesViewModel newInstance(GetProfilesUseCase getProfilesUseCase,
      RefreshProfilesUseCase refreshProfilesUseCase, SyncProfilesUseCase syncProfilesUseCase,
      DeleteProfileUseCase deleteProfileUseCase, SetProfilePinUseCase setProfilePinUseCase,
      ClearProfilePinUseCase clearProfilePinUseCase, VerifyProfilePinUseCase verifyProfilePinUseCase,
      SetAdultPinUseCase setAdultPinUseCase, ClearAdultPinUseCase clearAdultPinUseCase,
      VerifyAdultPinUseCase verifyAdultPinUseCase, SetActiveProfileUseCase setActiveProfileUseCase,
      ProfileRepository profileRepository, StremioApi contentRepository) {
    return new ProfilesViewModel(getProfilesUseCase, refreshProfilesUseCase, syncProfilesUseCase, deleteProfileUseCase, setProfilePinUseCase, clearProfilePinUseCase, verifyProfilePinUseCase, setAdultPinUseCase, clearAdultPinUseCase, verifyAdultPinUseCase, setActiveProfileUseCase, profileRepository, contentRepository);
  }
}
