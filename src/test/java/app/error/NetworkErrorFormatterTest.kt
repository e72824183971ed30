/*
 * The error texts the user sees: NetworkErrorFormatter and ErrorMessages, under Robolectric, with
 * the texts looked up through AppResources ids in the app's packaged resources.
 */
package app.error

import android.app.Application
import app.error.NetworkErrorFormatter.toUserMessage
import com.alsario.phone.AppResources
import java.net.UnknownHostException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Checks that exceptions become the right user-facing texts. It runs under Robolectric with a
 * plain Application, so strings resolve from the app's packaged resources. Each test compares the
 * formatter's output with the string of the expected AppResources id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkErrorFormatterTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun unreachableHostGivesTheNetworkErrorText() {
        assertEquals(
            context.getString(AppResources.string.network_error),
            UnknownHostException("backend.example").toUserMessage(context),
        )
        // Also pins the English wording of network_error, so a change to that resource fails here.
        assertEquals("No connection. Check your network and try again.", context.getString(AppResources.string.network_error))
    }

    @Test
    fun serverCodeInTheMessageWinsOverTheExceptionType() {
        // The message carries a server code as JSON; the expected text is chosen by that code.
        val error = RuntimeException("""{"code":"DEVICE_LIMIT_REACHED"}""")
        assertEquals(context.getString(AppResources.string.error_device_limit), ErrorMessages().getErrorMessage(context, error))
    }

    @Test
    fun httpStatusPicksItsText() {
        // The error body is HTML with no code in it, so the text can depend only on the HTTP
        // status.
        fun status(code: Int) = retrofit2.HttpException(
            retrofit2.Response.error<Any>(code, "<html>busy</html>".toResponseBody(null)),
        ).toUserMessage(context)
        // 503 and 500 each map to their own text.
        assertEquals(context.getString(AppResources.string.error_service_unavailable), status(503))
        assertEquals(context.getString(AppResources.string.error_server), status(500))
        // 418 has no text of its own, so it falls back to unknown_error.
        assertEquals(context.getString(AppResources.string.unknown_error), status(418))
    }
}
