/*
 * Runs one of three deferred jobs chosen by the integer type given at construction, with the two
 * untyped object fields and the boolean read differently by each job. Type 0 builds a snapshot of
 * a group, encrypts it with the group session and sends it over the socket as a group sync. Type 1
 * builds and posts the incoming-call notification for a call service, promoting the service to the
 * foreground the first time. Type 2 copies a picked file out of a content URI, encrypts it and
 * hands an upload task back to the UI thread. The casts in run() only hold if the constructor
 * arguments match the type.
 */
package repository;

import ai.myfamily.android.R;
import ai.myfamily.android.core.crypto.SignalGroupSession;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.network.ws.model.WsPayload;
import ai.myfamily.android.core.network.ws.model.WsSyncGroup;
import ai.myfamily.android.core.services.BackgroundCallService;
import ai.myfamily.android.core.services.CallActionReceiver;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.voip.VoIpActivity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import app.calendar.ImageHelper;
import app.common.NotificationHelper;
import app.ui.listeners.ChatRunnable;
import app.ui.listeners.FileUploadTask;
import app.ui.listeners.ImageUploadTask;
import app.util2.AppUtils;
import ai.myfamily.android.core.utils.CircleTransform;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;

import ai.myfamily.android.core.utils.FileUtils;
import androidx.core.app.NotificationCompat;
import model.SocketMessageType;

public final class DeferredAction implements Runnable {
	/**
	 * Owner of the job: a GroupRepository for type 0, a BackgroundCallService for type 1 and a
	 * ChatActivity for type 2. It is cast without checks, so a mismatch throws ClassCastException.
	 */
	public final Object flag;
	public final int type;
	/**
	 * Job payload, by type: the Group to sync, the NotificationManager used to repost, or the
	 * picked Uri.
	 */
	public final Object hidden;
	/**
	 * Flag read per type: the members-list sync marker for 0, the high-importance channel choice
	 * for 1, and a value passed straight on to the upload task for 2.
	 */
	public final boolean second;

