/*
 * Handles push tokens and incoming messages. The Metrica SDK gets new tokens and any push it
 * recognises. Other messages with a deeplink whose host is subscriptions post a notification that
 * opens MainActivity with that host as an extra. Messages with no deeplink post a generic
 * notification, but only when a stored preference allows it. Both paths post on the Default
 * channel with id 0, so each new notification replaces the one shown before.
 */
package com.quatedor.mt.client.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quatedor.mt.client.R
import com.quatedor.mt.client.ui.main.MainActivity
import com.yandex.metrica.push.firebase.MetricaMessagingService

/**
 * Preferences file and key for whether plain pushes are shown; a missing key counts as enabled.
 */
private const val SHARED_PREFERENCES_NAME = "PUSH_NOTIFICATION"
private const val IS_PUSH_NOTIFICATION_KEY = "IS_PUSH_NOTIFICATION_KEY"

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * The base context saved in attachBaseContext, used only to read the push preference.
     */
    private var context: Context? = null

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        MetricaMessagingService().processToken(this, token)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        context = newBase
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A push that belongs to the SDK is handled entirely by the SDK and returns before any app
        // logic runs.
        if (MetricaMessagingService.isNotificationRelatedToSDK(remoteMessage)) {
            MetricaMessagingService().processPush(this, remoteMessage)
            return
        }

        if (remoteMessage.data.containsKey("deeplink")) {
            val deeplink = Uri.parse(remoteMessage.data["deeplink"])

            // Only the subscriptions host is handled; a deeplink with any other host posts
            // nothing.
            when (deeplink.host) {
                "subscriptions" -> {
                    // A message with no text shows the subscriptionsEmpty string resource instead.
                    val text = if (remoteMessage.data.containsKey("text")) {
                        remoteMessage.data["text"]
                    } else {
                        resources.getString(R.string.subscriptionsEmpty)
                    }

                    val intent = Intent(this, MainActivity::class.java)
                    // CLEAR_TOP brings an existing MainActivity forward and closes the activities
                    // above it. The extra carries only the deeplink host, not the full URI.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("deeplink", deeplink.host)

                    sendSubscriptionsNotification(text, intent)
                }
            }
        } else {
            val sharedPrefs = context?.getSharedPreferences(SHARED_PREFERENCES_NAME, MODE_PRIVATE)
            // The default of true shows notifications to users who never set the preference; a
            // null context yields null here and suppresses the notification.
            val isPushNotification = sharedPrefs?.getBoolean(IS_PUSH_NOTIFICATION_KEY, true)

            if (isPushNotification == true) {
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
                // notification and replaces its extras each time.
                val pendingIntent = PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // Android 13 and later get a dedicated small icon; older versions use the launcher
                // icon.
                val id = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    R.drawable.ic_chelnok_icon
                } else {
                    R.mipmap.ic_launcher
                }

                val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                val notificationBuilder = NotificationCompat.Builder(this, "Default")
                        .setSmallIcon(id)
                        .setLargeIcon(bitmap)
                        .setColor(ContextCompat.getColor(this, R.color.new_primary))
                        .setContentText(remoteMessage.data["text"])
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // Notification channels exist only from Android 8. Creating the channel on every
                // message is allowed, because re-creating an existing channel keeps its
                // importance.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT)
                    notificationManager.createNotificationChannel(channel)
                }
                // The fixed id 0 makes each push overwrite the notification shown before it.
                notificationManager.notify(0, notificationBuilder.build())
            }
        }
    }

    /**
     * Builds the notification like the generic path, except the small icon is always the launcher
     * icon and no color is set. It is not gated by the push preference.
     */
    private fun sendSubscriptionsNotification(text: String?, intent: Intent) {
        val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val notificationBuilder = NotificationCompat.Builder(this, "Default")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(bitmap)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(0, notificationBuilder.build())
    }
}
