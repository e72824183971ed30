/*
 * Produces a TvLinkRepositoryImpl whose only dependency is an ApiService, fetched from the stored
 * provider whenever get() is called.
 */
package com.alsario.phone.data.repository;

import dagger.internal.Factory;

import data.remote.api.ApiService;

import javax.inject.Provider;

public final class TvLinkRepositoryImpl_Factory implements Factory<TvLinkRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public TvLinkRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TvLinkRepositoryImpl get() {
    // A new repository is constructed on each call, and this factory caches no instance.
    return newInstance(apiServiceProvider.get());
  }

  public static TvLinkRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new TvLinkRepositoryImpl_Factory(apiServiceProvider);
  }

  public static TvLinkRepositoryImpl newInstance(ApiService apiService) {
    return new TvLinkRepositoryImpl(apiService);
  }
}
