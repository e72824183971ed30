/*
 * Supplies OpenVpnController instances for Dagger: get() reads a Context from the stored provider
 * and newInstance passes it to the controller's constructor, so each call builds a separate
 * controller.
 */
package com.alsario.phone.core.vpn;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class OpenVpnController_Factory implements Factory<OpenVpnController> {
  private final Provider<Context> contextProvider;

  public OpenVpnController_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OpenVpnController get() {
    return newInstance(contextProvider.get());
  }

  public static OpenVpnController_Factory create(Provider<Context> contextProvider) {
    return new OpenVpnController_Factory(contextProvider);
  }

  public static OpenVpnController newInstance(Context context) {
    return new OpenVpnController(context);
  }
}
