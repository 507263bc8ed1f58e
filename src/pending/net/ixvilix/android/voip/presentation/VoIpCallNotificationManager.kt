/*
 * Builds, posts and cancels a service's single call notification, always under id 10000, based on
 * a CallNotificationState. showNotification first checks the notification permission and registers
 * two channels. With null it cancels the notification. Otherwise it uses the state's variant to
 * choose a person, a tap and full-screen intent, a call style with buttons, a channel and a line
 * of text. Reject and hang-up are sent as broadcasts to VoIpCallBroadcast through
 * createActionIntent, while answering or tapping opens an activity. Every call rebuilds the whole
 * notification, so each call must pass the full current state.
 */
package net.ixvilix.android.voip.presentation

import android.Manifest
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.PermissionChecker
import androidx.core.graphics.drawable.IconCompat
import net.ixvilix.android.voip.presentation.model.CallNotificationState
import net.ixvilix.android.voip.presentation.service.VoIpCallBroadcast
import net.ixvilix.android.voip.presentation.ui.nanny.RadioNannyConnectedActivity
import net.ixvilix.android.voip.presentation.ui.voip.VoIpActivity
import net.ixvilix.android.voip.R

/**
 * Holds only the owning service, which provides the context for intents, resources and the
 * notification manager.
 */
class VoIpCallNotificationManager(private val service: Service) {

    /**
     * Every channel creation, notify and cancel goes through this compat manager.
     */
    private val notificationManager = NotificationManagerCompat.from(service)

