/*
 * Supplies UserAgentInterceptor instances, the type this factory is declared to produce, each
 * built with a TokenManager from the stored provider.
 */
package com.alsario.phone.data.remote.interceptor;

import dagger.internal.Factory;

import com.alsario.phone.data.local.datastore.TokenManager;

import javax.inject.Provider;

import app.network.auth.UserAgentInterceptor;

public final class DynamicUserAgentInterceptor_Factory implements Factory<UserAgentInterceptor> {
  private final Provider<TokenManager> tokenManagerProvider;

  public DynamicUserAgentInterceptor_Factory(Provider<TokenManager> tokenManagerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public UserAgentInterceptor get() {
    // The TokenManager is looked up at call time, not at construction, so the provider only has to
    // be usable by the first get().
    return newInstance(tokenManagerProvider.get());
  }

  public static DynamicUserAgentInterceptor_Factory create(
      Provider<TokenManager> tokenManagerProvider) {
    return new DynamicUserAgentInterceptor_Factory(tokenManagerProvider);
  }

  public static UserAgentInterceptor newInstance(TokenManager tokenManager) {
    return new UserAgentInterceptor(tokenManager);
  }
}
