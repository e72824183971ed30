/*
 * Holds the one LocaleInterceptor_Factory that LocaleInterceptor_Factory.create() hands out.
 */
package app.network.auth;

import com.alsario.phone.data.remote.interceptor.LocaleInterceptor_Factory;

public final class LocaleInterceptorFactoryHolder {
  /** The shared factory; it keeps no state, so one instance serves every caller. */
  public static final LocaleInterceptor_Factory INSTANCE = new LocaleInterceptor_Factory();
}
