/*
 * Produces AppRepositoryImpl objects from an ApiService and an OkHttpClient, both drawn from
 * providers only when get() is called.
 */
package com.alsario.phone.data.repository;

import dagger.internal.Factory;

import data.remote.api.ApiService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppRepositoryImpl_Factory implements Factory<AppRepositoryImpl> {
  private final Provider<ApiService> apiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppRepositoryImpl_Factory(Provider<ApiService> apiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.apiProvider = apiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AppRepositoryImpl get() {
    // The API provider is queried first and the HTTP client second. Every call builds a separate
    // repository, and this class keeps no reference to it.
    return newInstance(apiProvider.get(), okHttpClientProvider.get());
  }

  public static AppRepositoryImpl_Factory create(Provider<ApiService> apiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppRepositoryImpl_Factory(apiProvider, okHttpClientProvider);
  }

  public static AppRepositoryImpl newInstance(ApiService api, OkHttpClient okHttpClient) {
    return new AppRepositoryImpl(api, okHttpClient);
  }
}
