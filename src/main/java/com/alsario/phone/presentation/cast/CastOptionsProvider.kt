/*
 * Builds the CastOptions the Cast framework reads when it creates the shared CastContext. These
 * are a receiver application ID plus media options whose notification and expanded-controller
 * targets both open MainActivity.
 */
package com.alsario.phone.presentation.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.cast.framework.SessionProvider
import com.alsario.phone.presentation.MainActivity

/**
 * Supplies the Cast options used by the Cast framework
 * to set up the Cast context and its media session.
 */
class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {

        // Tapping the media notification opens MainActivity.
        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(MainActivity::class.java.name)
            .build()

        val mediaOptions = CastMediaOptions.Builder()
            .setExpandedControllerActivityClassName(MainActivity::class.java.name)
            .setNotificationOptions(notificationOptions)
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId("CC1AD845")
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Returning null adds no session providers beyond those the framework supplies itself.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
