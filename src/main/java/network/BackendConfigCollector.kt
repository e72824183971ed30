/*
 * Receives each snapshot of the backend_config DataStore for one BackendHandler. When an address
 * is stored (backend_ip, with backend_port when set), it builds the API base URL from it and makes
 * it the handler's baseUrl and the process-wide BackendHandler.configuredBaseUrl that
 * DynamicBaseUrlInterceptor sends the API calls to. Without a stored address both stay as they are.
 */
package network

import androidx.datastore.preferences.core.Preferences
import com.alsario.phone.core.network.BackendHandler
import kotlinx.coroutines.flow.FlowCollector

class BackendConfigCollector(
    private val handler: BackendHandler
) : FlowCollector<Preferences> {
    /** Applies the address in [value] to the handler; a blank or missing backend_ip is ignored. */
    override suspend fun emit(value: Preferences) {
        val ip = value[BackendHandler.ipKey]?.trim()?.takeIf { it.isNotEmpty() } ?: return
        val port = value[BackendHandler.portKey]?.trim()?.toIntOrNull()
        // A bare address carries no certificate name, so it is reached over plain HTTP.
        val url = BackendHandler.buildUrl("http", ip, port, BackendHandler.normalizeApiPath(null))
        handler.baseUrl = url
        BackendHandler.configuredBaseUrl = url
    }
}
