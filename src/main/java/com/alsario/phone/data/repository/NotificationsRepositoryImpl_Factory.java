/*
 * Supplies NotificationsRepositoryImpl objects, each wrapping the ApiService the provider returns
 * when get() is called.
 */
package com.alsario.phone.data.repository;

import dagger.internal.Factory;

import data.remote.api.ApiService;

import javax.inject.Provider;

public final class NotificationsRepositoryImpl_Factory implements Factory<NotificationsRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public NotificationsRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NotificationsRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static NotificationsRepositoryImpl_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new NotificationsRepositoryImpl_Factory(apiServiceProvider);
  }

  public static NotificationsRepositoryImpl newInstance(ApiService apiService) {
    // Used both by get() and by callers that already have an ApiService, and neither path caches
    // anything.
    return new NotificationsRepositoryImpl(apiService);
  }
}
