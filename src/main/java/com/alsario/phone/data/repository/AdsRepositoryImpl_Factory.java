/*
 * Builds AdsRepositoryImpl objects, each around the ApiService that the stored provider returns
 * when get() runs.
 */
package com.alsario.phone.data.repository;

import dagger.internal.Factory;

import data.remote.api.ApiService;

import javax.inject.Provider;

public final class AdsRepositoryImpl_Factory implements Factory<AdsRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public AdsRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AdsRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static AdsRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new AdsRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * This is the same path get() uses, so a caller that holds an ApiService can build the
   * repository without a provider.
   */
  public static AdsRepositoryImpl newInstance(ApiService apiService) {
    return new AdsRepositoryImpl(apiService);
  }
}
