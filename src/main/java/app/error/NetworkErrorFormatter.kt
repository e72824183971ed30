/*
 * Produces a user-facing error message by first asking ErrorMessages and accepting its text unless
 * technicalErrorPattern finds technical noise in it. When that text is blank or rejected, the
 * message is rebuilt from the exception type or the HTTP status. As a last step, regexes are run
 * over the raw exception message. The patterns and the mapper are stateless members shared through
 * one singleton object.
 */
package app.error

import android.content.Context
import com.alsario.phone.AppResources
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * Translates exceptions into a short user-facing message.
 */
object NetworkErrorFormatter {

    /**
     * Heuristic pattern matched against the resolved message to decide if it
     * leaked a technical error (HTTP codes, stack fragments, parser noise, etc.).
     */
    val technicalErrorPattern = Regex(
        "(?i)(http\\s*\\d{3}|exception|unable to resolve|failed to connect|" +
                "connection (refused|reset|closed)|timed? ?out|ssl|handshake|json|" +
                "unexpected end|end of input|\\bnull\\b|\\bat [a-z]+\\.|[{}<>]|\\.kt:|\\bcode=|" +
                "stream (was )?reset|broken pipe|software caused|network is unreachable|" +
                "no address associated|host unreachable|request failed|empty response)"
    )

    /**
     * A subset of the technical phrases that signal a connectivity failure, consulted only for
     * throwables that no type branch below matched.
     */
    val networkErrorPattern = Regex(
        "(?i)(unable to resolve|no address associated|failed to connect|" +
                "connection refused|network is unreachable|host unreachable)"
    )

    /**
     * Matches "timeout", "time out", "timedout" and "timed out" in any case.
     */
    val timeoutPattern = Regex("(?i)(timed? ?out)")

    val messageMapper = ErrorMessages()

    /**
     * Because ErrorMessages passes custom exception messages through unchanged, raw text can reach
     * this point. For example, a primary message of "Connection reset by peer" matches "connection
     * reset" and is discarded, and so is any text containing braces, "json" or "HTTP 500".
     */
    fun Throwable.toUserMessage(context: Context): String {
        val primary = messageMapper.getErrorMessage(context, this).trim()
        if (primary.isNotBlank() && !technicalErrorPattern.containsMatchIn(primary)) {
            return primary
        }

        // Order matters: UnknownHostException, ConnectException and SocketTimeoutException are all
        // IOException subclasses, so they must be tested before the general IOException branch.
        return when (this) {
            is UnknownHostException,
            is ConnectException,
            -> context.getString(AppResources.string.network_error)

            is SocketTimeoutException, is InterruptedIOException,
                -> context.getString(AppResources.string.error_network_timeout)

            is HttpException -> when (code()) {
                // Unlike ErrorMessages, 403 maps to the auth-failure text here, while 400, 408,
                // 502 and 503 get no specific message and fall into the range or the unknown
                // branch.
                401, 403 -> context.getString(AppResources.string.error_auth_failed)
                404 -> context.getString(AppResources.string.error_not_found)
                429 -> context.getString(AppResources.string.error_rate_limited)
                in 500..599 -> context.getString(AppResources.string.error_server)
                else -> context.getString(AppResources.string.unknown_error)
            }

            is IOException -> context.getString(AppResources.string.network_error)

            else -> {
                // A null message becomes empty, which matches no pattern and ends in the unknown
                // error.
                val raw = message.orEmpty()
                when {
                    // The network check runs first, so a message such as "failed to connect: timed
                    // out" gives the network error and not the timeout text.
                    networkErrorPattern.containsMatchIn(raw) -> context.getString(AppResources.string.network_error)
                    timeoutPattern.containsMatchIn(raw) -> context.getString(AppResources.string.error_network_timeout)
                    // This pattern is case-sensitive, unlike the shared ones: "HTTP 503" matches,
                    // but "http 503" does not.
                    Regex("HTTP\\s*5\\d{2}").containsMatchIn(raw) -> context.getString(AppResources.string.error_server)
                    else -> context.getString(AppResources.string.unknown_error)
                }
            }
        }
    }

    /** The same message for callers outside this object, as toUserMessage(context, throwable). */
    fun toUserMessage(context: Context, throwable: Throwable): String = throwable.toUserMessage(context)
}
