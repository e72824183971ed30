/*
 * Supplies VerifyAdultPinUseCase objects by resolving the ProfileRepository provider kept from
 * construction and passing the result to newInstance on every get().
 */
package com.alsario.phone.domain.usecase.profile;

import app.domain.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyAdultPinUseCase_Factory implements Factory<VerifyAdultPinUseCase> {
  private final Provider<ProfileRepository> repositoryProvider;

  public VerifyAdultPinUseCase_Factory(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerifyAdultPinUseCase get() {
    // A new use case comes out of each call; whether repeated calls share one repository depends
    // only on how the provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static VerifyAdultPinUseCase_Factory create(
      Provider<ProfileRepository> repositoryProvider) {
    return new VerifyAdultPinUseCase_Factory(repositoryProvider);
  }

  public static VerifyAdultPinUseCase newInstance(ProfileRepository repository) {
    return new VerifyAdultPinUseCase(repository);
  }
}
