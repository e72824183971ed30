/*
 * Makes BroadcastRepositoryImpl objects, each built around an ApiService resolved from the stored
 * provider.
 */
package com.alsario.phone.data.repository;

import dagger.internal.Factory;

import data.remote.api.ApiService;

import javax.inject.Provider;

public final class BroadcastRepositoryImpl_Factory implements Factory<BroadcastRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public BroadcastRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BroadcastRepositoryImpl get() {
    // The ApiService is resolved on each call rather than in the constructor, so creating the
    // factory never touches it.
    return newInstance(apiServiceProvider.get());
  }

  public static BroadcastRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new BroadcastRepositoryImpl_Factory(apiServiceProvider);
  }

  public static BroadcastRepositoryImpl newInstance(ApiService apiService) {
    return new BroadcastRepositoryImpl(apiService);
  }
}
