/*
 * Builds the URLs of one XUI/Xtream account from its XuiConfig: the player_api.php endpoint and
 * the direct stream URLs of live channels (/live/), movies (/movie/) and series episodes
 * (/series/), each of the form base/kind/username/password/id.extension.
 */
package app.xtream

import com.alsario.phone.domain.model.XuiConfig

class XtreamUrlBuilder(config: XuiConfig) {
    /** The panel address without a trailing slash. */
    val baseUrl: String = config.baseUrl.orEmpty().trimEnd('/')
    val username: String = config.username.orEmpty()
    val password: String = config.password.orEmpty()

    /** The live output format chosen for the account ("ts", "m3u8"), "ts" when unset. */
    private val liveExtension: String = config.output?.takeIf { it.isNotBlank() } ?: "ts"

    /** The player_api.php endpoint that every XtreamApi call goes to. */
    fun playerApiUrl(): String = "$baseUrl/player_api.php"

    /** The direct URL of a live channel in the account's output format. */
    fun liveStreamUrl(streamId: String): String =
        "$baseUrl/live/$username/$password/$streamId.$liveExtension"

    /** The direct URL of a movie in its container format. */
    fun movieStreamUrl(streamId: String, containerExtension: String?): String =
        "$baseUrl/movie/$username/$password/$streamId.${extractExtension(containerExtension)}"

    companion object {
        /**
         * The file extension of a container name such as "mkv" or ".mkv"; "mp4" when the panel
         * gives none.
         */
        fun extractExtension(containerExtension: String?): String =
            containerExtension?.trim()?.substringAfterLast('.')?.takeIf { it.isNotBlank() } ?: "mp4"
    }
}
