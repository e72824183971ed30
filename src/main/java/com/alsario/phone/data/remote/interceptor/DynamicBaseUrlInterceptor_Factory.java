/*
 * Builds DynamicBaseUrlInterceptor objects around a UserPreferencesManager, which it obtains from
 * a provider only when get() is called.
 */
package com.alsario.phone.data.remote.interceptor;

import dagger.internal.Factory;

import com.alsario.phone.data.local.datastore.UserPreferencesManager;

import javax.inject.Provider;

import app.network.auth.DynamicBaseUrlInterceptor;

public final class DynamicBaseUrlInterceptor_Factory implements Factory<DynamicBaseUrlInterceptor> {
  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  public DynamicBaseUrlInterceptor_Factory(
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
  }

  @Override
  public DynamicBaseUrlInterceptor get() {
    // A new interceptor is built on every call. Whether the interceptors share one preferences
    // manager depends only on what the provider returns.
    return newInstance(userPreferencesManagerProvider.get());
  }

  public static DynamicBaseUrlInterceptor_Factory create(
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    return new DynamicBaseUrlInterceptor_Factory(userPreferencesManagerProvider);
  }

  /**
   * Lets a caller that already holds a UserPreferencesManager build the interceptor without going
   * through a provider.
   */
  public static DynamicBaseUrlInterceptor newInstance(
      UserPreferencesManager userPreferencesManager) {
    return new DynamicBaseUrlInterceptor(userPreferencesManager);
  }
}
