/*
 * Builds ClearAdultPinUseCase objects for Dagger: the factory keeps one ProfileRepository
 * provider, and get() takes a repository from it and passes it to newInstance, which runs the
 * constructor.
 */
package com.alsario.phone.domain.usecase.profile;

import app.domain.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearAdultPinUseCase_Factory implements Factory<ClearAdultPinUseCase> {
  private final Provider<ProfileRepository> repositoryProvider;

  public ClearAdultPinUseCase_Factory(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearAdultPinUseCase get() {
    // The repository is fetched on every call, so each use case gets whatever the provider
    // supplies at that moment and not one saved in the factory.
    return newInstance(repositoryProvider.get());
  }

  public static ClearAdultPinUseCase_Factory create(
      Provider<ProfileRepository> repositoryProvider) {
    return new ClearAdultPinUseCase_Factory(repositoryProvider);
  }

  public static ClearAdultPinUseCase newInstance(ProfileRepository repository) {
    return new ClearAdultPinUseCase(repository);
  }
}
