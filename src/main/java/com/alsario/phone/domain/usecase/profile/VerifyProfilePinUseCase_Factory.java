/*
 * Builds VerifyProfilePinUseCase instances for Dagger: the factory holds a ProfileRepository
 * provider, and each get() resolves it and constructs the use case through newInstance.
 */
package com.alsario.phone.domain.usecase.profile;

import app.domain.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyProfilePinUseCase_Factory implements Factory<VerifyProfilePinUseCase> {
  private final Provider<ProfileRepository> repositoryProvider;

  public VerifyProfilePinUseCase_Factory(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerifyProfilePinUseCase get() {
    // The provider is read lazily here and not in the constructor, so building the factory never
    // triggers creation of the repository.
    return newInstance(repositoryProvider.get());
  }

  public static VerifyProfilePinUseCase_Factory create(
      Provider<ProfileRepository> repositoryProvider) {
    return new VerifyProfilePinUseCase_Factory(repositoryProvider);
  }

  public static VerifyProfilePinUseCase newInstance(ProfileRepository repository) {
    return new VerifyProfilePinUseCase(repository);
  }
}
