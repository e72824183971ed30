/*
 * Supplies ClearProfilePinUseCase instances: create() wraps a ProfileRepository provider in a new
 * factory, and each get() resolves that provider and builds the use case through newInstance.
 */
package com.alsario.phone.domain.usecase.profile;

import app.domain.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearProfilePinUseCase_Factory implements Factory<ClearProfilePinUseCase> {
  private final Provider<ProfileRepository> repositoryProvider;

  public ClearProfilePinUseCase_Factory(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearProfilePinUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ClearProfilePinUseCase_Factory create(
      Provider<ProfileRepository> repositoryProvider) {
    return new ClearProfilePinUseCase_Factory(repositoryProvider);
  }

  /**
   * newInstance skips the provider, so code that already holds a repository can build the use case
   * directly with the same constructor call.
   */
  public static ClearProfilePinUseCase newInstance(ProfileRepository repository) {
    return new ClearProfilePinUseCase(repository);
  }
}
