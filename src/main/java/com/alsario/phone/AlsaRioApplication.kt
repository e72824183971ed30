/*
 * Runs process-wide setup on the main thread when the application starts. In order, it publishes
 * the injected HTTP client to HttpGateway, prepares crash reporting, applies the startup
 * configuration, ensures the general notification channel exists and installs the secure access
 * coordinator. The synchronous part of crash reporting builds the installation id and app info,
 * installs a once-only uncaught-exception handler and, on Android 11 and later, sets a process
 * state summary. An IO coroutine records past ANR and native-crash exits and then uploads the
 * queued reports. Each crash step is wrapped in runCatching, so a failure there does not stop
 * startup.
 */
package com.alsario.phone

import app.crash.CrashAppInfo
import app.crash.CrashHandler
import app.crash.CrashReporter
import app.crash.ProcessExitRecord

import app.http.HttpClient
import app.http.HttpGateway

import com.alsario.phone.core.network.BackendHandler
import com.alsario.phone.core.wireguard.SecureAccessCoordinator
import com.alsario.phone.data.local.datastore.TokenManager

import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.app.NotificationManager
import android.os.Build

import coil.ImageLoader
import coil.ImageLoaderFactory

import com.selvemex.kit.crash.ProcessExitKind

import dagger.hilt.android.HiltAndroidApp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import notifications.NotificationChannels

import startup.StartupConfig

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID

import javax.inject.Inject
import javax.inject.Provider

/**
 * Application entry point. Annotated `@HiltAndroidApp` to generate the Hilt application
 * component. Hands the injected [HttpClient] to [HttpGateway], sets up crash reporting and the
 * notification channel, and supplies the Coil [ImageLoader].
 */
@HiltAndroidApp
class AlsaRioApplication : HiltAlsaRioApplication(), ImageLoaderFactory {

    @Inject lateinit var kitHttpTransport: HttpClient
    @Inject lateinit var imageLoader: Provider<ImageLoader>
    @Inject lateinit var tokenManager: TokenManager
    @Inject lateinit var secureAccessCoordinator: SecureAccessCoordinator

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else in onCreate runs.
        HttpGateway.client = kitHttpTransport

