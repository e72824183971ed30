/*
 * Turns each incoming Firebase message into a system notification and forwards refreshed
 * registration tokens to PushRegistrar. The title falls back from the notification payload to the
 * data map to the branding string, while the body has no default, so a message without one is
 * dropped. Posting is skipped when notification permission is missing, the channel is created on
 * first use, and tapping the notification opens MainActivity with the data payload attached as
 * extras.
 */
package com.alsario.phone.push

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.alsario.phone.R
import com.alsario.phone.data.push.PushRegistrar
import com.alsario.phone.presentation.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlsaRioMessagingService : HiltAlsaRioMessagingService() {

    @Inject
    lateinit var pushRegistrar: PushRegistrar

    override fun onMessageReceived(message: RemoteMessage) {
        val title = message.notification?.title
            ?: message.data["title"]
            ?: getString(R.string.branding_name)
        // Returning here drops the message without any notification or log.
        val body = message.notification?.body
            ?: message.data["body"]
            ?: return
        // On Android 13 and up the message is discarded, not queued, when POST_NOTIFICATIONS has
        // not been granted.
        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            // The channel is created only when absent, so it is registered once and later messages
            // reuse it.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(
                        CHANNEL_ID,
                        getString(R.string.push_channel_general),
                        NotificationManager.IMPORTANCE_DEFAULT,
                    ),
                )
            }
        }
        val openApp = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Every data entry becomes a string extra, so MainActivity can read the payload by its
            // original keys.
            message.data.forEach { (key, value) -> putExtra(key, value) }
        }
        // The message id, or the body when there is none, keys both the notification and its tap intent.
        val notificationId = (message.messageId ?: body).hashCode()
        // FLAG_UPDATE_CURRENT makes a repeat of the same id replace the earlier intent's extras,
        // and the mutability flag must be given on Android 12 and up.
        val pendingIntent = PendingIntent.getActivity(
            this,
            notificationId,
            openApp,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
        // Posting with an id already shown replaces that notification rather than adding a second
        // one.
        NotificationManagerCompat.from(this).notify(notificationId, notification)
    }

    override fun onNewToken(token: String) {
        // No other token handling happens here; registration is left entirely to PushRegistrar.
        pushRegistrar.onNewToken(token)
    }

    private companion object {
        const val CHANNEL_ID = "alsario_general"
    }
}
