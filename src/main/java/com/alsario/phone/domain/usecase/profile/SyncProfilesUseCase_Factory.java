/*
 * Creates SyncProfilesUseCase instances: get() asks the stored ProfileRepository provider for a
 * repository and builds the use case with newInstance.
 */
package com.alsario.phone.domain.usecase.profile;

import app.domain.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncProfilesUseCase_Factory implements Factory<SyncProfilesUseCase> {
  private final Provider<ProfileRepository> repositoryProvider;

  public SyncProfilesUseCase_Factory(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncProfilesUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * create() is just a static route to the constructor; the provider reference is kept as given,
   * with no null check.
   */
  public static SyncProfilesUseCase_Factory create(Provider<ProfileRepository> repositoryProvider) {
    return new SyncProfilesUseCase_Factory(repositoryProvider);
  }

  public static SyncProfilesUseCase newInstance(ProfileRepository repository) {
    return new SyncProfilesUseCase(repository);
  }
}
