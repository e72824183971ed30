/*
 * Holds the one RetryInterceptor_Factory that RetryInterceptor_Factory.create() hands out.
 */
package app.network.auth;

import com.alsario.phone.data.remote.interceptor.RetryInterceptor_Factory;

public final class RetryInterceptorFactoryHolder {
  /** The shared factory; it keeps no state, so one instance serves every caller. */
  public static final RetryInterceptor_Factory INSTANCE = new RetryInterceptor_Factory();
}
