/*
 * Creates GetProfilesUseCase instances for Dagger by pairing a ProfileRepository provider, kept
 * from construction, with newInstance, which get() calls on each request.
 */
package com.alsario.phone.domain.usecase.profile;

import app.domain.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProfilesUseCase_Factory implements Factory<GetProfilesUseCase> {
  private final Provider<ProfileRepository> repositoryProvider;

  public GetProfilesUseCase_Factory(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetProfilesUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Static create() lets callers build the factory from a provider without naming the constructor;
   * it adds no checks, so a null provider fails only later, in get().
   */
  public static GetProfilesUseCase_Factory create(Provider<ProfileRepository> repositoryProvider) {
    return new GetProfilesUseCase_Factory(repositoryProvider);
  }

  public static GetProfilesUseCase newInstance(ProfileRepository repository) {
    return new GetProfilesUseCase(repository);
  }
}
