/*
 * What MainActivity's integrity check needs besides the device itself: which checks the server's
 * UI config turns on, the packages of known hooking frameworks, the signing certificates of a
 * package, and the installers whose installs count as official.
 */
package security

import android.content.pm.PackageInfo
import android.os.Build
import com.alsario.phone.data.remote.dto.UiConfigDto

object AppSecurityGuard {

    /** Which integrity checks run; each one mirrors an app_security_block_* switch of the UI config. */
    data class Policy(
        val checkRoot: Boolean,
        val checkHooking: Boolean,
        val checkSignature: Boolean,
        val checkDebugger: Boolean,
        val checkInstaller: Boolean
    )

    /** Packages of instrumentation frameworks whose presence counts as hooking. */
    val hookingPackages: List<String> = listOf(
        "de.robv.android.xposed.installer",
        "org.lsposed.manager",
        "org.meowcat.edxposed.manager",
        "io.va.exposed",
        "com.saurik.substrate",
        "re.frida.server"
    )

    /** Installers whose installs are official: Google Play and its older feedback installer. */
    val trustedInstallers: Set<String> = setOf(
        "com.android.vending",
        "com.google.android.feedback"
    )

    /**
     * The policy of [config]; without a config (request failed or timed out) the defaults of
     * [UiConfigDto] apply, so every check but the installer one runs.
     */
    fun policyFrom(config: UiConfigDto?): Policy {
        val source = config ?: UiConfigDto()
        return Policy(
            checkRoot = source.appSecurityBlockRoot,
            checkHooking = source.appSecurityBlockHooking,
            checkSignature = source.appSecurityBlockTamper,
            checkDebugger = source.appSecurityBlockDebugger,
            checkInstaller = source.appSecurityBlockUnofficialInstallation
        )
    }

    /**
     * The encoded signing certificates of [packageInfo]: from signingInfo on Android 9 and later
     * (the current signers, or the rotation history when there is a single signer), else from the
     * legacy signatures array; empty when the lookup did not ask for them.
     */
    @Suppress("DEPRECATION")
    fun signatures(packageInfo: PackageInfo): List<ByteArray> {
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val info = packageInfo.signingInfo ?: return emptyList()
            if (info.hasMultipleSigners()) info.apkContentsSigners else info.signingCertificateHistory
        } else {
            packageInfo.signatures
        }
        return signatures?.map { it.toByteArray() } ?: emptyList()
    }
}
