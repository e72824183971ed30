/*
 * Builds DeviceManagementViewModel instances for dependency injection. It holds one Provider for
 * the Context and one for the AuthRepository, and each get() call takes a value from both and
 * passes them to the constructor. The static create and newInstance let callers build the factory
 * or the view model without an existing factory instance.
 */
package com.alsario.phone.presentation.screens.settings;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.domain.repository.AuthRepository;

public final class DeviceManagementViewModel_Factory implements Factory<DeviceManagementViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public DeviceManagementViewModel_Factory(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public DeviceManagementViewModel get() {
    // Both providers are resolved on every call, in constructor order, so each get() builds a new
    // view model. Whether the context and repository are shared depends on how their providers are
    // bound.
    return newInstance(contextProvider.get(), authRepositoryProvider.get());
  }

  public static DeviceManagementViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new DeviceManagementViewModel_Factory(contextProvider, authRepositoryProvider);
  }

  /**
   * Direct construction path with already-resolved arguments. It performs no checks, so null
   * arguments go straight to the constructor.
   */
  public static DeviceManagementViewModel newInstance(Context context,
      AuthRepository authRepository) {
    return new DeviceManagementViewModel(context, authRepository);
  }
}
