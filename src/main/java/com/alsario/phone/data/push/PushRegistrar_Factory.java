/*
 * Builds PushRegistrar objects from four dependencies: an Android Context, the ApiService, the
 * TokenManager and the DeviceIdentifierManager. The constructor only stores the four providers and
 * resolves none of them. get() pulls one value from each provider and passes them to
 * newInstance(), the same route a caller can take directly when it already holds the values.
 */
package com.alsario.phone.data.push;

import dagger.internal.Factory;

import android.content.Context;

import com.alsario.phone.data.local.datastore.TokenManager;

import data.remote.api.ApiService;

import com.alsario.phone.core.device.DeviceIdentifierManager;

import javax.inject.Provider;

public final class PushRegistrar_Factory implements Factory<PushRegistrar> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<DeviceIdentifierManager> deviceIdentifierManagerProvider;

  public PushRegistrar_Factory(Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<DeviceIdentifierManager> deviceIdentifierManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.deviceIdentifierManagerProvider = deviceIdentifierManagerProvider;
  }

  @Override
  public PushRegistrar get() {
    // Java evaluates arguments left to right, so the providers are queried in the order context,
    // API, token manager, device identifiers. Each call yields a new PushRegistrar.
    return newInstance(contextProvider.get(), apiServiceProvider.get(), tokenManagerProvider.get(), deviceIdentifierManagerProvider.get());
  }

  public static PushRegistrar_Factory create(Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<DeviceIdentifierManager> deviceIdentifierManagerProvider) {
    return new PushRegistrar_Factory(contextProvider, apiServiceProvider, tokenManagerProvider, deviceIdentifierManagerProvider);
  }

  /**
   * The parameter order must match the PushRegistrar constructor, because both get() and direct
   * callers pass values by position.
   */
  public static PushRegistrar newInstance(Context context, ApiService apiService,
      TokenManager tokenManager, DeviceIdentifierManager deviceIdentifierManager) {
    return new PushRegistrar(context, apiService, tokenManager, deviceIdentifierManager);
  }
}
