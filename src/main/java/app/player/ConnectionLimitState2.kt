/*
 * Tracks the connection-limit info together with the progress and error of a stop request, and
 * turns a failed stop into the next state.
 */
package app.player

import androidx.annotation.StringRes
import com.alsario.phone.AppResources
import com.alsario.phone.core.error.ApiStatusException
import session.ConnectionLimitInfo
import java.io.IOException
import java.net.HttpURLConnection

data class ConnectionLimitState(
    val info: ConnectionLimitInfo,
    val stopInFlight: Boolean = false,
    @StringRes val stopErrorRes: Int? = null,
) {
    fun withError(error: Throwable): ConnectionLimitState? {
        // Only an ApiStatusException carries a status code; any other error leaves it null and
        // falls through to the message choice below.
        val statusCode = (error as? ApiStatusException)?.statusCode
        // A 404 returns null, dropping the state entirely rather than showing an error.
        if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) return null
        val updatedInfo = if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) info.copy(allowed = null) else info
        val messageRes = when {
            statusCode == HttpURLConnection.HTTP_FORBIDDEN -> AppResources.string.playback_limit_stop_disabled
            error is IOException -> AppResources.string.network_error
            else -> AppResources.string.unknown_error
        }
        // The new state always has stopInFlight back at its default of false.
        return ConnectionLimitState(updatedInfo, stopErrorRes = messageRes)
    }
}
