/*
 * Dagger factory that builds a CodeLoginViewModel from three providers: a Context, an
 * AuthRepository and a DeviceIdentifierManager. create() wraps the providers in a factory. get()
 * pulls one value from each provider and hands them to newInstance(), which calls the view model's
 * constructor directly.
 */
package com.alsario.phone.presentation.screens.auth;

import android.content.Context;

import dagger.internal.Factory;

import com.alsario.phone.core.device.DeviceIdentifierManager;

import javax.inject.Provider;

import app.domain.repository.AuthRepository;

public final class CodeLoginViewModel_Factory implements Factory<CodeLoginViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<DeviceIdentifierManager> deviceIdentifierManagerProvider;

  public CodeLoginViewModel_Factory(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<DeviceIdentifierManager> deviceIdentifierManagerProvider) {
    this.contextProvider = contextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.deviceIdentifierManagerProvider = deviceIdentifierManagerProvider;
  }

  @Override
  public CodeLoginViewModel get() {
    // Every call asks each provider again and builds a new view model. Whether the dependencies
    // are shared between calls depends only on how those providers are scoped.
    return newInstance(contextProvider.get(), authRepositoryProvider.get(), deviceIdentifierManagerProvider.get());
  }

  public static CodeLoginViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<DeviceIdentifierManager> deviceIdentifierManagerProvider) {
    return new CodeLoginViewModel_Factory(contextProvider, authRepositoryProvider, deviceIdentifierManagerProvider);
  }

  /**
   * Static, so callers that already hold the dependencies can build the view model without a
   * factory. The argument order must match the CodeLoginViewModel constructor.
   */
  public static CodeLoginViewModel newInstance(Context context, AuthRepository authRepository,
      DeviceIdentifierManager deviceIdentifierManager) {
    return new CodeLoginViewModel(context, authRepository, deviceIdentifierManager);
  }
}
