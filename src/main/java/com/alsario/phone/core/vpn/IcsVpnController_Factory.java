/*
 * Supplies IcsVpnController instances for Dagger: get() reads a Context from the stored provider
 * and newInstance passes it to the controller's constructor, so each call builds a separate
 * controller.
 */
package com.alsario.phone.core.vpn;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class IcsVpnController_Factory implements Factory<IcsVpnController> {
  private final Provider<Context> contextProvider;

  public IcsVpnController_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IcsVpnController get() {
    return newInstance(contextProvider.get());
  }

  public static IcsVpnController_Factory create(Provider<Context> contextProvider) {
    return new IcsVpnController_Factory(contextProvider);
  }

  public static IcsVpnController newInstance(Context context) {
    return new IcsVpnController(context);
  }
}
