/*
 * Hands Dagger RefreshProfilesUseCase instances: the stored ProfileRepository provider is resolved
 * in get(), and its result goes to newInstance for construction.
 */
package com.alsario.phone.domain.usecase.profile;

import app.domain.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshProfilesUseCase_Factory implements Factory<RefreshProfilesUseCase> {
  private final Provider<ProfileRepository> repositoryProvider;

  public RefreshProfilesUseCase_Factory(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RefreshProfilesUseCase get() {
    // Any exception thrown by the provider's get() passes straight out of this method, because no
    // use case is built until a repository is returned.
    return newInstance(repositoryProvider.get());
  }

  public static RefreshProfilesUseCase_Factory create(
      Provider<ProfileRepository> repositoryProvider) {
    return new RefreshProfilesUseCase_Factory(repositoryProvider);
  }

  public static RefreshProfilesUseCase newInstance(ProfileRepository repository) {
    return new RefreshProfilesUseCase(repository);
  }
}
