/*
 * Builds BackendHandler objects from an Android Context and a CoroutineScope. get resolves the
 * context first and the scope second, and newInstance passes them to the constructor in that
 * order. create only wraps the two providers, so nothing is built until get is called.
 */
package com.alsario.phone.core.network;

import dagger.internal.Factory;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class BackendHandler_Factory implements Factory<BackendHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public BackendHandler_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public BackendHandler get() {
    // The handler receives a scope from the provider instead of one it owns, so any work it starts
    // in that scope stops when whoever owns the scope cancels it.
    return newInstance(contextProvider.get(), coroutineScopeProvider.get());
  }

  public static BackendHandler_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new BackendHandler_Factory(contextProvider, coroutineScopeProvider);
  }

  public static BackendHandler newInstance(Context context, CoroutineScope coroutineScope) {
    return new BackendHandler(context, coroutineScope);
  }
}
