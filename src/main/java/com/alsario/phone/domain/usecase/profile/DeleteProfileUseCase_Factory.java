/*
 * Produces DeleteProfileUseCase objects from a stored ProfileRepository provider; get() resolves
 * the provider and then delegates construction to the static newInstance.
 */
package com.alsario.phone.domain.usecase.profile;

import app.domain.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteProfileUseCase_Factory implements Factory<DeleteProfileUseCase> {
  private final Provider<ProfileRepository> repositoryProvider;

  public DeleteProfileUseCase_Factory(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteProfileUseCase get() {
    // No instance is cached here: two get() calls build two separate use cases, and whether they
    // share a repository is up to the provider.
    return newInstance(repositoryProvider.get());
  }

  public static DeleteProfileUseCase_Factory create(
      Provider<ProfileRepository> repositoryProvider) {
    return new DeleteProfileUseCase_Factory(repositoryProvider);
  }

  public static DeleteProfileUseCase newInstance(ProfileRepository repository) {
    return new DeleteProfileUseCase(repository);
  }
}
