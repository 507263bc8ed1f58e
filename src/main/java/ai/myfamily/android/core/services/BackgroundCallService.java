/*
 * Drives the call lifecycle from intents: onStartCommand reads the ACTION_FIELD extra and
 * dispatches to answer, reject, offer, start, stop or open-screen handling, all sharing the call
 * fields on this instance. An offer records the call, starts looping ringtone and vibration, puts
 * the service in the foreground with a full-screen incoming notification and arms a 62-second
 * timeout. Answering or starting a call posts work to one shared background thread.
 * stopCallService is the teardown used by reject, stop and onDestroy: it resets call state, stops
 * sound, writes a missed-call message and notification when one is pending, then leaves the
 * foreground and stops the service.
 */
package ai.myfamily.android.core.services;

import static android.util.Log.DEBUG;
import static app.common.NotificationHelper.log;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.voip.action.DeclineCallAction;
import ai.myfamily.android.core.voip.action.HangupCallAction;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.voip.VoIpActivity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Vibrator;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.callbacks.BaseLocationService;
import app.callbacks.CallNotifier;

import app.common.NotificationHelper;

import app.util2.AppUtils;

import injection.Injector;

import repository.ChatRepository;
import repository.DeferredAction;
import repository.VoipRepository;

import javax.inject.Inject;

/**
 * Foreground service that rings for VoIP calls, shows the call notifications and
 * records missed calls in the chat.
 */
public class BackgroundCallService extends BaseLocationService {

    /**
     * Vibration timings in milliseconds, alternating off and on, all one second long; startSound
     * passes repeat index 2, so after the first pass the pattern loops from its third entry until
     * it is cancelled.
     */
    public static final long[] VIBRATION_PATTERN = {1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000,
            1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000,
            1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000,
            1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000,
            1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000};
    /**
     * Static, so every instance posts to the same looper of the one HandlerThread started in the
     * static initializer; posted CallNotifier and DeferredAction work runs in order, off the main
     * thread.
     */
    public static final Handler backgroundHandler;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Static, so it outlives a single service instance; true means stopCallService will record a
     * missed call for peerUser. An offer sets it, while the answer, reject and outgoing-call paths
     * clear it.
     */
    public static boolean missedCallPending = true;
    /**
     * Tracks whether startForeground has run in this call; showForegroundNotification returns
     * early when it is set, and stopCallService resets it.
     */
    public volatile boolean foregroundShown = false;

    public boolean isOutgoing = false;
    /**
     * Guards against answering twice and is reset by stopCallService.
     */
    public boolean callAnswered = false; // we answered the call
    /**
     * Taken from the offer's INTENT_VOIP_TS extra, 0 when missing, and used as the time of the
     * missed-call message.
     */
    public long callTimestamp = 0;
    public String callId = null;
    /**
     * Empty means unknown: onStartCommand then fills it from the master's last group, and an offer
     * can override it with intent_group_id.
     */
    public String groupId = "";

    public Ringtone ringtone;
    public Uri defaultRingtoneUri;
    @Inject public VoipRepository callActionDispatcher;
    @Inject public ChatRepository messageStore;

    /**
     * Created per accepted offer and removed in stopCallService, so a call that ends within 62
     * seconds never runs it.
     */
    public CallNotifier timeoutRunnable;
    public boolean incomingCallActive = false; // busy, don't accept new calls

    /**
     * Resolved from a login extra through the user repository; while it is null, notifyCall does
     * nothing, answerCall skips its background post and no missed call is recorded.
     */
    @Nullable public User peerUser = null;

    static {
        // Started once per process when the class loads and never quit, so the background handler
        // stays usable across service instances.
        HandlerThread backgroundCallThread = new HandlerThread("BgCallService");
        backgroundCallThread.start();
        backgroundHandler = new Handler(backgroundCallThread.getLooper());
        missedCallPending = true;
    }

    @Override
    public final void onCreate() {
        Injector.inject(this);
        super.onCreate();

        log(DEBUG, "BackgroundCall", "onCreate");
        App.connectedToApp = true;

        // Low-importance channel used by showForegroundNotification; creating a channel whose id
        // already exists does not reset it, so repeating this in every onCreate is harmless.
        NotificationChannel notificationChannel =
                new NotificationChannel("IN_CALL_CHANNEL_ID", "In call", NotificationManager.IMPORTANCE_LOW);
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.createNotificationChannel(notificationChannel);
        }
        backgroundHandler.postDelayed(new CallNotifier(this, 0), 4000);

