/*
 * Turns a NotificationSender.Notification into a system notification that opens WebPageActivity
 * with the payload as string extras when tapped. Each call takes an id from whole seconds since
 * boot and uses it as both the notification id and the PendingIntent request code. On Android 8.0
 * and later it then makes sure the channel exists before building and posting the notification.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.zaltarex.launcher.presentation.web.WebPageActivity
import com.zaltarex.launcher.R

class AndroidNotifier(private val context: Context) : NotificationSender {
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override fun show(notification: NotificationSender.Notification) {
        // Two calls in the same second get the same id, so the later notification replaces the
        // earlier one; for example, 3_600_500 ms since boot gives id 3600.
        val notificationId =
            (SystemClock.elapsedRealtime() / 1000).toInt() // In the time of a week you can send ~600k noti.
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val channelId = context.resources.getString(R.string.default_notification_channel_id)
        val channelName = context.resources.getString(R.string.default_notification_channel_id) // FIXME, figure out what this is
        val intent = Intent(context, WebPageActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val bundle = Bundle()
        notification.payload.forEach {
            bundle.putString(it.key, it.value)
        }
        intent.putExtras(bundle)

        // FLAG_ONE_SHOT lets the intent fire only once, and FLAG_UPDATE_CURRENT gives a matching
        // pending intent with the same request code this call's extras.
        val pendingIntent =
            PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )
            // Creating a channel whose id already exists makes no duplicate, so doing this on
            // every show is allowed.
            notificationManager.createNotificationChannel(channel)
        }

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setContentTitle(notification.title)
            .setContentText(notification.description)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        notificationManager.notify(notificationId, notificationBuilder.build())
    }
}
