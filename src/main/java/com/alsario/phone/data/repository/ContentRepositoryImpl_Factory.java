/*
 * Builds ContentRepositoryImpl objects from an ApiService and a StreamUrlRewriterCache, resolving
 * both from providers when get() runs.
 */
package com.alsario.phone.data.repository;

import dagger.internal.Factory;

import data.remote.api.ApiService;

import com.alsario.phone.data.remote.config.StreamUrlRewriterCache;

import javax.inject.Provider;

public final class ContentRepositoryImpl_Factory implements Factory<ContentRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * The cache is the type StreamUrlRewriteRules_Factory produces. That factory gives the cache an
   * ApiService provider rather than an instance, so the cache and this repository reach the API
   * separately.
   */
  private final Provider<StreamUrlRewriterCache> streamUrlRewriteRulesProvider;

  public ContentRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<StreamUrlRewriterCache> streamUrlRewriteRulesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.streamUrlRewriteRulesProvider = streamUrlRewriteRulesProvider;
  }

  @Override
  public ContentRepositoryImpl get() {
    // The API is resolved before the cache, and each call yields a new repository.
    return newInstance(apiServiceProvider.get(), streamUrlRewriteRulesProvider.get());
  }

  public static ContentRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<StreamUrlRewriterCache> streamUrlRewriteRulesProvider) {
    return new ContentRepositoryImpl_Factory(apiServiceProvider, streamUrlRewriteRulesProvider);
  }

  public static ContentRepositoryImpl newInstance(ApiService apiService,
      StreamUrlRewriterCache streamUrlRewriteRules) {
    return new ContentRepositoryImpl(apiService, streamUrlRewriteRules);
  }
}