    /**
     * Wraps a call action in a broadcast PendingIntent aimed at VoIpCallBroadcast, with
     * actionString as the intent action. It is used for the reject and hang-up buttons.
     */
    fun createActionIntent(action: VoIpCallBroadcast.CallAction): PendingIntent {
        val intent = Intent(service, VoIpCallBroadcast::class.java).apply {
            this.action = action.actionString
        }
        // PendingIntent matching compares the intent action, so different actions already give
        // separate PendingIntents. FLAG_IMMUTABLE makes the receiver get the intent exactly as it
        // was built here.
        return PendingIntent.getBroadcast(
            service,
            intent.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Null means no call, and the notification is cancelled. Any other state replaces the shown
     * notification in full.
     */
    fun showNotification(callNotificationState: CallNotificationState?) {

        // Only Android 13 and later have a runtime notification permission, so only they can
        // return here. When it is denied nothing is posted, and an existing notification is not
        // cancelled either, even for null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && PermissionChecker.checkSelfPermission(
                service, Manifest.permission.POST_NOTIFICATIONS
            ) != PermissionChecker.PERMISSION_GRANTED
        ) {
            // POST_NOTIFICATIONS permission is denied
            return
        }

        val channels: Array<NotificationChannelCompat?> = arrayOfNulls(2)
        // The incoming channel has high importance, vibrates and plays the default ringtone on the
        // ring stream. Once a channel id exists, Android ignores later changes to its sound and
        // importance, so editing these values does not reach installs that already have the
        // channel.
        @Suppress("DEPRECATION")
        channels[0] = NotificationChannelCompat.Builder(
            "INCOMING_CALL_CHANNEL_ID",
            NotificationManagerCompat.IMPORTANCE_HIGH
        )
            .setName("Incoming calls")
            .setDescription("Handles the notifications when receiving a call")
            .setVibrationEnabled(true)
            .setSound(
                defaultRingtoneUri,
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setLegacyStreamType(AudioManager.STREAM_RING)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
            ).build()
        // Ongoing calls use a silent, low-importance channel with no vibration, so this persistent
        // notification does not ring.
        @Suppress("DEPRECATION")
        channels[1] = NotificationChannelCompat.Builder(
            "IN_CALL_CHANNEL_ID",
            NotificationManagerCompat.IMPORTANCE_LOW
        )
            .setName("Ongoing calls")
            .setDescription("Displays the ongoing call notifications")
            .setVibrationEnabled(false)
            .setSound(null, null)
            .build()
        // Channels are registered on every call, before the null check, so they exist even when
        // the call only cancels. Below Android 8 the compat call creates nothing.
        notificationManager.createNotificationChannelsCompat(channels.filterNotNull().toList())

        if (callNotificationState == null) {
            // This is the same id that notify uses below, so it removes whichever call
            // notification is showing.
            notificationManager.cancel(10000)
            return
        }

        // Only the Incoming variant counts as incoming. Every other variant, Connecting included,
        // gets the ongoing channel, the ongoing style and the hang-up button.
        val isIncomingCall = callNotificationState is CallNotificationState.Incoming

        // Every variant except Group shows the user's bitmap and falls back to the ic_person_1
        // drawable. Group shows only the group name, with no icon.
        val person = when (callNotificationState) {
            is CallNotificationState.Incoming -> {
                Person.Builder()
                    .setName(callNotificationState.userName)
                    .setIcon(
                        callNotificationState.userBitmap?.let {
                            IconCompat.createWithBitmap(it)
                        } ?: IconCompat.createWithBitmap(
                            BitmapFactory.decodeResource(
                                service.resources,
                                R.drawable.ic_person_1
                            )
                        )
                    )
                    .setImportant(true)
                    .build()
            }
            is CallNotificationState.Ongoing -> {
                Person.Builder()
                    .setName(callNotificationState.userName)
                    .setIcon(
                        callNotificationState.userBitmap?.let {
                            IconCompat.createWithBitmap(it)
                        } ?: IconCompat.createWithBitmap(
                            BitmapFactory.decodeResource(
                                service.resources,
                                R.drawable.ic_person_1
                            )
                        )
                    )
                    .setImportant(true)
                    .build()
            }
            is CallNotificationState.Group -> {
                Person.Builder()
                    .setName(callNotificationState.groupName)
                    .setImportant(true)
                    .build()
            }
            is CallNotificationState.Connecting -> {
                Person.Builder()
                    .setName(callNotificationState.userName)
                    .setIcon(
                        callNotificationState.userBitmap?.let {
                            IconCompat.createWithBitmap(it)
                        } ?: IconCompat.createWithBitmap(
                            BitmapFactory.decodeResource(
                                service.resources,
                                R.drawable.ic_person_1
                            )
                        )
                    )
                    .setImportant(true)
                    .build()
            }

            is CallNotificationState.RadioNanny -> {
                Person.Builder()
                    .setName(callNotificationState.userName)
                    .setIcon(
                        callNotificationState.userBitmap?.let {
                            IconCompat.createWithBitmap(it)
                        } ?: IconCompat.createWithBitmap(
                            BitmapFactory.decodeResource(
                                service.resources,
                                R.drawable.ic_person_1
                            )
                        )
                    )
                    .setImportant(true)
                    .build()
            }
        }

        // RadioNanny opens its own activity with request code 10002, and every other variant opens
        // VoIpActivity with 10000. The same PendingIntent is used as both the full-screen intent
        // and the tap intent.
        val fullScreenIntent = if (callNotificationState is CallNotificationState.RadioNanny) {
            Intent(service, RadioNannyConnectedActivity::class.java).apply {
                // NEW_TASK is needed to start an activity from a service context. SINGLE_TOP and
                // REORDER_TO_FRONT bring an existing instance forward instead of stacking a new
                // one.
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                )
            }.let { intent ->
                PendingIntent.getActivity(
                    service,
                    10002,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        } else {
            Intent(service, VoIpActivity::class.java).apply {
                putExtra("EXTRA_GROUP_ID", "")
                putExtra("EXTRA_USER_ID", "")
                putExtra("EXTRA_ANSWER_CALL", "")
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                )
            }.let { intent ->
                PendingIntent.getActivity(
                    service,
                    10000,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        }

        // The answer intent uses request code 10001. Both it and the 10000 tap intent target
        // VoIpActivity with no action, so with equal codes they would match, and
        // FLAG_UPDATE_CURRENT would overwrite one's extras with the other's.
        val callStyle = if (isIncomingCall) {
            NotificationCompat.CallStyle.forIncomingCall(
                person,
                createActionIntent(VoIpCallBroadcast.CallAction.ACTION_REJECT),
                PendingIntent.getActivity(
                    service,
                    10001,
                    Intent(service, VoIpActivity::class.java).apply {
                        putExtra("EXTRA_GROUP_ID", "")
                        putExtra("EXTRA_USER_ID", "")
                        // This extra value is the only difference from the tap intent's extras.
                        putExtra("EXTRA_ANSWER_CALL", "EXTRA_ANSWER_CALL")
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        )
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else {
            // The ongoing style has a single hang-up button, which sends the ACTION_HANGUP
            // broadcast instead of opening an activity.
            NotificationCompat.CallStyle.forOngoingCall(
                person,
                createActionIntent(VoIpCallBroadcast.CallAction.ACTION_HANGUP)
            )
        }

        // The channel follows isIncomingCall, so only Incoming rings, and every other variant
        // posts silently.
        val notificationChannelId = if (isIncomingCall)
            "INCOMING_CALL_CHANNEL_ID"
        else
            "IN_CALL_CHANNEL_ID"

        // For example, a video Ongoing state shows call_status_video and an audio one shows
        // call_status_outgoing. Connecting and RadioNanny show their own status, so a null status
        // makes the !! below throw.
        val text = when (callNotificationState) {
            is CallNotificationState.Incoming -> service.getString(R.string.call_status_incoming)
            is CallNotificationState.Ongoing -> {
                if (callNotificationState.isVideo) {
                    service.getString(R.string.call_status_video)
                } else {
                    service.getString(R.string.call_status_outgoing)
                }
            }
            is CallNotificationState.Group -> service.getString(R.string.call_status_outgoing)
            is CallNotificationState.Connecting -> callNotificationState.status
            is CallNotificationState.RadioNanny -> callNotificationState.status
        }

        // setOngoing keeps the notification from being swiped away. PRIORITY_HIGH applies only
        // below Android 8, where channel importance does not exist.
        val notification = NotificationCompat.Builder(service, notificationChannelId)
            .setFullScreenIntent(fullScreenIntent, true)
            .setContentIntent(fullScreenIntent)
            .setSmallIcon(
                if (isIncomingCall)
                    R.drawable.ic_notification_incoming_call
                else if (callNotificationState is CallNotificationState.RadioNanny)
                    R.drawable.ic_launcher
                else
                    R.drawable.ic_notification_ongoing_call
            )
            .setContentText(text!!)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setStyle(callStyle)
            .build()

        // Posting under the fixed id replaces any earlier call notification instead of adding a
        // second one.
        notificationManager.notify(
            10000,
            notification
        )
    }

    companion object {
        /**
         * This is resolved once, when the class loads, and is shared by every instance as the
         * incoming channel's sound.
         */
        private val defaultRingtoneUri = RingtoneManager
            .getDefaultUri(RingtoneManager.TYPE_RINGTONE)
    }

}
