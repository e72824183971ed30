/*
 * Supplies DateSyncInterceptor objects, which take no constructor arguments. get() returns a new
 * one through newInstance() each time.
 */
package com.alsario.phone.data.remote.interceptor;

import dagger.internal.Factory;

import app.network.auth.DateSyncInterceptor;
import app.network.auth.ServerTimeInterceptorFactoryHolder;

public final class ServerTimeInterceptor_Factory implements Factory<DateSyncInterceptor> {
  @Override
  public DateSyncInterceptor get() {
    return newInstance();
  }

  public static ServerTimeInterceptor_Factory create() {
    // Gives back the factory stored in the holder's static field, so no new factory is allocated.
    return ServerTimeInterceptorFactoryHolder.INSTANCE;
  }

  public static DateSyncInterceptor newInstance() {
    return new DateSyncInterceptor();
  }
}
