/*
 * Gives a service access to application-wide bindings only, because the one reference it holds is
 * the singleton component.
 */
package app.di;

import com.alsario.phone.data.push.PushRegistrar;
import com.alsario.phone.push.AlsaRioMessagingService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponentImpl implements service.ServiceInjector, ServiceComponent,
    GeneratedComponent {

  public final SingletonComponentImpl singletonComponentImpl;

  public ServiceComponentImpl(final SingletonComponentImpl singletonComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
  }

  @Override
  public void injectAlsaRioMessagingService(final AlsaRioMessagingService service) {
    service.pushRegistrar = (PushRegistrar) singletonComponentImpl.pushRegistrarProvider.get();
  }
}
