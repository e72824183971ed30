/*
 * Base class that connects AlsaRioMessagingService to Hilt, as Hilt's generated service base does:
 * onCreate first injects the service's fields through the service component (ServiceInjector),
 * which a ServiceComponentManager builds lazily from the application's component.
 */
package com.alsario.phone.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import service.ServiceInjector;

public abstract class HiltAlsaRioMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /** Created on first use, under {@link #componentLock}. */
  private volatile ServiceComponentManager componentManager;

  private final Object componentLock = new Object();

  /** Whether the fields have been injected already. */
  private boolean injected = false;

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  /** Injects the service's fields once. */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ServiceInjector) generatedComponent()).injectAlsaRioMessagingService((AlsaRioMessagingService) this);
    }
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
