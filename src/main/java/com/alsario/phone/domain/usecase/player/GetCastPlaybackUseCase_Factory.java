/*
 * Builds GetCastPlaybackUseCase from an ApiService and a Gson. get() pulls both from the stored
 * providers and hands them, in that order, to newInstance.
 */
package com.alsario.phone.domain.usecase.player;

import dagger.internal.Factory;

import com.google.gson.Gson;
import data.remote.api.ApiService;

import javax.inject.Provider;

public final class GetCastPlaybackUseCase_Factory implements Factory<GetCastPlaybackUseCase> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Gson> gsonProvider;

  public GetCastPlaybackUseCase_Factory(Provider<ApiService> apiServiceProvider,
      Provider<Gson> gsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GetCastPlaybackUseCase get() {
    // Both providers are called on each request, and the factory retains none of the values.
    return newInstance(apiServiceProvider.get(), gsonProvider.get());
  }

  public static GetCastPlaybackUseCase_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<Gson> gsonProvider) {
    return new GetCastPlaybackUseCase_Factory(apiServiceProvider, gsonProvider);
  }

  /**
   * GetCastPlaybackUseCase is used without an import, so it is declared in this same package,
   * unlike the other player use cases built here.
   */
  public static GetCastPlaybackUseCase newInstance(ApiService apiService, Gson gson) {
    return new GetCastPlaybackUseCase(apiService, gson);
  }
}
