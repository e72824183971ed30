/*
 * Produces ErrorInterceptor objects, which take no dependencies, so get() and newInstance() both
 * end in the no-argument constructor.
 */
package com.alsario.phone.data.remote.interceptor;

import dagger.internal.Factory;

import app.network.auth.ErrorInterceptor;
import app.network.auth.ErrorInterceptorFactoryHolder;

public final class ErrorInterceptor_Factory implements Factory<ErrorInterceptor> {
  @Override
  public ErrorInterceptor get() {
    return newInstance();
  }

  public static ErrorInterceptor_Factory create() {
    // Returns the holder's static instance rather than a new factory.
    return ErrorInterceptorFactoryHolder.INSTANCE;
  }

  public static ErrorInterceptor newInstance() {
    return new ErrorInterceptor();
  }
}
