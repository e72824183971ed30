/*
 * Builds SettingsViewModel instances for dependency injection from five providers: the
 * Application, a UserPreferencesManager, and the auth, user and profile repositories. The
 * constructor only stores the providers. get() resolves each one per call and passes the results
 * through newInstance to the view model constructor, and create offers the same construction as a
 * static call. Field, parameter and argument order match in every method and must stay matched
 * when dependencies change.
 */
package com.alsario.phone.presentation.screens.settings;

import android.app.Application;

import javax.inject.Provider;

import com.alsario.phone.data.local.datastore.UserPreferencesManager;
import dagger.internal.Factory;
import app.domain.repository.AuthRepository;
import app.domain.repository.ProfileRepository;
import app.domain.repository.UserRepository;

/**
 * An Application, not a plain Context, is requested here, so the view model holds the process-wide
 * application object rather than an activity.
 */
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public SettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each call resolves all five providers left to right and returns a new view model; an
    // exception from any provider stops construction.
    return newInstance(applicationProvider.get(), userPreferencesManagerProvider.get(), authRepositoryProvider.get(), userRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    // Creates a separate factory on each call. The providers are stored without checks and are not
    // touched until get().
    return new SettingsViewModel_Factory(applicationProvider, userPreferencesManagerProvider, authRepositoryProvider, userRepositoryProvider, profileRepositoryProvider);
  }

  public static SettingsViewModel newInstance(Application application,
      UserPreferencesManager userPreferencesManager, AuthRepository authRepository,
      UserRepository userRepository, ProfileRepository profileRepository) {
    // Direct path for callers that already hold resolved values; nothing is validated before the
    // constructor runs.
    return new SettingsViewModel(application, userPreferencesManager, authRepository, userRepository, profileRepository);
  }
}
