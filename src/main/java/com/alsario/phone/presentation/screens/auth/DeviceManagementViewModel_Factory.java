/*
 * Dagger factory producing DeviceManagementViewModel from a Context provider and an AuthRepository
 * provider. get() resolves both providers and forwards them to the static newInstance(), and
 * create() only wraps the providers.
 */
package com.alsario.phone.presentation.screens.auth;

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
    // Each call resolves both providers again and returns a new view model instance.
    return newInstance(contextProvider.get(), authRepositoryProvider.get());
  }

  public static DeviceManagementViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new DeviceManagementViewModel_Factory(contextProvider, authRepositoryProvider);
  }

  /**
   * Calls the constructor directly, with the arguments in constructor order.
   */
  public static DeviceManagementViewModel newInstance(Context context,
      AuthRepository authRepository) {
    return new DeviceManagementViewModel(context, authRepository);
  }
}
