/*
 * Builds MainViewModel objects: the constructor stores providers for the update-check use case,
 * the auth repository and the update manager, and get() resolves all three and passes them to
 * newInstance, which calls the MainViewModel constructor. create and newInstance are the static
 * entry points for callers that hold providers or ready values.
 */
package com.alsario.phone.presentation;

import app.domain.repository.AuthRepository;

import com.alsario.phone.domain.usecase.app.CheckForUpdateUseCase;
import com.alsario.phone.presentation.update.UpdateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<CheckForUpdateUseCase> checkForUpdateUseCaseProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  public MainViewModel_Factory(Provider<CheckForUpdateUseCase> checkForUpdateUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UpdateManager> updateManagerProvider) {
    this.checkForUpdateUseCaseProvider = checkForUpdateUseCaseProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.updateManagerProvider = updateManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // All three providers are resolved on every call, left to right, so a failing provider stops
    // construction before the view model exists; the argument order must match newInstance, and
    // because the three types differ a mismatch will not compile.
    return newInstance(checkForUpdateUseCaseProvider.get(), authRepositoryProvider.get(), updateManagerProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<CheckForUpdateUseCase> checkForUpdateUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UpdateManager> updateManagerProvider) {
    return new MainViewModel_Factory(checkForUpdateUseCaseProvider, authRepositoryProvider, updateManagerProvider);
  }

  public static MainViewModel newInstance(CheckForUpdateUseCase checkForUpdateUseCase,
      AuthRepository authRepository, UpdateManager updateManager) {
    return new MainViewModel(checkForUpdateUseCase, authRepository, updateManager);
  }
}
