/*
 * A Dagger factory that builds a ProfileGateViewModel from a ProfileRepository and a
 * ProfileLockSignal supplied through Providers. get resolves both providers and hands the results
 * to newInstance, which is the only place here that calls the constructor. create just wraps the
 * two providers in a new factory.
 */
package com.alsario.phone.presentation.screens.profile;

import app.datastore.ProfileLockSignal;
import app.domain.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileGateViewModel_Factory implements Factory<ProfileGateViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProfileLockSignal> profileLockSignalProvider;

  public ProfileGateViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileLockSignal> profileLockSignalProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileLockSignalProvider = profileLockSignalProvider;
  }

  @Override
  public ProfileGateViewModel get() {
    // Both providers are asked again on every call, so get returns a new view model each time.
    // Whether the repository and the signal are shared depends on how those providers are scoped.
    return newInstance(profileRepositoryProvider.get(), profileLockSignalProvider.get());
  }

  public static ProfileGateViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileLockSignal> profileLockSignalProvider) {
    return new ProfileGateViewModel_Factory(profileRepositoryProvider, profileLockSignalProvider);
  }

  public static ProfileGateViewModel newInstance(ProfileRepository profileRepository,
      ProfileLockSignal profileLockSignal) {
    return new ProfileGateViewModel(profileRepository, profileLockSignal);
  }
}
