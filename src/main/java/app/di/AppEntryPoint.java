/*
 * Declares the application's injector, installed in the singleton component, naming
 * AlsaRioApplication as its originating top-level class.
 */
package app.di;

import com.alsario.phone.AlsaRioApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({
    SingletonComponent.class
})
@OriginatingElement(
    topLevelClass = AlsaRioApplication.class
)
@GeneratedEntryPoint
public interface AppEntryPoint {
  /** Sets the application's injected fields from the singleton component's bindings. */
  void injectAlsaRioApplication(AlsaRioApplication alsaRioApplication);
}