	@Override public void run() {
		boolean highImportance;
		switch (type) {
			case 0:
				GroupRepository r = (GroupRepository) this.flag;
				Group g = (Group) this.hidden;
				String id = r.session.getLogin();
				// The snapshot is taken from the group as seen by the local login, serialized to
				// JSON with Gson, then encrypted with the group session so it can only be read
				// with the group key.
				WsSyncGroup wsGroup = new WsSyncGroup().fromGroup(g, id);
				wsGroup.setMembersListSync(this.second);
				byte[] encrypt = SignalGroupSession.Encrypt(r.dependencies.signalStore, g, id, r.dependencies.gson.toJson(wsGroup));
				WsPayload wsPaylo = new WsPayload();
				wsPaylo.setSender(id);
				wsPaylo.setGroupId(g.getGroupId());
				wsPaylo.setEncryptedData(encrypt);
				r.dependencies.socketClient.sendMessage(wsPaylo, SocketMessageType.GROUP_SYNC, null);
				break;
			case 1:
				BackgroundCallService s = (BackgroundCallService) this.flag;
				highImportance = this.second;
				NotificationManager notificationManager = (NotificationManager) this.hidden;
				AbstractUser abstractUser = s.peerUser;
				String id2 = s.callId;
				// Any earlier notification with id 10000 is cleared first. The same id serves for
				// cancel, notify, startForeground and all three PendingIntent request codes, so a
				// new call replaces the old one.
				NotificationHelper.cancelNotification(10000, s);
				// With no peer user nothing is posted, and the earlier notification stays
				// cancelled.
				if (abstractUser != null) {
					NotificationHelper.getIncomingCallChannel(s, highImportance);
					String userName = AppUtils.getNameOrDefault(s, abstractUser.getName());
					File photo = ImageHelper.getImageFile(s, abstractUser.getAvatarUrl(), abstractUser.getPrivateKey());
					Bitmap largeIconBitmap = null;
					if (photo != null) {
						try {
							RequestCreator creator = Picasso.get().load(photo);
							creator.noFade();
							creator.transform(new CircleTransform());
							// Picasso's get() loads synchronously, so this job must run off the
							// main thread. An IOException only leads to the default avatar below.
							largeIconBitmap = creator.get();
						} catch (IOException e) {
							NotificationHelper.logWarning("NotificationHelper", e);
						}
					}
					if (largeIconBitmap == null) {
						largeIconBitmap = BitmapFactory.decodeResource(s.getResources(), R.drawable.ic_no_avatar_with_bg);
					}
					Intent intentDialog = new Intent(s, VoIpActivity.class);
					intentDialog.putExtra("intent_user_login", abstractUser.getLogin());
					intentDialog.putExtra("INTENT_VOIP_CALL_ID", id2);
					intentDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					PendingIntent dialogPendingIntent = PendingIntent.getActivity(s, 10000, intentDialog, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					// The answer intent differs from the dialog intent only by its action and
					// extras, which keeps the two PendingIntents distinct even though both target
					// VoIpActivity with request code 10000.
					Intent intentAnswer = new Intent(s, VoIpActivity.class);
					intentAnswer.setAction("ai.myfamily.android.action.VOIP_ANSWER_ACTION");
					intentAnswer.putExtra("intent_user_login", abstractUser.getLogin());
					intentAnswer.putExtra("INTENT_VOIP_CALL_ID", id2);
					intentAnswer.putExtra("INTENT_VOIP_IS_AUTO_ANSWER", "INTENT_VOIP_IS_AUTO_ANSWER");
					intentAnswer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					PendingIntent answerPendingIntent = PendingIntent.getActivity(s, 10000, intentAnswer, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					Intent intentReject = new Intent(s, CallActionReceiver.class);
					intentReject.setAction("ai.myfamily.android.action.VOIP_REJECT_ACTION");
					intentReject.putExtra("intent_user_login", abstractUser.getLogin());
					intentReject.putExtra("INTENT_VOIP_CALL_ID", id2);
					intentReject.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
					// Reject goes to a broadcast receiver rather than an activity, so declining
					// does not open any UI.
					PendingIntent rejectPendingIntent = PendingIntent.getBroadcast(s, 10000, intentReject, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					// The boolean picks between the normal and low-importance channel ids. It also
					// decided which incoming-call channel was prepared above.
					String channel = highImportance ? NotificationHelper.getNotificationChannelId(s, false) : NotificationHelper.getLowNotificationChannelId(s, false);
					NotificationCompat.Builder builder = new NotificationCompat.Builder(s, channel);
					builder.setSmallIcon(R.drawable.ic_voip_incoming_call);
					builder.setContentTitle(userName);
					builder.setContentText(s.getString(R.string.a_voip_status_txt_incoming));
					builder.setLargeIcon(largeIconBitmap);
					builder.addAction(R.drawable.ic_voip_answer, NotificationHelper.createColoredText(s, R.string.a_voip_notification_btn_answer, R.color.task_green2), answerPendingIntent);
					builder.addAction(R.drawable.ic_voip_hangup, NotificationHelper.createColoredText(s, R.string.a_voip_notification_btn_reject, R.color.task_red), rejectPendingIntent);
					builder.setPriority(NotificationCompat.PRIORITY_HIGH);
					builder.setCategory("call");
					builder.setAutoCancel(true);
					builder.setOngoing(false);
					builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY);
					builder.setSound(null);
					builder.setDefaults(Notification.DEFAULT_LIGHTS);
					builder.setContentIntent(dialogPendingIntent);
					// The same dialog intent opens on tap and as the full-screen intent, which may
					// launch the call screen directly over a locked device.
					builder.setFullScreenIntent(dialogPendingIntent, true);
					Notification notification = builder.build();
					NotificationHelper.log(Log.DEBUG, "BackgroundCall", "incomingCallNotify " + s.foregroundShown);
					// startForeground runs only once per service instance. While foregroundShown
					// is true, later calls repost through the NotificationManager under the same
					// id.
					if (s.foregroundShown) {
						notificationManager.notify(10000, notification);
					} else {
						s.foregroundShown = true;
						s.startForeground(10000, notification);
					}
				}
				break;
			case 2:
				ChatActivity ca = (ChatActivity) this.flag;
				Uri uri = (Uri) this.hidden;
				highImportance = this.second;
				// The resolver may return null, which sends the file down the generic file path
				// below.
				String mimeType = ca.getContentResolver().getType(uri);
				String originalFileName = FileUtils.getFileName(ca, uri);
				int index = originalFileName.lastIndexOf(46);
				if (index > 0) {
					originalFileName.substring(index + 1);
				}
				NotificationHelper.log(Log.DEBUG, "ChatActivity", "onActivityResult: " + mimeType);
				File inputFile = null;
				try {
					inputFile = FileUtils.getFile(ca, uri);
				} catch (IOException e) {
					NotificationHelper.logWarning("ChatActivity", e);
				}
				// If the file could not be copied, ChatRunnable with mode 5 runs on the UI thread
				// and no upload happens.
				if (inputFile == null) {
					ca.runOnUiThread(new ChatRunnable(ca, 5));
				} else if (mimeType == null || !mimeType.matches("image/.*")) {
					final File encryptedFile = ImageHelper.encryptFileToTemp(ca, inputFile, ca.userViewModel.getMaster().getPrivateKey());
					ca.runOnUiThread(new FileUploadTask(ca, encryptedFile, highImportance, mimeType, originalFileName));
				} else {
					// Images are decoded with the bound 1024, re-encoded as JPEG and then
					// encrypted. If decoding yields null, the job ends without any UI callback.
					final Bitmap bitmap = ImageHelper.decodeImageFromUri(ca, uri, inputFile, 1024);
					if (bitmap == null) {
						return;
					}
					byte[] bitmapData = ImageHelper.bitmapToJpegBytes(bitmap);
					File encryptedFile = ImageHelper.encryptBytesToFile(ca, bitmapData, ca.userViewModel.getMaster().getPrivateKey());
					ca.runOnUiThread(new ImageUploadTask(ca, encryptedFile, highImportance, bitmap, mimeType, originalFileName));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Generic constructor: which selects the branch in run(), and x, y and z must be the types
	 * that branch casts to.
	 */
	public DeferredAction(Object x, Object y, boolean z, int which) {
		type=which;
		flag=x;
		hidden=y;
		second=z;
	}

	/**
	 * Constructor for the call-notification job, which fixes type to 1.
	 */
	public DeferredAction(BackgroundCallService backgroundCallService, boolean highImportance, NotificationManager notificationManager) {
		this.type = 1;
		this.flag = backgroundCallService;
		this.second = highImportance;
		this.hidden = notificationManager;
	}
}
