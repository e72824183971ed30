/*
 * Builds DynamicUserAgentManager instances for Dagger from a Context provider and a CoroutineScope
 * provider. get() pulls one value from each provider and hands both to newInstance, which calls
 * the constructor. create only wraps the two providers in a new factory. Each get() call yields a
 * new manager, while whether the context and scope are shared depends on how their providers are
 * bound.
 */
package com.alsario.phone.core.security;

import dagger.internal.Factory;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

import security.DynamicUserAgentManager;

public final class DynamicUserAgentManager_Factory implements Factory<DynamicUserAgentManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public DynamicUserAgentManager_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public DynamicUserAgentManager get() {
    return newInstance(contextProvider.get(), coroutineScopeProvider.get());
  }

  public static DynamicUserAgentManager_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new DynamicUserAgentManager_Factory(contextProvider, coroutineScopeProvider);
  }

  public static DynamicUserAgentManager newInstance(Context context, CoroutineScope coroutineScope) {
    return new DynamicUserAgentManager(context, coroutineScope);
  }
}
