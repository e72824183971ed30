/*
 * Creates CheckForUpdateUseCase from an AppRepository. The constructor or create() stores the
 * provider, and get() resolves it and passes it to newInstance.
 */
package com.alsario.phone.domain.usecase.app;

import dagger.internal.Factory;

import app.domain.repository.AppRepository;
import com.alsario.phone.domain.usecase.app.CheckForUpdateUseCase;

import javax.inject.Provider;

public final class CheckForUpdateUseCase_Factory implements Factory<CheckForUpdateUseCase> {
  private final Provider<AppRepository> repositoryProvider;

  public CheckForUpdateUseCase_Factory(Provider<AppRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckForUpdateUseCase get() {
    // The repository is fetched on every get(), so each use case receives whatever instance the
    // provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static CheckForUpdateUseCase_Factory create(
      Provider<AppRepository> repositoryProvider) {
    return new CheckForUpdateUseCase_Factory(repositoryProvider);
  }

  public static CheckForUpdateUseCase newInstance(AppRepository repository) {
    return new CheckForUpdateUseCase(repository);
  }
}