        // Resolved once per instance; if getRingtone returns null, startSound and stopSound skip
        // both the sound and the vibration.
        defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), defaultRingtoneUri);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        App.connectedToApp = false;
        // Runs the full teardown, so destroying the service while a missed call is pending still
        // records it.
        stopCallService();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        log(DEBUG, "BackgroundCall", "onStartCommand: ");
        // Fills groupId from the master record when nothing has set it, so a missed-call message
        // has a group even when the offer carried none.
        if (groupId == null || "".equals(groupId)) {
            groupId = masterRepository.getMaster().getLastGroupId();
        }
        // Intents without ACTION_FIELD do nothing past the base class; every path returns
        // START_NOT_STICKY, so the system does not recreate the service after killing it.
        if (intent.getStringExtra("ACTION_FIELD") != null) {
            log(DEBUG, "BackgroundCall", "onReceive: ");
            // Clearing missedCallPending first means a later stopCallService writes no missed
            // call, even when answering is skipped because peerUser cannot be resolved.
            if ("ai.myfamily.android.action.VOIP_ANSWER_ACTION".equals(intent.getStringExtra("ACTION_FIELD"))) {
                log(DEBUG, "BackgroundCall", "onReceive: Answer");
                missedCallPending = false;
                if (peerUser == null) {
                    String loginFromIntent = intent.getStringExtra("intent_user_login");
                    if (loginFromIntent != null) {
                        peerUser = callActionDispatcher.userRepository.getUser(loginFromIntent);
                    }
                }

                if (!callAnswered && peerUser != null) {
                    log(DEBUG, "BackgroundCall", "onStartCommand: answer");
                    answerCall();
                }
            } else if ("ai.myfamily.android.action.VOIP_REJECT_ACTION".equals(intent.getStringExtra("ACTION_FIELD"))) {
                log(DEBUG, "BackgroundCall", "onReceive: Reject");
                missedCallPending = false;
                // An unanswered incoming call is declined, while an answered or outgoing one is
                // hung up; both actions carry the current callId, which may be null.
                if (!callAnswered && !isOutgoing) {
                    DeclineCallAction declineCallAction = new DeclineCallAction(false, callId);
                    callActionDispatcher.voipController.onAction(declineCallAction);
                } else {
                    HangupCallAction hangupCallAction = new HangupCallAction(false, callId);
                    callActionDispatcher.voipController.onAction(hangupCallAction);
                }
                // Ends the service right after dispatching; since missedCallPending is already
                // false, no missed-call entry is written.
                stopCallService();
            }
            // A second dispatch chain that is checked even after an answer or reject match above;
            // the action strings all differ, so at most one branch of each chain runs.
            if ("ai.myfamily.android.action.VOIP_ANSWER_VIEWMODEL_ACTION".equals(intent.getStringExtra("ACTION_FIELD"))) {
                log(DEBUG, "BackgroundCall", "onReceive: Answer from ViewModel");
                if (peerUser == null){
                    // Reads the peer from INTENT_VOIP_PEER_ID instead of intent_user_login, and
                    // answers even if callAnswered is already set; with peerUser still null,
                    // answerCall only skips its background post.
                    String loginFromIntent = intent.getStringExtra("INTENT_VOIP_PEER_ID");
                    if (loginFromIntent != null) {
                        peerUser = callActionDispatcher.userRepository.getUser(loginFromIntent);
                    }
                }
                answerCall();
            } else if ("ai.myfamily.android.action.VOIP_START_ACTIVITY_ACTION".equals(intent.getStringExtra("ACTION_FIELD"))) {
                log(DEBUG, "BackgroundCall", "onReceive: Start Activity");
                startCallActivity();
            } else if ("ai.myfamily.android.action.VOIP_OFFER_ACTION".equals(intent.getStringExtra("ACTION_FIELD"))) {
                log(DEBUG, "BackgroundCall", "onReceive: Offer");
                onIncomingCall(intent);
            } else if ("ai.myfamily.android.action.VOIP_START_CALL_ACTION".equals(intent.getStringExtra("ACTION_FIELD"))) {
                log(DEBUG, "BackgroundCall", "onReceive: Start call");
                // Clearing the flag keeps an unanswered outgoing call from being logged as missed.
                missedCallPending = false;
                isOutgoing = true;
                callId = intent.getStringExtra("INTENT_VOIP_CALL_ID");
                peerUser = callActionDispatcher.userRepository.getUser(intent.getStringExtra("INTENT_VOIP_PEER_ID"));
                // An unknown peer ends the service at once; otherwise CallNotifier with argument 2
                // is posted, the same work that answerCall queues.
                if (peerUser == null) {
                    stopCallService();
                } else {
                    backgroundHandler.post(new CallNotifier(this, 2));
                }
            } else if ("ai.myfamily.android.action.VOIP_STOP_CALL_ACTION".equals(intent.getStringExtra("ACTION_FIELD"))) {
                log(DEBUG, "BackgroundCall", "onReceive: Stop call");
                stopCallService();
            }

            return START_NOT_STICKY; // don't restart
        }

        // don't restart
        return START_NOT_STICKY;
    }

    /**
     * Announces an incoming call unless one is already active.
     *
     * @param intent An intent with information about the call.
     */
    private void onIncomingCall(Intent intent) {
        log(DEBUG, "BackgroundCall", "onIncomingCall: ");
        // Offers that arrive while incomingCallActive is set are dropped without any notification.
        if (!incomingCallActive) {
            isOutgoing = false;
            incomingCallActive = true;
            // Armed so that any end without an answer or a reject, the timeout included, records a
            // missed call.
            missedCallPending = true;

            this.callId = intent.getStringExtra("INTENT_VOIP_CALL_ID");
            this.peerUser = callActionDispatcher.userRepository.getUser(intent.getStringExtra("INTENT_VOIP_PEER_ID"));
            this.callTimestamp = intent.getLongExtra("INTENT_VOIP_TS", 0);
            String groupFromIntent = intent.getStringExtra("intent_group_id");
            if (groupFromIntent != null) {
                this.groupId = groupFromIntent;
            }

            // Must come after the field updates, because notifyCall reads peerUser and callId to
            // build the notification.
            notifyCall();

            timeoutRunnable = new CallNotifier(this, 1);
            // Runs on the main thread 62 seconds after the offer unless stopCallService removes it
            // first.
            mainHandler.postDelayed(timeoutRunnable, 62000);
        }
    }

    /**
     * Queues the call work on the background thread only when the peer is known, but always marks
     * the call answered, clears the missed-call flag and silences the ringing.
     */
    public final void answerCall() {
        log(DEBUG, "BackgroundCall", "answerCall: " + peerUser);
        if (peerUser != null) {
            backgroundHandler.post(new CallNotifier(this, 2));
        }
        callAnswered = true;
        missedCallPending = false;
        stopSound();
    }

    // === Notification Creation ===

    /**
     * Default notification that just indicates that the service is running.
     */
    public final void showForegroundNotification() {
        // The guard makes repeat calls cheap and keeps it from replacing the incoming-call
        // notification, which uses the same id 10000.
        if (foregroundShown) return;
        log(DEBUG, "BackgroundCall", "defaultNotify: " + foregroundShown);
        PendingIntent inProgressIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, VoIpActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "IN_CALL_CHANNEL_ID");
        notification.setSmallIcon(R.drawable.ic_voip_incoming_call);
        notification.setContentTitle(getString(R.string.a_voip_status_txt_audio));
        notification.setPriority(Notification.PRIORITY_HIGH);
        notification.setAutoCancel(false);
        notification.setOngoing(false);
        notification.setVisibility(Notification.VISIBILITY_PUBLIC);
        notification.setContentIntent(inProgressIntent);

        Notification build = notification.build();
        foregroundShown = true;
        // Id 10000 is shared with the incoming-call notification, so this replaces whatever call
        // notification is currently showing.
        startForeground(10000, build);
    }

    /**
     * Incoming call notification with answer and reject actions.
     */
    private Notification getNotification(String callId, AbstractUser user, boolean silent) {
        // Returns null without a user; notifyCall only calls this with a non-null peer.
        if (user == null) {
            return null;
        }
        String name = AppUtils.getNameOrDefault(this, user.getName());

        Intent contentIntent = new Intent(this, VoIpActivity.class);
        contentIntent.putExtra("intent_user_login", user.getLogin());
        contentIntent.putExtra("INTENT_VOIP_CALL_ID", callId);
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The content, answer and reject PendingIntents all use request code 10000 with
        // FLAG_UPDATE_CURRENT; content and answer differ by action and reject is a broadcast, so
        // the system keeps them apart.
        PendingIntent contentPendingIntent = PendingIntent.getActivity(this, 10000, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent answerIntent = new Intent(this, VoIpActivity.class);
        answerIntent.setAction("ai.myfamily.android.action.VOIP_ANSWER_ACTION");
        answerIntent.putExtra("intent_user_login", user.getLogin());
        answerIntent.putExtra("INTENT_VOIP_CALL_ID", callId);
        answerIntent.putExtra("INTENT_VOIP_IS_AUTO_ANSWER", "INTENT_VOIP_IS_AUTO_ANSWER");
        answerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent answerPendingIntent = PendingIntent.getActivity(this, 10000, answerIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Reject goes to CallActionReceiver as a broadcast rather than an activity, so tapping it
        // does not bring up the call screen.
        Intent rejectIntent = new Intent(this, CallActionReceiver.class);
        rejectIntent.setAction("ai.myfamily.android.action.VOIP_REJECT_ACTION");
        rejectIntent.putExtra("intent_user_login", user.getLogin());
        rejectIntent.putExtra("INTENT_VOIP_CALL_ID", callId);
        rejectIntent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        PendingIntent rejectPendingIntent = PendingIntent.getBroadcast(this, 10000, rejectIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                silent ? NotificationHelper.getNotificationChannelId(this, false) : NotificationHelper.getLowNotificationChannelId(this, false));
        builder.setSmallIcon(R.drawable.ic_voip_incoming_call);
        builder.setContentTitle(name);
        builder.setContentText(getString(R.string.a_voip_status_txt_incoming));
        builder.addAction(R.drawable.ic_voip_answer,
                NotificationHelper.createColoredText(this, R.string.a_voip_notification_btn_answer, R.color.task_green2),
                answerPendingIntent);
        builder.addAction(R.drawable.ic_voip_hangup,
                NotificationHelper.createColoredText(this, R.string.a_voip_notification_btn_reject, R.color.task_red), rejectPendingIntent);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setCategory(Notification.CATEGORY_CALL);
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        // The notification plays no sound of its own; the ringtone started in startSound does the
        // ringing.
        builder.setSound(null);
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        builder.setContentIntent(contentPendingIntent);
        // The full-screen intent opens the call screen directly when the device allows it, such as
        // over the lock screen. It also sets FLAG_HIGH_PRIORITY.
        builder.setFullScreenIntent(contentPendingIntent, true);
        return builder.build();
    }

    // === Activity management ===

    public final void startCallActivity() {
        log(DEBUG, "BackgroundCall", "startCallActivity: " + peerUser);
        log(DEBUG, "BackgroundCall", "startCallActivity: user not null " + callId);

        // Built from the application context, so FLAG_ACTIVITY_NEW_TASK is required; SINGLE_TOP
        // and REORDER_TO_FRONT bring back a running call screen instead of stacking a new one.
        Intent callActivity = new Intent(getApplicationContext(), VoIpActivity.class);

        callActivity.putExtra("INTENT_VOIP_CALL_ID", callId);
        // callId may be null when no call is tracked; the login is added only when a peer is
        // known.
        if (peerUser != null)
            callActivity.putExtra("intent_user_login", peerUser.getLogin());
        callActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(callActivity);
    }

    // === Event management ===

    private void notifyCall() {
        log(DEBUG, "BackgroundCall", "notifyCall: ");
        if (peerUser != null) {
            // Ringing starts before the notification, so it plays even when the activity is opened
            // instead.
            startSound();

            // Silent except when debugging is enabled; the flag picks both the channel and the
            // notification variant.
            boolean silent = !App.debugEnabled;
            NotificationChannel incomingCallChannel = NotificationHelper.getIncomingCallChannel(this, silent);
            Notification notify = getNotification(callId, peerUser, silent);

            // Clears any earlier notification with id 10000 before startForeground posts the
            // incoming one under the same id.
            NotificationHelper.cancelNotification(10000, this);
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Set before startForeground so that showForegroundNotification will not replace this
            // notification.
            foregroundShown = true;

            startForeground(10000, notify);

            // DeferredAction gets the silent flag and the NotificationManager, and runs on the
            // background thread after the service is in the foreground.
            backgroundHandler.post(new DeferredAction(this, silent, nm));
            // Opens the call screen directly when the incoming channel is missing or blocked, or
            // app notifications are off; for example, a channel with importance NONE makes
            // isChannelWork false, so the activity starts.
            boolean isChannelWork = incomingCallChannel != null && incomingCallChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            boolean isNeedShow = isChannelWork && NotificationManagerCompat.from(this).areNotificationsEnabled();
            if (!isChannelWork || !isNeedShow) {
                startCallActivity();
            }
        }
    }

    /**
     * Vibration is cancelled only inside the ringtone check, so with a null ringtone neither the
     * sound nor the vibration is touched.
     */
    public final void stopSound() {
        log(DEBUG, "BackgroundCall", "stopSound: ");
        if (ringtone != null) {
            if (ringtone.isPlaying()) {
                ringtone.stop();
            }
            Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (v.hasVibrator()) {
                v.cancel();
            }
        }
    }

    private void startSound() {
        log(DEBUG, "BackgroundCall", "startSound: ");
        // Stops any earlier ringing first, so repeated offers do not layer sound or vibration.
        stopSound();
        if (ringtone != null) {
            // Looping exists only from Android P on; older versions play the ringtone once while
            // the vibration still repeats.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                ringtone.setLooping(true);
            }
            ringtone.play();
            Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (v.hasVibrator()) {
                v.vibrate(VIBRATION_PATTERN, 2);
            }
        }
    }

    public final void stopCallService() {
        log(DEBUG, "BackgroundCall", "Stop service");
        // Makes sure startForeground has been called in this run before stopForeground and
        // stopSelf below.
        if (!foregroundShown) {
            showForegroundNotification();
        }
        callId = null;
        callAnswered = false;
        // Reset so that the foreground notification can be shown again for the next call.
        foregroundShown = false;
        mainHandler.removeCallbacks(timeoutRunnable);
        // Stops the socket connection only when the app is not in the foreground; otherwise it is
        // left open.
        if (!App.inForeground) {
            callActionDispatcher.hub.socketClient.stopConnect();
        }
        stopSound();
        log(DEBUG, "BackgroundCall", "writeMessageInChat: ");

        // If the call was missed, write it to the chat and notify the user.
        if (peerUser != null && missedCallPending) {
            // Saved to storage and also posted to liveData, so its observers receive the message
            // right away.
            ChatMessage callMessage = ChatMessage.getInfoChatMessageMissedCall(peerUser, groupId, callTimestamp);
            messageStore.saveMessage(callMessage);
            messageStore.liveData.postValue(callMessage);

            // Cleared right after recording, so a second teardown, such as onDestroy after
            // stopSelf, cannot log the same call twice.
            missedCallPending = false;

            String txtMissedCall = getString(R.string.a_chat_msg_missed_call);
            String channelId = "MISSED_CALL_CHANNEL_ID";
            // The channel must exist before posting, because on Android O and later a notification
            // sent to a missing channel is not shown.
            NotificationHelper.createChannel(this, false, channelId, "Missed call");

            String name = AppUtils.getNameOrDefault(this, peerUser.getName());

            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("intent_group_id", groupId);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setSmallIcon(R.drawable.ic_call_missed);
            notificationBuilder.setContentTitle(name);
            notificationBuilder.setContentText(txtMissedCall);
            notificationBuilder.setPriority(Notification.PRIORITY_LOW);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setOngoing(false);
            notificationBuilder.setSound(null);
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
            notificationBuilder.setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 10004 differs from the call id 10000, so the cancel below leaves this missed-call
            // notification visible.
            notificationManager.notify(10004, notificationBuilder.build());
        }

        // stopForeground removes the foreground notification and cancelNotification clears id
        // 10000 in case it was posted separately; stopSelf then ends the service.
        stopForeground(true);
        NotificationHelper.cancelNotification(10000, this);
        stopSelf();
    }

}
