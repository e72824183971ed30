/*
 * Creates RetryInterceptor objects through the no-argument constructor. get() delegates to
 * newInstance() and builds a fresh one on each call.
 */
package com.alsario.phone.data.remote.interceptor;

import dagger.internal.Factory;

import app.network.auth.RetryInterceptor;
import app.network.auth.RetryInterceptorFactoryHolder;

public final class RetryInterceptor_Factory implements Factory<RetryInterceptor> {
  @Override
  public RetryInterceptor get() {
    return newInstance();
  }

  public static RetryInterceptor_Factory create() {
    // Hands out the holder's static instance instead of allocating a new factory.
    return RetryInterceptorFactoryHolder.INSTANCE;
  }

  public static RetryInterceptor newInstance() {
    return new RetryInterceptor();
  }
}
