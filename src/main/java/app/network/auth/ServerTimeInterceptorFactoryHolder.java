/*
 * Holds the one ServerTimeInterceptor_Factory that ServerTimeInterceptor_Factory.create() hands out.
 */
package app.network.auth;

import com.alsario.phone.data.remote.interceptor.ServerTimeInterceptor_Factory;

public final class ServerTimeInterceptorFactoryHolder {
  /** The shared factory; it keeps no state, so one instance serves every caller. */
  public static final ServerTimeInterceptor_Factory INSTANCE = new ServerTimeInterceptor_Factory();
}
