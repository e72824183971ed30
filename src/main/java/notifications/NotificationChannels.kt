/*
 * The app's general notification channel, the one that push messages are posted to: its id is the
 * push service's "alsario_general", with default importance.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager

object NotificationChannels {
    /** Id of the general channel, the same one the push service posts to. */
    const val GENERAL_CHANNEL_ID = "alsario_general"

    /** The general channel when it is already registered, else null. */
    fun findGeneralChannel(manager: NotificationManager): NotificationChannel? =
        manager.getNotificationChannel(GENERAL_CHANNEL_ID)

    /** A new general channel with the given user-visible name. */
    fun generalChannel(name: String): NotificationChannel =
        NotificationChannel(GENERAL_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
}
