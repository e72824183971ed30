/*
 * Builds ExoPlayerManager instances for Dagger from five providers: a Context, a TokenManager, a
 * RetryInterceptor, a UserPreferencesManager and a StreamUrlRewriterCache. The static create
 * method wraps the providers once. Each later get call resolves every provider and passes the
 * results, in the fixed constructor order, through newInstance.
 */
package com.alsario.phone.presentation.player;

import dagger.internal.Factory;

import android.content.Context;

import com.alsario.phone.data.local.datastore.UserPreferencesManager;

import javax.inject.Provider;

import app.network.auth.RetryInterceptor;

public final class ExoPlayerManager_Factory implements Factory<com.alsario.phone.presentation.player.ExoPlayerManager> {
  private final Provider<Context> contextProvider;

  private final Provider<com.alsario.phone.data.local.datastore.TokenManager> tokenManagerProvider;

  private final Provider<RetryInterceptor> retryInterceptorProvider;

  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  /**
   * Despite its name, this provider supplies the StreamUrlRewriterCache, which newInstance passes
   * as the last constructor argument.
   */
  private final Provider<com.alsario.phone.data.remote.config.StreamUrlRewriterCache> streamUrlRewriteRulesProvider;

  public ExoPlayerManager_Factory(Provider<Context> contextProvider,
                                  Provider<com.alsario.phone.data.local.datastore.TokenManager> tokenManagerProvider,
                                  Provider<RetryInterceptor> retryInterceptorProvider,
                                  Provider<UserPreferencesManager> userPreferencesManagerProvider,
                                  Provider<com.alsario.phone.data.remote.config.StreamUrlRewriterCache> streamUrlRewriteRulesProvider) {
    this.contextProvider = contextProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.retryInterceptorProvider = retryInterceptorProvider;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    this.streamUrlRewriteRulesProvider = streamUrlRewriteRulesProvider;
  }

  /**
   * Asks each provider again on every call and always builds a new ExoPlayerManager; whether the
   * five dependencies are shared between managers depends on how the providers are bound.
   */
  @Override
  public ExoPlayerManager get() {
    return newInstance(contextProvider.get(), tokenManagerProvider.get(), retryInterceptorProvider.get(), userPreferencesManagerProvider.get(), streamUrlRewriteRulesProvider.get());
  }

  /**
   * Only stores the providers without calling them, so no dependency is created until get runs.
   */
  public static ExoPlayerManager_Factory create(Provider<Context> contextProvider,
                                                Provider<com.alsario.phone.data.local.datastore.TokenManager> tokenManagerProvider,
                                                Provider<RetryInterceptor> retryInterceptorProvider,
                                                Provider<UserPreferencesManager> userPreferencesManagerProvider,
                                                Provider<com.alsario.phone.data.remote.config.StreamUrlRewriterCache> streamUrlRewriteRulesProvider) {
    return new ExoPlayerManager_Factory(contextProvider, tokenManagerProvider, retryInterceptorProvider, userPreferencesManagerProvider, streamUrlRewriteRulesProvider);
  }

  /**
   * Lets a caller that already holds the five dependencies construct a manager without providers;
   * the argument order mirrors the constructor exactly.
   */
  public static ExoPlayerManager newInstance(Context context, com.alsario.phone.data.local.datastore.TokenManager tokenManager,
      RetryInterceptor retryInterceptor, UserPreferencesManager userPreferencesManager,
      com.alsario.phone.data.remote.config.StreamUrlRewriterCache streamUrlRewriteRules) {
    return new ExoPlayerManager(context, tokenManager, retryInterceptor, userPreferencesManager, streamUrlRewriteRules);
  }
}
