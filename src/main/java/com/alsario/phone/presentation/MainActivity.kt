/*
 * Hosts the phone app's single Compose UI and wires injected services into the activity lifecycle.
 * Before any resources load it applies the saved language. onCreate then records a notification
 * payload, syncs push registration, asks for notification permission, refreshes ads and builds the
 * composition. That composition watches VPN permission requests, downloaded updates and forced
 * logouts and runs one integrity check whose outcome, securityThreat and securityChecked, drives
 * MainScreen. Touch and key dispatch stamp an idle timestamp, onNewIntent and onResume handle taps
 * and foreground returns, and the players stop only when the activity is truly finishing.
 */
package com.alsario.phone.presentation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.os.LocaleList
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import data.remote.api.ApiService
import com.alsario.phone.R
import com.alsario.phone.core.apptext.AppTextViewModel
import com.alsario.phone.core.vpn.OpenVpnController
import com.alsario.phone.core.wireguard.SecureAccessCoordinator
import com.alsario.phone.core.wireguard.WireguardController
import com.alsario.phone.data.ads.AdsController
import com.alsario.phone.data.ads.AdsRequestBus
import com.alsario.phone.data.local.datastore.TokenManager
import com.alsario.phone.data.push.PushRegistrar
import com.alsario.phone.data.remote.dto.VersionCheckResponseDto
import com.alsario.phone.domain.model.AdSlot
import com.alsario.phone.presentation.player.ExoPlayerManager
import com.alsario.phone.presentation.update.UpdateManager
import app.util2.LanguageManager
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.security.MessageDigest
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.player.MpvPlayerManager
import app.data.notifications.NotificationPayload
import app.data.notifications.NotificationStore
import security.AppSecurityGuard
import app.security.AppSecurityThreat
import app.vpn.VpnController

@AndroidEntryPoint
class MainActivity : HiltMainActivity() {

    /**
     * Hilt fills these fields during onCreate, so none of them may be used in attachBaseContext,
     * which runs earlier.
     */
    @Inject lateinit var playerManager: ExoPlayerManager
    @Inject lateinit var mpvPlayerManager: MpvPlayerManager
    @Inject lateinit var updateManager: UpdateManager
    @Inject lateinit var vpnController: VpnController
    @Inject lateinit var wireguardController: WireguardController
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var secureAccessCoordinator: SecureAccessCoordinator
    @Inject lateinit var pushRegistrar: PushRegistrar
    @Inject lateinit var tokenManager: TokenManager
    @Inject lateinit var adsController: AdsController
    @Inject lateinit var adsRequestBus: AdsRequestBus

    /**
     * Registered as a field so registration happens before the activity is started, as the
     * Activity Result API requires; the result is ignored, so startup continues whether or not
     * permission is granted.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Replaces the base context with one whose locale is the saved language, so every string and
     * resource this activity loads uses that choice rather than the device setting.
     */
    override fun attachBaseContext(newBase: android.content.Context) {
        val lm = LanguageManager.getInstance(newBase)
        val locale = lm.toLocale(lm.savedLanguage())
        val config = Configuration(newBase.resources.configuration)
        config.setLocales(LocaleList(locale))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    // Publishes a push payload carried by a notification tap, if any
    private fun handleNotificationIntent(intent: android.content.Intent?) {
        val extras = intent?.extras ?: return
        // A payload is built only when the "type" extra exists; content_id and episode_id may each
        // be null, and any other extras are ignored.
        val payload = extras.getString("type")?.let { type ->
            NotificationPayload(
                type,
                extras.getString("content_id"),
                extras.getString("episode_id")
            )
        } ?: return
        // Writing the shared value replaces any earlier payload, so only the most recent tap is
        // kept.
        NotificationStore.flow.value = payload
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // elapsedRealtime is monotonic and keeps counting through sleep, so changes to the wall
        // clock cannot distort the idle time measured from this stamp.
        secureAccessCoordinator.lastActivityTime = SystemClock.elapsedRealtime()
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        secureAccessCoordinator.lastActivityTime = SystemClock.elapsedRealtime()
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Each launcher gets its own ActivityResultHandler with a distinct index, and like the
     * permission launcher it must be registered before the activity starts.
     */
    internal val hookLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MainActivityResultHandler(this, 0)
    )

    internal val rootLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MainActivityResultHandler(this, 1)
    )

    internal val installerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MainActivityResultHandler(this, 2)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library must be installed before super.onCreate for the splash to show
        // and hand off correctly.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Capture the push payload if the app was opened from a notification
        handleNotificationIntent(intent)

        pushRegistrar.scheduleSync()

