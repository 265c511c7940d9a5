/*
 * Shows a system notification for each incoming Firebase message whose data carries a "message"
 * entry, and ignores the rest. On Android O and later it first creates the high-importance channel
 * "0". It then builds a notification with the app's display name, the message text, the default
 * sound, vibration and icon. Tapping it only dismisses it when the first listed running process is
 * this app in the foreground. Otherwise the tap launches MainActivity as the launcher would. Every
 * message uses id 0, so a new notification replaces the previous one.
 */
package com.selrira.consors.utils.firebase

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selrira.consors.MainActivity
import com.mcbbank.mcb2faapps.R

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // The token is not forwarded anywhere.
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val messageData = remoteMessage.data

        // A message without the entry returns before any notification work.
        val msg = messageData["message"] ?: return
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26; below that, the builder's priority, sound and vibration
        // apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel("0", "Example Authenticator", NotificationManager.IMPORTANCE_HIGH)
            // The channel description is set to the current message text.
            channel.description = msg
            channel.enableLights(true)
            channel.lightColor = Color.WHITE
            channel.enableVibration(true)
            channel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(this, "0")
        builder.setContentTitle(getString(R.string.display_name))
        builder.setContentText(msg)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setWhen(System.currentTimeMillis())
        builder.setAutoCancel(true)

        val soundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        builder.setSound(soundUri)

        // This pattern matters only below Android O, where no channel vibration pattern overrides
        // it.
        builder.setVibrate(longArrayOf(100, 200, 100, 500))

        builder.setSmallIcon(R.drawable.logo_minimal)

        val actionIntent = Intent(this, MainActivity::class.java)
        // The MAIN action with the LAUNCHER category makes the intent match a launcher start, so
        // an existing task of the app can be brought forward.
        actionIntent.addCategory("android.intent.category.LAUNCHER")
        actionIntent.action = "android.intent.action.MAIN"
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = am.runningAppProcesses
        // Only index 0 is checked. If its process name equals packageName, ignoring case, and its
        // importance is FOREGROUND, the tap target is an empty Intent.
        val pending: PendingIntent = if (runningAppProcesses[0].processName
                .equals(packageName, ignoreCase = true) &&
            runningAppProcesses[0].importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        ) {
            // App is running in foreground, so do not start Activity, just remove from task bar
            PendingIntent.getActivity(this, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)

        } else {
            // App is running in background, so start main Activity
            PendingIntent
                .getActivity(
                    this,
                    0, actionIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
        }
        builder.setContentIntent(pending)
        // Reusing id 0 replaces any notification this service showed before.
        notificationManager.notify(0, builder.build())
    }
}
