/*
 * Injects the members of the app's Hilt service (the push messaging service); implemented by the
 * service component in app.di.
 */
package service;

import com.alsario.phone.push.AlsaRioMessagingService;

public interface ServiceInjector {
  /** Sets the service's injected fields from the component's bindings. */
  void injectAlsaRioMessagingService(AlsaRioMessagingService alsaRioMessagingService);
}