        // Only on a fresh launch, so rotation or other recreation does not prompt again;
        // POST_NOTIFICATIONS is a runtime permission only from Android 13.
        if (savedInstanceState == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                runCatching {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }

        // The platform is set before the coroutine reads it, so the refresh and later ad requests
        // target the phone inventory.
        adsController.platform = "phone"
        lifecycleScope.launch {
            adsController.adsRepository.refresh(adsController.platform)
            // The app-open slot is requested only after refresh returns, in the same coroutine.
            adsRequestBus.request(AdSlot.APP_OPEN)
        }

        val composition: @Composable () -> Unit = {
            val context = LocalContext.current
            val appTextViewModel: AppTextViewModel = hiltViewModel()
            LaunchedEffect(Unit) {
                // "system" is replaced by the device's language code, e.g. "en", so text is loaded
                // for a concrete language.
                var language = LanguageManager.getInstance(context).savedLanguage()
                if (language == "system") {
                    language = Locale.getDefault().language
                }
                appTextViewModel.ensureLoaded(language)
            }

            val navController = rememberNavController()
            val scope = rememberCoroutineScope()
            val securityThreat: MutableState<AppSecurityThreat?> = remember { mutableStateOf(null) }
            val securityChecked: MutableState<Boolean> = remember { mutableStateOf(false) }

            LaunchedEffect(Unit) {
                // Collection lasts as long as the composition; index 0 marks the WireGuard
                // collector and 1 the OpenVPN one.
                wireguardController.connectFlow.collect(VpnPermissionCollector(this, this@MainActivity, 0))
            }
            LaunchedEffect(Unit) {
                (vpnController as OpenVpnController).permissionRequests
                    .collect(VpnPermissionCollector(this, this@MainActivity, 1))
            }
            LaunchedEffect(Unit) {
                updateManager.updateFlow.collect(ApkInstallCollector(this@MainActivity))
            }
            LaunchedEffect(navController) {
                // collectLatest cancels handling of an earlier event if a new one arrives, and
                // popUpTo(0) inclusive clears the whole back stack so Back cannot return to
                // signed-in screens.
                tokenManager.forceLogoutEvents.collectLatest {
                    tokenManager.clearCachedTokens()
                    navController.navigate("login") { popUpTo(0) { inclusive = true } }
                    // Unregistering push is last and wrapped so a failure there cannot undo the
                    // logout navigation.
                    runCatching { pushRegistrar.forget() }
                }
            }
            LaunchedEffect(Unit) {
                // The remote UI config decides which integrity checks run; defaults apply after 2.5 s
                val remotePolicy = withTimeoutOrNull(2500L) {
                    // A failed request, a non-success response or a timeout all yield null, and
                    // null falls back to the default policy below.
                    runCatching {
                        val response = apiService.getUiConfig()
                        response.takeIf { it.isSuccessful }?.body()?.let { AppSecurityGuard.policyFrom(it) }
                    }.getOrNull()
                }
                val policy = remotePolicy ?: AppSecurityGuard.policyFrom(null)

                var threat: AppSecurityThreat? = null
                // A debugger match excludes every other check, since they all sit in the else
                // branch.
                if (policy.checkDebugger && (Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
                    threat = AppSecurityThreat(
                        "debugger",
                        getString(R.string.app_security_debugger_title),
                        getString(R.string.app_security_debugger_message)
                    )
                } else {
                    if (policy.checkHooking) {
                        val hooked = AppSecurityGuard.hookingPackages.any { candidate ->
                            runCatching {
                                // getPackageInfo throws when a package is not installed, which
                                // getOrDefault turns into false for that candidate.
                                packageManager.getPackageInfo(candidate, 0)
                                true
                            }.getOrDefault(false)
                        } || runCatching {
                            // Look for instrumentation frameworks mapped into this process
                            val maps = File("/proc/self/maps").takeIf { it.canRead() }
                            // Lines are lowercased with Locale.US so matching is case-insensitive
                            // and unaffected by locale rules such as the Turkish dotless i; an
                            // unreadable maps file counts as not hooked.
                            maps != null && maps.bufferedReader().use { reader ->
                                reader.lineSequence().any { line ->
                                    val lower = line.lowercase(Locale.US)
                                    lower.contains("frida") ||
                                        lower.contains("xposed") ||
                                        lower.contains("substrate") ||
                                        lower.contains("lsposed") ||
                                        lower.contains("zygisk")
                                }
                            }
                        }.getOrDefault(false)
                        // Hooking, root and tamper results are published at once and end the
                        // effect, whereas debugger and installer results go into threat and are
                        // published at the end.
                        if (hooked) {
                            securityThreat.value = AppSecurityThreat(
                                "hooking",
                                getString(R.string.app_security_hooking_title),
                                getString(R.string.app_security_hooking_message)
                            )
                            securityChecked.value = true
                            return@LaunchedEffect
                        }
                    }
                    if (policy.checkRoot) {
                        val suPaths = listOf(
                            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
                            "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su", "/system/bin/magisk", "/sbin/magisk"
                        )
                        // A threat is raised if any listed path exists or the build tags contain
                        // test-keys; null tags are treated as empty.
                        val rooted = suPaths.any { File(it).exists() } ||
                            (Build.TAGS ?: "").lowercase(Locale.US).contains("test-keys")
                        if (rooted) {
                            securityThreat.value = AppSecurityThreat(
                                "root",
                                getString(R.string.app_security_root_title),
                                getString(R.string.app_security_root_message)
                            )
                            securityChecked.value = true
                            return@LaunchedEffect
                        }
                    }
                    if (policy.checkSignature) {
                        // A signature is compared only under this exact package name, and any
                        // other package name is treated as tampered.
                        val tampered = if (packageName == "com.selvemex.phone") {
                            // SHA-256 of the release signing certificate; empty means not configured
                            val configuredSignature = ""
                            // Colons are removed and letters lowercased so a fingerprint like
                            // "AB:CD" becomes "abcd", matching the hex digest format below.
                            val expectedSignature = configuredSignature.trim().replace(":", "").lowercase(Locale.US)
                            if (expectedSignature.isBlank()) {
                                Log.w(
                                    "AppSecurityGuard",
                                    "SECURITY_SIGNATURE_SHA256 is not configured; signature check skipped in release build"
                                )
                                false
                            } else {
                                val actualSignature = runCatching {
                                    // Android 9 added GET_SIGNING_CERTIFICATES; older releases
                                    // only expose GET_SIGNATURES.
                                    val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                                    } else {
                                        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                                    }
                                    val certificate = AppSecurityGuard.signatures(packageInfo).firstOrNull()
                                        ?: return@runCatching null
                                    // Each byte becomes two lowercase hex digits, e.g. 0x0A gives
                                    // "0a", so a SHA-256 digest yields 64 characters.
                                    MessageDigest.getInstance("SHA-256").digest(certificate)
                                        .joinToString("") { "%02x".format(it) }
                                }.getOrNull()
                                // A missing certificate or a lookup failure leaves actualSignature
                                // null, which never equals the expected string and so counts as
                                // tampered.
                                actualSignature != expectedSignature
                            }
                        } else {
                            true
                        }
                        if (tampered) {
                            securityThreat.value = AppSecurityThreat(
                                "tamper",
                                getString(R.string.app_security_tamper_title),
                                getString(R.string.app_security_tamper_message)
                            )
                            securityChecked.value = true
                            return@LaunchedEffect
                        }
                    }
                    if (policy.checkInstaller) {
                        val installer = runCatching {
                            // getInstallSourceInfo exists from Android 11; older releases use
                            // getInstallerPackageName.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                packageManager.getInstallSourceInfo(packageName).installingPackageName
                            } else {
                                packageManager.getInstallerPackageName(packageName)
                            }
                        }.getOrNull() ?: ""
                        // An unknown installer, or a lookup that failed or returned null and so
                        // became "", raises the installer threat.
                        if (installer.isBlank() || !AppSecurityGuard.trustedInstallers.contains(installer)) {
                            threat = AppSecurityThreat(
                                "installer",
                                getString(R.string.app_security_installer_title),
                                getString(R.string.app_security_installer_message)
                            )
                        }
                    }
                }
                // Threat is written before securityChecked, so when MainScreen sees the check as
                // finished the threat value is already in place.
                securityThreat.value = threat
                securityChecked.value = true
            }

            MainScreen(
                navController = navController,
                securityThreat = securityThreat.value,
                securityChecked = securityChecked.value,
                onInstallUpdate = { dto: VersionCheckResponseDto, downloadUrl: String ->
                    scope.launch {
                        // The download runs in the composition's scope, so it is cancelled if that
                        // composition leaves.
                        updateManager.downloadUpdate(dto.latestVersionCode, downloadUrl, dto.fileSize, dto.fileHash)
                    }
                }
            )
        }

        setContent(content = composition)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is recreated for a configuration change, so
        // playback continues across rotation and stops only on a real exit.
        if (isFinishing) {
            playerManager.stop()
            mpvPlayerManager.stop()
        }
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this new intent rather than the one that
        // first launched the activity.
        setIntent(intent)
        handleNotificationIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only at first launch.
        lifecycleScope.launch { updateManager.refreshOnForeground() }
    }
}
