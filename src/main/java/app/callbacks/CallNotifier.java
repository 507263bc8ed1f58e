/*
 * Runs one of three actions on a background call service, chosen by kind when constructed. Kind 0
 * asks the service for its foreground notification, kind 1 stops the service unless the call was
 * answered, and any other value builds a call notification from the service's peerUser and callId
 * and hands it to an AvatarLoadCallback. That notification shows the peer's name and round avatar,
 * opens VoIpActivity when tapped, and carries a hang-up action that broadcasts a reject intent to
 * CallActionReceiver.
 */
package app.callbacks;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.services.BackgroundCallService;
import ai.myfamily.android.core.services.CallActionReceiver;
import ai.myfamily.android.core.utils.CircleTransform;
import ai.myfamily.android.view.activities.voip.VoIpActivity;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import app.calendar.AvatarLoadCallback;
import app.calendar.ImageHelper;
import app.common.NotificationHelper;
import app.util2.AppUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;

public final class CallNotifier implements Runnable {
    public final BackgroundCallService service;
    /**
     * Selects the branch in run: 0, 1, or any other value for the notification build.
     */
    public final int kind;

    public CallNotifier(BackgroundCallService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                service.showForegroundNotification();
                break;
            }

            case 1: {
                // callAnswered is read when the runnable runs, so once the call is answered this
                // branch does nothing.
                if (!service.callAnswered) {
                    service.stopCallService();
                }
                break;
            }

            default: {
                // This branch reads peerUser's name, avatar URL, private key and login, so the
                // service needs a peer set before it runs.
                AbstractUser user = service.peerUser;
                String extraCallId = service.callId;
                AvatarLoadCallback callback = new AvatarLoadCallback(service, 1);

                // Clears any notification with id 10000 before the new one is built.
                NotificationHelper.cancelNotification(10000, service);
                String nameOrDefault = AppUtils.getNameOrDefault(service, user.getName());
                File avatar = ImageHelper.getImageFile(service, user.getAvatarUrl(), user.getPrivateKey());
                Bitmap largeIcon = null;
                if (avatar != null) {
                    try {
                        // Picasso's get() loads synchronously on the calling thread, cropped to a
                        // circle and without fade; an IOException only logs a warning and leaves
                        // largeIcon null.
                        RequestCreator request = Picasso.get().load(avatar);
                        request.noFade();
                        request.transform(new CircleTransform());
                        largeIcon = request.get();
                    } catch (IOException e) {
                        NotificationHelper.logWarning("NotificationHelper", e);
                    }
                }
                // Falls back to the bundled no-avatar image when there is no avatar file or
                // loading it failed.
                if (largeIcon == null) {
                    largeIcon = BitmapFactory.decodeResource(service.getResources(), R.drawable.ic_no_avatar_with_bg);
                }

                // Both PendingIntents use this request code, but one targets an activity and the
                // other a broadcast, so they do not replace each other; FLAG_UPDATE_CURRENT
                // refreshes the extras of an earlier intent of the same kind.
                int requestId = 10000;
                Intent intent = new Intent(service, VoIpActivity.class);
                intent.putExtra("intent_user_login", user.getLogin());
                intent.putExtra("INTENT_VOIP_CALL_ID", extraCallId);
                // NEW_TASK is needed to start an activity from a service context; SINGLE_TOP and
                // REORDER_TO_FRONT bring an existing VoIpActivity forward instead of stacking
                // another.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                PendingIntent contentIntent = PendingIntent.getActivity(service, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Intent actionReceiverIntent = new Intent(service, CallActionReceiver.class);
                actionReceiverIntent.setAction("ai.myfamily.android.action.VOIP_REJECT_ACTION");
                actionReceiverIntent.putExtra("intent_user_login", user.getLogin());
                actionReceiverIntent.putExtra("INTENT_VOIP_CALL_ID", extraCallId);
                actionReceiverIntent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
                PendingIntent actionIntent = PendingIntent.getBroadcast(service, requestId, actionReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                NotificationCompat.Builder localNotificationBuilder = new NotificationCompat.Builder(service, "IN_CALL_CHANNEL_ID");
                localNotificationBuilder.setSmallIcon(R.drawable.ic_voip_incoming_call);
                localNotificationBuilder.setContentTitle(nameOrDefault);
                localNotificationBuilder.setContentText(service.getString(R.string.a_voip_status_txt_audio));
                localNotificationBuilder.setLargeIcon(largeIcon);
                localNotificationBuilder.addAction(R.drawable.ic_voip_hangup,
                        NotificationHelper.createColoredText(service, R.string.a_voip_notification_btn_hangup, R.color.task_red),
                        actionIntent);
                // Low priority, no sound and only default lights; the notification can be
                // dismissed and clears itself when tapped.
                localNotificationBuilder.setPriority(Notification.PRIORITY_LOW);
                localNotificationBuilder.setAutoCancel(true);
                localNotificationBuilder.setOngoing(false);
                localNotificationBuilder.setSound(null);
                localNotificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
                localNotificationBuilder.setContentIntent(contentIntent);

                callback.show(localNotificationBuilder.build());
                break;
            }
        }
    }
}
