/*
 * Supplies SetAdultPinUseCase instances by resolving a stored ProfileRepository provider in get()
 * and passing the repository to newInstance, which calls the constructor.
 */
package com.alsario.phone.domain.usecase.profile;

import app.domain.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetAdultPinUseCase_Factory implements Factory<SetAdultPinUseCase> {
  private final Provider<ProfileRepository> repositoryProvider;

  public SetAdultPinUseCase_Factory(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetAdultPinUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * The new factory only stores the provider; nothing is resolved until get() is first called.
   */
  public static SetAdultPinUseCase_Factory create(Provider<ProfileRepository> repositoryProvider) {
    return new SetAdultPinUseCase_Factory(repositoryProvider);
  }

  public static SetAdultPinUseCase newInstance(ProfileRepository repository) {
    return new SetAdultPinUseCase(repository);
  }
}
