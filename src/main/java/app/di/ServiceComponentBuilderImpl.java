/*
 * Builds the service component for Hilt's ServiceComponentManager; the service itself is
 * required but the component takes only the singleton parent.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {

  public final SingletonComponentImpl singletonComponentImpl;

  public Service service;

  public ServiceComponentBuilderImpl(final SingletonComponentImpl singletonComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
  }

  @Override
  public ServiceComponentBuilder service(final Service service) {
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new ServiceComponentImpl(singletonComponentImpl);
  }
}
