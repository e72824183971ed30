/*
 * Makes DecryptionInterceptor objects through a no-argument constructor. create() hands back the
 * instance kept in a holder's static field instead of allocating a new factory.
 */
package com.alsario.phone.data.remote.interceptor;

import dagger.internal.Factory;

import app.network.auth.DecryptionInterceptor;
import app.network.auth.DecryptionInterceptorFactoryHolder;

public final class DecryptionInterceptor_Factory implements Factory<DecryptionInterceptor> {
  @Override
  public DecryptionInterceptor get() {
    return newInstance();
  }

  public static DecryptionInterceptor_Factory create() {
    return DecryptionInterceptorFactoryHolder.INSTANCE;
  }

  public static DecryptionInterceptor newInstance() {
    return new DecryptionInterceptor();
  }
}