        // Crash reporting: reports are queued under `crash-reports` and uploaded in the background.
        val crashDir = File(filesDir, "crash-reports")
        // A stable UUID kept in a file under `crash-reports`; regenerated when missing or malformed.
        val installationId = synchronized(CrashReporter) {
            // Reading and creating the id happen under the CrashReporter lock, so code that also
            // locks on CrashReporter never sees a half-written file.
            val idFile = File(crashDir, "selvemex-installation-id")
            // A 36-character UUID passes the 8..64 check. An empty, truncated or unreadable file
            // yields null, and a new id is generated.
            runCatching { idFile.readText().trim() }.getOrNull()
                ?.takeIf { it.length in 8..64 }
                ?: UUID.randomUUID().toString().also { newId ->
                    runCatching {
                        crashDir.mkdirs()
                        // A failed write is ignored. The new id is still used for this run, but it
                        // will be regenerated on the next launch.
                        idFile.writeText(newId)
                    }
                }
        }
        // The trim removes the stray space when MANUFACTURER or MODEL is blank.
        val crashInfo = CrashAppInfo(
            packageName = packageName,
            osVersion = Build.VERSION.RELEASE.orEmpty(),
            deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}".trim(),
            installationId = installationId,
        )
        // Installs the crash handler once, chaining to the previous default handler.
        runCatching {
            synchronized(CrashReporter.installLock) {
                // The flag is checked and set under installLock. A second pass through here
                // therefore does not wrap an existing CrashHandler in another one.
                if (!CrashReporter.handlerInstalled) {
                    CrashReporter.handlerInstalled = true
                    val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(CrashHandler(previousHandler, crashDir, crashInfo, 10))
                }
            }
        }
        // The version summary is attached to later process-exit records (at most 128 bytes).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            runCatching {
                // setProcessStateSummary exists only from Android R, which is why the SDK check
                // guards it. copyOf truncates anything longer than the limit instead of letting
                // the call fail.
                getSystemService(ActivityManager::class.java)!!.setProcessStateSummary(
                    "2.7.17|2717"
                        .toByteArray(Charsets.UTF_8)
                        .let { if (it.size > 128) it.copyOf(128) else it }
                )
            }
        }
        // This scope is not tied to any lifecycle, so the launched work runs on the IO dispatcher
        // while onCreate carries on without waiting.
        val uploadScope = CoroutineScope(Dispatchers.IO)
        uploadScope.launch {
            // Queue Android's recorded ANR and native-crash exits before uploading.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                runCatching {
                    // Passing pid 0 and maxNum 0 asks for every recorded exit of this package.
                    val exits = getSystemService(ActivityManager::class.java)!!
                        .getHistoricalProcessExitReasons(packageName, 0, 0)
                        .mapNotNull { exit ->
                            val kind = when (exit.reason) {
                                ApplicationExitInfo.REASON_ANR -> ProcessExitKind.AppNotResponding
                                ApplicationExitInfo.REASON_CRASH_NATIVE -> ProcessExitKind.NativeCrash
                                else -> return@mapNotNull null
                            }
                            ProcessExitRecord(
                                kind = kind,
                                timestamp = exit.timestamp,
                                processName = exit.processName,
                                description = exit.description,
                                signal = exit.status,
                                // At most 4 MiB of the trace is kept.
                                trace = runCatching {
                                    exit.traceInputStream?.use { input ->
                                        val output = ByteArrayOutputStream()
                                        val scratch = ByteArray(DEFAULT_BUFFER_SIZE)
                                        // Each read asks for at most the bytes still allowed, so
                                        // the output never exceeds 4 MiB. For example, with 100
                                        // bytes of room left, the next read requests at most 100.
                                        while (output.size() < 4 * 1024 * 1024) {
                                            val count = input.read(
                                                scratch,
                                                0,
                                                minOf(scratch.size, 4 * 1024 * 1024 - output.size()),
                                            )
                                            // A read of -1 marks the end of the stream. A missing
                                            // stream, or an IOException, leaves trace null.
                                            if (count < 0) break
                                            output.write(scratch, 0, count)
                                        }
                                        output.toByteArray()
                                    }
                                }.getOrNull(),
                                processStateSummary = exit.processStateSummary,
                            )
                        }
                    // Recording runs before the upload in the same coroutine, so the upload pass
                    // already sees these records. A failure here skips recording only, because the
                    // upload has its own runCatching.
                    CrashReporter.recordProcessExits(crashDir, crashInfo, exits)
                }
            }
            runCatching {
                // Reports go to the backend the app's setting names, which this coroutine may need
                // before onCreate has applied it below; the placeholder only without a setting.
                val startup = StartupConfig.from(this@AlsaRioApplication)
                startup.apply(startup.load())
                // Removing the trailing slash leaves exactly one slash when the path is appended.
                val base = (BackendHandler.configuredBaseUrl ?: "https://api.example/api/").trimEnd('/')
                CrashReporter.uploadReports(
                    endpointUrl = "$base/app/crashes",
                    auth = tokenManager.getAccessToken(),
                    dir = crashDir,
                )
            }
        }

        val startupConfig = StartupConfig.from(this)
        // load is called first, and its result is passed to apply on the same StartupConfig
        // instance.
        startupConfig.apply(startupConfig.load())

        // Create the general notification channel when it is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            // The channel is created only when the lookup finds none, so later launches leave an
            // existing channel untouched.
            if (nm != null && NotificationChannels.findGeneralChannel(nm) == null) {
                nm.createNotificationChannel(
                    NotificationChannels.generalChannel(getString(R.string.push_channel_general))
                )
            }
        }
        // Runs last, after the crash, configuration and notification setup above.
        secureAccessCoordinator.install()
    }

    /**
     * Coil calls this to get its loader. Whether each call returns the same instance depends on
     * how the injected Provider is bound.
     */
    override fun newImageLoader(): ImageLoader = imageLoader.get()
}
