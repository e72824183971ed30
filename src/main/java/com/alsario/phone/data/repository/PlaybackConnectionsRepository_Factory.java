/*
 * Creates PlaybackConnectionsRepository instances around an ApiService supplied by the stored
 * provider.
 */
package com.alsario.phone.data.repository;

import dagger.internal.Factory;

import data.remote.api.ApiService;

import javax.inject.Provider;

public final class PlaybackConnectionsRepository_Factory implements Factory<PlaybackConnectionsRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public PlaybackConnectionsRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PlaybackConnectionsRepository get() {
    // The ApiService is looked up on each call and a new repository is built around it. Nothing is
    // cached by this factory.
    return newInstance(apiServiceProvider.get());
  }

  public static PlaybackConnectionsRepository_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new PlaybackConnectionsRepository_Factory(apiServiceProvider);
  }

  public static PlaybackConnectionsRepository newInstance(ApiService apiService) {
    return new PlaybackConnectionsRepository(apiService);
  }
}
