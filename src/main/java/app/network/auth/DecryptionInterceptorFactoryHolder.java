/*
 * Holds the one DecryptionInterceptor_Factory that DecryptionInterceptor_Factory.create() hands out.
 */
package app.network.auth;

import com.alsario.phone.data.remote.interceptor.DecryptionInterceptor_Factory;

public final class DecryptionInterceptorFactoryHolder {
  /** The shared factory; it keeps no state, so one instance serves every caller. */
  public static final DecryptionInterceptor_Factory INSTANCE = new DecryptionInterceptor_Factory();
}
