/*
 * Produces SetProfilePinUseCase objects for Dagger from one ProfileRepository provider, resolved
 * on each get() and handed to newInstance.
 */
package com.alsario.phone.domain.usecase.profile;

import app.domain.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetProfilePinUseCase_Factory implements Factory<SetProfilePinUseCase> {
  private final Provider<ProfileRepository> repositoryProvider;

  public SetProfilePinUseCase_Factory(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetProfilePinUseCase get() {
    // Each call resolves the provider again, so the factory keeps no state apart from the provider
    // reference set at construction.
    return newInstance(repositoryProvider.get());
  }

  public static SetProfilePinUseCase_Factory create(
      Provider<ProfileRepository> repositoryProvider) {
    return new SetProfilePinUseCase_Factory(repositoryProvider);
  }

  public static SetProfilePinUseCase newInstance(ProfileRepository repository) {
    return new SetProfilePinUseCase(repository);
  }
}
