/*
 * Produces AuthInterceptor instances from a TokenManager and a RefreshTokenApi, both taken from
 * providers stored at construction. get() resolves them and delegates to newInstance(), which only
 * calls the constructor.
 */
package com.alsario.phone.data.remote.interceptor;

import dagger.internal.Factory;

import com.alsario.phone.data.local.datastore.TokenManager;

import data.remote.api.RefreshTokenApi;

import app.network.auth.AuthInterceptor;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<TokenManager> tokenManagerProvider;

  /**
   * The field is named for a refresh-token service but is typed RefreshTokenApi, and its value
   * becomes the constructor's second argument.
   */
  private final Provider<RefreshTokenApi> refreshTokenServiceProvider;

  public AuthInterceptor_Factory(Provider<TokenManager> tokenManagerProvider,
      Provider<RefreshTokenApi> refreshTokenServiceProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.refreshTokenServiceProvider = refreshTokenServiceProvider;
  }

  @Override
  public AuthInterceptor get() {
    // The token manager is resolved before the refresh API. A fresh interceptor is made on each
    // call, with no caching in this class.
    return newInstance(tokenManagerProvider.get(), refreshTokenServiceProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<TokenManager> tokenManagerProvider,
      Provider<RefreshTokenApi> refreshTokenServiceProvider) {
    return new AuthInterceptor_Factory(tokenManagerProvider, refreshTokenServiceProvider);
  }

  public static AuthInterceptor newInstance(TokenManager tokenManager,
      RefreshTokenApi refreshTokenService) {
    return new AuthInterceptor(tokenManager, refreshTokenService);
  }
}
