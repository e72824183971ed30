package app.util

import com.alsario.phone.data.remote.dto.XuiConfigDto
import com.alsario.phone.domain.model.ContentSource
import com.alsario.phone.domain.model.XuiConfig
import java.net.URI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * Merges explicitly supplied fields with fallbacks and returns the merged config if it passes
 * isUsable. If it does not, the function tries to rebuild the config from the playlist URL.
 */
fun resolveXuiConfig(
    source: XuiConfigDto?,
    fallbackBaseUrl: String?,
    fallbackUsername: String?,
    fallbackPassword: String?,
    fallbackPlaylistUrl: String?,
    fallbackOutput: String?,
): XuiConfig? {
    val primary = XuiConfig(
        baseUrl = normalizeBaseUrl(source?.baseUrl ?: fallbackBaseUrl),
        username = source?.username ?: fallbackUsername,
        password = source?.password ?: fallbackPassword,
        playlistUrl = source?.playlistUrl ?: fallbackPlaylistUrl,
        output = source?.output ?: fallbackOutput,
    )
    if (primary.isUsable()) return primary

    // Fields that were given explicitly still override the ones read from the URL. The playlistUrl
    // comes from the derived config, which holds the trimmed URL.
    val playlistDerived = parseXuiConfigFromPlaylistUrl(primary.playlistUrl)
    if (playlistDerived != null) {
        return playlistDerived.copy(
            baseUrl = primary.baseUrl ?: playlistDerived.baseUrl,
            username = primary.username ?: playlistDerived.username,
            password = primary.password ?: playlistDerived.password,
            output = primary.output ?: playlistDerived.output,
        )
    }

    // If nothing could be derived, the partial config is kept only when a playlist URL is present.
    // Otherwise the function returns null.
    return primary.takeIf { !it.playlistUrl.isNullOrBlank() }
}

fun parseContentSource(raw: String?): ContentSource =
    when (raw?.trim()?.lowercase()) {
        "xui", "xtream", "external", "external_xui" -> ContentSource.XUI
        else -> ContentSource.INTERNAL
    }

fun normalizeBaseUrl(raw: String?): String? {
    val trimmed = raw?.trim()?.trimEnd('/') ?: return null
    return trimmed.takeIf { it.isNotBlank() }
}

private fun parseXuiConfigFromPlaylistUrl(raw: String?): XuiConfig? {
    val trimmed = raw?.trim().orEmpty()
    if (trimmed.isEmpty()) return null

    // The early returns inside this inline lambda exit the whole function. runCatching turns URI
    // syntax errors and bad percent-escapes into a null result.
    return runCatching {
        val uri = URI(trimmed)
        val scheme = uri.scheme ?: return null
        val authority = uri.rawAuthority ?: return null
        val path = uri.rawPath.orEmpty()
        val queryParams = parseQueryParams(uri.rawQuery)

        val queryUsername = queryParams["username"]
        val queryPassword = queryParams["password"]
        if (!queryUsername.isNullOrBlank() && !queryPassword.isNullOrBlank()) {
            XuiConfig(
                baseUrl = normalizeBaseUrl(
                    "$scheme://$authority${
                        path.substringBeforeLast('/', missingDelimiterValue = "").takeIf { it.isBlank().not() }.orEmpty()
                    }"
                ),
                username = queryUsername,
                password = queryPassword,
                playlistUrl = trimmed,
                output = queryParams["output"],
            )
        } else {
            val segments = path.split('/').filter { it.isNotBlank() }
            if (segments.size >= 2) {
                XuiConfig(
                    baseUrl = normalizeBaseUrl("$scheme://$authority"),
                    username = urlDecode(segments[0]),
                    password = urlDecode(segments[1]),
                    playlistUrl = trimmed,
                    output = null,
                )
            } else {
                // Fewer than two segments leaves the credentials null but still keeps the host as
                // the base URL.
                XuiConfig(
                    baseUrl = normalizeBaseUrl("$scheme://$authority"),
                    username = null,
                    password = null,
                    playlistUrl = trimmed,
                    output = null,
                )
            }
        }
    }.getOrNull()
}

fun parseQueryParams(rawQuery: String?): Map<String, String> {
    if (rawQuery.isNullOrBlank()) return emptyMap()
    // Chunks without '=' or with an empty key are dropped. The value is everything after the first
    // '=', so "k=a=b" maps k to "a=b". toMap keeps the last of any duplicate key.
    return rawQuery.split('&').mapNotNull { chunk ->
        val key = chunk.substringBefore('=', missingDelimiterValue = "").takeIf { it.isNotBlank() }
            ?: return@mapNotNull null
        val value = chunk.substringAfter('=', missingDelimiterValue = "")
        urlDecode(key) to urlDecode(value)
    }.toMap()
}

/**
 * URLDecoder turns '+' into a space and throws IllegalArgumentException on a malformed
 * percent-escape.
 */
fun urlDecode(value: String): String =
    URLDecoder.decode(value, StandardCharsets.UTF_8.name())
