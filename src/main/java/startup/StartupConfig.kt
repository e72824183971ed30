/*
 * Applies the stored backend setting at application start, before the first API call. The app's
 * BackendHandler picks the setting up only when its DataStore first emits, on a background
 * coroutine; StartupConfig reads the same backend_config snapshot once, synchronously, and hands it
 * to the handler's BackendConfigCollector, so DynamicBaseUrlInterceptor already sends the first
 * requests to the configured backend. Building the handler here also starts its collector, which
 * applies later changes.
 */
package startup

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import com.alsario.phone.core.network.BackendHandler
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.BackendConfigCollector

class StartupConfig private constructor(private val backendHandler: BackendHandler) {

    /** Reaches the app's one BackendHandler in the singleton component. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface StartupEntryPoint {
        fun backendHandler(): BackendHandler
    }

    /** The stored backend setting, read once from the handler's backend_config DataStore. */
    fun load(): Preferences = runBlocking {
        with(backendHandler) { context.backendDataStore.data.first() }
    }

    /** Makes [config] the handler's base URL and the one API calls are sent to. */
    fun apply(config: Preferences) = runBlocking {
        BackendConfigCollector(backendHandler).emit(config)
    }

    companion object {
        /** The startup configuration of the application that [context] belongs to. */
        fun from(context: Context): StartupConfig = StartupConfig(
            EntryPointAccessors.fromApplication(context, StartupEntryPoint::class.java).backendHandler()
        )
    }
}
