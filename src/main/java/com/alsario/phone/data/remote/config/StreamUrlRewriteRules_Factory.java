/*
 * Creates StreamUrlRewriterCache objects, giving each one the ApiService provider itself rather
 * than a resolved ApiService.
 */
package com.alsario.phone.data.remote.config;

import dagger.internal.Factory;

import data.remote.api.ApiService;

import javax.inject.Provider;

public final class StreamUrlRewriteRules_Factory implements Factory<StreamUrlRewriterCache> {
  private final Provider<ApiService> apiServiceProvider;

  public StreamUrlRewriteRules_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public StreamUrlRewriterCache get() {
    // The provider is passed through unresolved, so building the cache never triggers an
    // ApiService lookup here; any lookup is left to the cache.
    return newInstance(apiServiceProvider);
  }

  public static StreamUrlRewriteRules_Factory create(Provider<ApiService> apiServiceProvider) {
    return new StreamUrlRewriteRules_Factory(apiServiceProvider);
  }

  public static StreamUrlRewriterCache newInstance(Provider<ApiService> apiServiceProvider) {
    return new StreamUrlRewriterCache(apiServiceProvider);
  }
}
