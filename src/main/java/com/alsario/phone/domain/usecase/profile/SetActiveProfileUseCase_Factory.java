/*
 * Builds SetActiveProfileUseCase objects: the factory holds one ProfileRepository provider, and
 * each get() resolves it and constructs the use case through newInstance.
 */
package com.alsario.phone.domain.usecase.profile;

import app.domain.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetActiveProfileUseCase_Factory implements Factory<SetActiveProfileUseCase> {
  private final Provider<ProfileRepository> repositoryProvider;

  public SetActiveProfileUseCase_Factory(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetActiveProfileUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SetActiveProfileUseCase_Factory create(
      Provider<ProfileRepository> repositoryProvider) {
    return new SetActiveProfileUseCase_Factory(repositoryProvider);
  }

  /**
   * The constructor call sits in this static method so get() and any caller holding a repository
   * build the use case in the same way.
   */
  public static SetActiveProfileUseCase newInstance(ProfileRepository repository) {
    return new SetActiveProfileUseCase(repository);
  }
}
