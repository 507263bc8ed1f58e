/*
 * Turns an incoming chat message into either a short sound or a system notification. Messages
 * whose type the master hides are dropped. A message for the group whose id equals
 * App.pendingMessage only plays the default notification sound, throttled through lastSoundTime.
 * Any other group gets a high-priority notification that opens ChatActivity for that group.
 */
package app.util2;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import app.calendar.IconResources;
import app.chat.ChatUtils;
import app.common.NotificationHelper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

public final class PushNotifier {
    public final Context context;
    /**
     * Time in ms of the last message handled for the pending group, whether or not a sound played.
     */
    public long lastSoundTime = 0;

    public PushNotifier(Context context) {
        this.context = context;
    }

    public final void notifyNewMessage(ChatMessage chatMessage, Group group, Master master) {
        if (master.getNotShowMessageTypes().contains(chatMessage.getMessageType())) {
            return;
        }
        
        if (TextUtils.equals(group.getGroupId(), App.pendingMessage)) {
            // Play a sound instead of a notification, at most once per 3 seconds of silence
            if (System.currentTimeMillis() - lastSoundTime > 3000) {
                try {
                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    RingtoneManager.getRingtone(context, defaultSoundUri).play();
                } catch (Exception e) {
                    // A failure to look up or play the ringtone is logged and not rethrown, so the
                    // timestamp below is still updated.
                    NotificationHelper.logWarning("PushSender", e);
                }
            }
            
            lastSoundTime = System.currentTimeMillis();
        } else {
            // The master's unit is set on the message before describeChatMessage builds the
            // notification text from it.
            chatMessage.setUnit(master.getUnit());
            String channelId = "1006_CHANNEL_ID";
            String channelName = "New message";
            NotificationHelper.createChannel(context, true, channelId, channelName);
            
            Context appContext = context;
            System.currentTimeMillis();
            Intent intent = new Intent(appContext, ChatActivity.class);
            intent.putExtra("intent_group_id", group.getGroupId());
            // The request code and the notification id both come from the group id, so a newer
            // message for the same group updates its pending intent's extras and replaces its
            // notification rather than adding another.
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, (int) group.getId(), intent, 
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            
            String message = ChatUtils.describeChatMessage(appContext, chatMessage);
            String title = group.getName() + ", " + appContext.getString(R.string.n_txt_new_message);
            // Groups without an avatar use the icon mapped from their logo; groups with one use
            // the app's notification logo.
            int iconResId = (group.getAvatar() == null || group.getAvatar().isEmpty()) 
                ? IconResources.getIconInfo(group.getLogo()).iconRes 
                : R.drawable.logo02_notification;
            
            int notificationId = (int) group.getId();
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(appContext, channelId);
            notificationBuilder.setSmallIcon(iconResId);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
            ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(notificationId, notificationBuilder.build());
        }
    }
}
