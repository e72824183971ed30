/*
 * Yields AcceptLanguageInterceptor objects through a no-argument constructor, and each get() call
 * builds a separate one.
 */
package com.alsario.phone.data.remote.interceptor;

import dagger.internal.Factory;

import app.network.auth.AcceptLanguageInterceptor;
import app.network.auth.LocaleInterceptorFactoryHolder;

public final class LocaleInterceptor_Factory implements Factory<AcceptLanguageInterceptor> {
  @Override
  public AcceptLanguageInterceptor get() {
    return newInstance();
  }

  public static LocaleInterceptor_Factory create() {
    // Reuses the factory instance kept in the holder's static field instead of building one.
    return LocaleInterceptorFactoryHolder.INSTANCE;
  }

  public static AcceptLanguageInterceptor newInstance() {
    return new AcceptLanguageInterceptor();
  }
}
