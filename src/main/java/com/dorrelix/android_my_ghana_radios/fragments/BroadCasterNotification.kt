/*
 * Builds one low-importance notification and posts it through the system NotificationManager.
 * Notification channels exist only on Android O and later, so older versions post without creating
 * one.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dorrelix.android_my_ghana_radios.R

/**
 * Posts the now-playing notification, naming the station. A newer one replaces the last.
 */
class BroadCasterNotification {

    /**
     * A null stationName leaves the notification showing only its title.
     */
    fun notificationsAlert(context: Context, logo: String? = null, stationName: String?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists changes nothing harmful, so each call can
            // repeat this step.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Now playing", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.music)
            .setContentTitle("Now playing")
            .setContentText(stationName)
            .build()
        // Because every post uses the same fixed id, the system keeps a single entry for this app
        // rather than a growing list.
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        const val CHANNEL_ID = "now_playing"
        const val NOTIFICATION_ID = 1
    }
}
