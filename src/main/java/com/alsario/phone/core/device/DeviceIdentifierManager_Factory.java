/*
 * Produces DeviceIdentifierManager instances from an Android Context. The factory and the class it
 * returns sit in this package. get takes a Context from its provider each time, and newInstance
 * passes that Context to the constructor.
 */
package com.alsario.phone.core.device;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class DeviceIdentifierManager_Factory implements Factory<DeviceIdentifierManager> {
  private final Provider<Context> contextProvider;

  public DeviceIdentifierManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceIdentifierManager get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceIdentifierManager_Factory create(Provider<Context> contextProvider) {
    return new DeviceIdentifierManager_Factory(contextProvider);
  }

  public static DeviceIdentifierManager newInstance(Context context) {
    return new DeviceIdentifierManager(context);
  }
}
