/*
 * Masks secrets in free text by applying three regex replacements in a fixed order. The first
 * masks URL user info, the second masks the two path segments after live, movie, series or
 * timeshift, and the third masks the values of named parameters.
 */
package app.home.support

import kotlin.text.Regex

// Masks credentials in URLs, stream paths and sensitive query parameters.
object UrlRedactor {

    @JvmField
    val userInfoPattern = Regex("""([A-Za-z][A-Za-z0-9+.-]*://)[^\s/@]+@""")

    @JvmField
    val streamPathPattern = Regex("""(?i)(/(?:live|movie|series|timeshift)/)[^/\s?#]+/[^/\s?#]+/""")

    /**
     * Matching ignores case. A value ends at &, whitespace, a quote, #, a comma or a semicolon, so
     * token=abc&x=1 becomes token=***&x=1.
     */
    @JvmField
    val secretParamPattern = Regex(
        """(?i)\b(access_token|refresh_token|session_token|api_key|apikey|password|signature|username|token|pass|pwd|key|secret|sig|auth|user)\b=([^&\s"'#,;]+)""",
    )

    @JvmStatic
    fun redact(text: String): String {
        if (text.isEmpty()) return text

        val afterUserInfo = userInfoPattern.replace(text) {
            "${it.groupValues[1]}***@"
        }

        val afterStreamPaths = streamPathPattern.replace(afterUserInfo) {
            "${it.groupValues[1]}***/***/"
        }

        return secretParamPattern.replace(afterStreamPaths) {
            "${it.groupValues[1]}=***"
        }
    }
}
