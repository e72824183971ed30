/*
 * Holds the one ErrorInterceptor_Factory that ErrorInterceptor_Factory.create() hands out.
 */
package app.network.auth;

import com.alsario.phone.data.remote.interceptor.ErrorInterceptor_Factory;

public final class ErrorInterceptorFactoryHolder {
  /** The shared factory; it keeps no state, so one instance serves every caller. */
  public static final ErrorInterceptor_Factory INSTANCE = new ErrorInterceptor_Factory();
}
