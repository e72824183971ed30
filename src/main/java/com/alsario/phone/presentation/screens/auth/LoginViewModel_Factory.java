/*
 * Dagger factory that assembles LoginViewModel from four providers: Context, AuthRepository,
 * DeviceIdentifierManager and ErrorMessages. The constructor and create() only store the providers.
 * get() resolves all four in declaration order and passes them to newInstance(), which invokes the
 * view model's constructor.
 */
package com.alsario.phone.presentation.screens.auth;

import android.content.Context;

import dagger.internal.Factory;

import com.alsario.phone.core.device.DeviceIdentifierManager;

import app.error.ErrorMessages;

import javax.inject.Provider;

import app.domain.repository.AuthRepository;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<DeviceIdentifierManager> deviceIdentifierManagerProvider;

  /**
   * This is the only dependency the other two auth view model factories lack.
   */
  private final Provider<ErrorMessages> errorHandlerProvider;

  public LoginViewModel_Factory(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<DeviceIdentifierManager> deviceIdentifierManagerProvider,
      Provider<ErrorMessages> errorHandlerProvider) {
    this.contextProvider = contextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.deviceIdentifierManagerProvider = deviceIdentifierManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public LoginViewModel get() {
    // All four providers are queried on every call, so each get() yields a new LoginViewModel. Any
    // sharing of its dependencies comes from the providers' own scoping.
    return newInstance(contextProvider.get(), authRepositoryProvider.get(), deviceIdentifierManagerProvider.get(), errorHandlerProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<DeviceIdentifierManager> deviceIdentifierManagerProvider,
      Provider<ErrorMessages> errorHandlerProvider) {
    return new LoginViewModel_Factory(contextProvider, authRepositoryProvider, deviceIdentifierManagerProvider, errorHandlerProvider);
  }

  public static LoginViewModel newInstance(Context context, AuthRepository authRepository,
      DeviceIdentifierManager deviceIdentifierManager, ErrorMessages errorHandler) {
    // Static entry point that skips the providers entirely. Parameter order must track the
    // LoginViewModel constructor exactly.
    return new LoginViewModel(context, authRepository, deviceIdentifierManager, errorHandler);
  }
}
