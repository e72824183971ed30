/*
 * The app's branding as the branding manager publishes it: the app name, the logo, the splash logo
 * and the splash background colour. Null URLs and background mean "use the built-in one".
 */
package branding

data class BrandingState(
    /** The name shown as the app's title. */
    val appName: String,
    /** Absolute URL of the logo, or null. */
    val logoUrl: String?,
    /** Absolute URL of the splash logo, or null. */
    val splashLogoUrl: String?,
    /** The splash background colour as the server sent it, or null. */
    val splashBackground: String?
)
