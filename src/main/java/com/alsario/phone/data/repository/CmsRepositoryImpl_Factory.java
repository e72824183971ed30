/*
 * Builds CmsRepositoryImpl instances: get() asks the provider for an ApiService and passes it to
 * newInstance().
 */
package com.alsario.phone.data.repository;

import dagger.internal.Factory;

import data.remote.api.ApiService;

import javax.inject.Provider;

public final class CmsRepositoryImpl_Factory implements Factory<CmsRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public CmsRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CmsRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static CmsRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CmsRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * Lets a caller that already holds an ApiService build the repository directly, without a
   * provider.
   */
  public static CmsRepositoryImpl newInstance(ApiService apiService) {
    return new CmsRepositoryImpl(apiService);
  }
}
