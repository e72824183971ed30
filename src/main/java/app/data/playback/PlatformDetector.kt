/*
 * Classifies a user-agent string into a platform label by lowercasing it and testing substring
 * hint lists in a fixed priority order, falling back to matching its first word against known
 * brands.
 */
package app.data.playback

object PlatformDetector {
    fun detectPlatform(userAgent: String): String{
        val cleanedUa =userAgent.lowercase()
        // First word, compared against known Android brands
        val brand = cleanedUa.substringBefore(' ')

        return when{
            // Order matters: TV and browser hints are checked before OS names, so a user agent
            // containing chrome reports web even if it also mentions windows or android.
            tvHints.any{cleanedUa.contains(it)} -> "android_tv"
            browserHints.any { cleanedUa.contains(it) } -> "web"
            cleanedUa.contains("iphone") || cleanedUa.contains("ipad") -> "ios"
            cleanedUa.contains("windows") -> "windows"
            cleanedUa.contains("mac") -> "macos"
            cleanedUa.contains("linux") -> "linux"
            // The brand must equal the whole first word; for example, "samsung sm-g991b" gives the
            // brand samsung and returns android.
            androidBrands.contains(brand) ||
            cleanedUa.contains("pixel") || cleanedUa.contains("sm-") ->"android"
            else ->"unknown"
        }

    }
}
val tvHints= listOf(
    "android tv",
    "aosp tv",
    "google tv",
    "fire tv",
    "firetv",
    "nvidia shield",
    "bravia",
    "chromecast"
)

val browserHints= listOf(
    "chrome",
    "firefox",
    "safari",
    "edge",
    "opera"
)
val androidBrands= setOf(
    "samsung",
    "google",
    "oneplus",
    "xiaomi",
    "redmi",
    "poco",
    "huawei",
    "honor",
    "oppo",
    "vivo",
    "realme",
    "motorola",
    "nokia",
    "lge",
    "sony",
    "lenovo",
    "zte",
    "tecno",
    "infinix",
    "itel",
    "asus",
    "nothing",
    "tcl",
    "alcatel",
    "hmd"
)
