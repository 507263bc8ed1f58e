/*
 * Shows a chat notification for an incoming message unless its type is muted in the master's
 * settings. When that group's chat is the one open, it only plays the default notification sound,
 * throttled by lastSoundTime, and posts nothing. Otherwise it creates the channel and builds a
 * notification whose tap opens ChatActivity for the group. It posts that notification under an id
 * derived from the group id. context must be set before use.
 */
package ai.myfamily.android.core.utils;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.helpers.IconsHelper;
import ai.myfamily.android.core.helpers.NotificationHelper;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.utils.logging.Log;
import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.util.UUID;

import net.ixvilix.android.groups.domain.data.Group;

public class PushSender {

    public Context context;
    public long lastSoundTime;

    public final void showChatNotification(ChatMessage message, Group group, Master master) {
        if (master.notShowMessageTypes.contains(message.messageType))
            return;

        if (TextUtils.equals(group.groupId, App.openedChatGroupId)) {
            // Sound plays only if more than 3000 ms have passed since lastSoundTime. lastSoundTime
            // is updated on every call for the open chat, whether or not a sound played. With
            // messages at 0, 2000 and 4000 ms, only the first one sounds.
            if ((lastSoundTime + 3000) < System.currentTimeMillis()) {
                try {
                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone r = RingtoneManager.getRingtone(context, notification);
                    r.play();
                } catch (Exception e) {
                    Log.logException(e);
                }
            }
            lastSoundTime = System.currentTimeMillis();
            return;
        }
        // Copies the master's unit onto the message before it is formatted below.
        message.unit = master.unit;

        String CHANNEL_ID = "1006_CHANNEL_ID";

        NotificationHelper.createChannel(context, true, CHANNEL_ID, "New message");
        System.currentTimeMillis();

        Intent intent = new Intent(context, ChatActivity.class);

        intent.putExtra("intent_group_id", group.groupId);
        // The request code is derived from the group id, so each group has its own PendingIntent,
        // and FLAG_UPDATE_CURRENT only refreshes that group's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                group.groupId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        String text = ChatUtils.formatChatMessage(context, message);
        String title = group.name + ", " + context.getString(R.string.new_message_text);
        // A group with a non-empty avatar gets the generic other-group icon; otherwise the icon
        // follows group.logo.
        int icon = group.avatar != null && !group.avatar.isEmpty() ? R.drawable.ic_group_logo_other : IconsHelper.getPrimaryIcon(group.logo).drawableRes;

        NotificationCompat.Builder ncb = new NotificationCompat.Builder(context, CHANNEL_ID);
        ncb.w.icon = icon;
        ncb.e = NotificationCompat.Builder.b(title);
        ncb.f = NotificationCompat.Builder.b(text);
        ncb.k = 1;
        ncb.d(16, true);
        ncb.g = pendingIntent;
        ncb.c(1);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The id is the low 32 bits of the UUID's most significant half, so later messages in a
        // group replace that group's notification. groupId must parse as a UUID, or fromString
        // throws IllegalArgumentException.
        notificationManager.notify(
            (int) ((UUID.fromString(group.groupId).getMostSignificantBits()) & 0xFFFFFFFF),
            ncb.a());


    }
}
