/*
 * Prepares each media request before Media3 opens it: rewrites its URI through the player's
 * current host rules, then attaches the player's auth headers for the resulting host. The same
 * class also answers proxy challenges, so its two fields are read as different types depending on
 * which interface method runs.
 */
package app.player

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.ResolvingDataSource
import com.alsario.phone.presentation.player.ExoPlayerManager
import java.net.URI
import java.nio.charset.StandardCharsets
import java.util.Locale
import okio.ByteString.Companion.encode

// As a resolver it is built with a player and a set of hosts; as a proxy
// authenticator it is built with a user name and a password.
internal class AuthHeaderResolver(
    private val player: Any,
    private val allowedHosts: Any,
) : ResolvingDataSource.Resolver, okhttp3.Authenticator {
    override fun resolveDataSpec(dataSpec: DataSpec): DataSpec {
        val original = dataSpec.uri.toString()
        // The cast only succeeds for the resolver form; an instance built with strings throws
        // ClassCastException here.
        val manager = player as ExoPlayerManager
        val rules = manager.hostRewrites.rewriterBlocking().rules
        var rewritten = original
        if (rules.isNotEmpty() && !original.isBlank()) {
            // A URI that cannot be parsed or has no host yields null, and the request passes
            // through unrewritten.
            val host = runCatching { URI(original).host }.getOrNull()
            if (host != null) {
                val normalizedHost = host.lowercase(Locale.ROOT)
                for (rule in rules) {
                    // A rule matches its exact host or any subdomain: rule host example.com
                    // matches cdn.example.com but not badexample.com. Since the request host is
                    // lowercased, rule hosts only match when stored lowercase. Matching rules
                    // apply in order, each to the previous output.
                    if (normalizedHost == rule.host || normalizedHost.endsWith("." + rule.host)) {
                        rewritten = rule.rewrite(rewritten)
                    }
                }
            }
        }
        // A new spec is built only when the string actually changed.
        val rewrittenSpec = if (rewritten != original) dataSpec.withUri(Uri.parse(rewritten)) else dataSpec
        @Suppress("UNCHECKED_CAST")
        val authHeaders = manager.getAuthHeaders(rewrittenSpec.uri.host, allowedHosts as Set<String>)
        return if (authHeaders.isEmpty()) rewrittenSpec else rewrittenSpec.withAdditionalHeaders(authHeaders)
    }

    override fun authenticate(route: okhttp3.Route?, response: okhttp3.Response): okhttp3.Request {
        val username = player as String
        val password = allowedHosts as String
        // The user name and password are joined with a colon and encoded as ISO-8859-1 bytes.
        val encodedAuthorization = "$username:$password".encode(StandardCharsets.ISO_8859_1).base64()
        val builder = response.request.newBuilder()
        builder.header("Proxy-Authorization", "Basic $encodedAuthorization")
        return builder.build()
    }
}
