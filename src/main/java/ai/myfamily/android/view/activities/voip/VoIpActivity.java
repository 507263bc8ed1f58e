/*
 * Runs the call screen for one-to-one and group voice and video calls. onCreate inflates the
 * binding, creates four view models, wires LiveData to VoIpStateObserver instances and buttons to
 * VoipClickListener instances (each given this activity and a mode number), then reads the
 * launching intent, which may auto-answer through a foreground service or start a call. Starting
 * or switching calls while a group call is live hangs that call up first and stores a
 * VoipActivityRunnable on the group view model as its pending action. While the screen is resumed,
 * a proximity sensor drives a screen-off wake lock during active calls.
 */
package ai.myfamily.android.view.activities.voip;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.crypto.MultiActionHandler;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.services.BackgroundCallService;
import ai.myfamily.android.core.voip.VoipMediaState;
import ai.myfamily.android.core.voip.action.RemovePeerAction;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.base.BaseActivity2;
import app.binding.CallActivityBindingBase;
import app.calendar.ColorSchemeHelper;
import app.calendar.PermissionChecker;
import app.callbacks.CallbackDispatcher;
import app.common.NotificationHelper;
import app.common.PermissionHelper;
import app.ui.dialog.InfoOkCancelDialog;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.viewmodel.MasterViewModel;
import app.viewmodel.UserViewModel;
import app.voip.listeners.VoIpStateObserver;
import app.voip.listeners.VoipClickListener;
import app.voip.listeners.VoipActivityRunnable;
import app.voip.ui.GroupVoipViewModel;
import app.voip.ui.PeerVoipViewModel;

import adapters.CallUserAdapter;
import adapters.UserClickListener;

import model.ConnectionState;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.util.ArrayList;

/**
 * Implements SensorEventListener for proximity readings, and UserClickListener so the two
 * CallUserAdapter lists, which receive this activity, can report taps back to it.
 */
public class VoIpActivity extends BaseActivity2 implements SensorEventListener, UserClickListener {

    public static final int defaultMode = 0;
    public CallActivityBindingBase binding;
    public UserViewModel userViewModel;
    public MasterViewModel masterViewModel;
    public PeerVoipViewModel peerViewModel;
    public GroupVoipViewModel groupViewModel;
    public CallUserAdapter peersAdapter;
    public CallUserAdapter participantsAdapter;
    /**
     * Set only when the intent carries INTENT_VOIP_CALL_ID; a later intent without that extra
     * leaves the earlier callId and hasCallId as they were.
     */
    public String callId = null;
    public boolean isPersonalCall = true;
    public boolean isGroupCall = false;
    /**
     * True whenever the intent has any string under INTENT_VOIP_IS_AUTO_ANSWER, whatever its text;
     * reset to false once the view model answers the call.
     */
    public boolean isAutoAnswer = false;
    public boolean hasCallId = false;

    public SensorManager sensorManager;
    public Sensor proximitySensor;

    public PowerManager.WakeLock wakeLock;

    /**
     * This screen's own call state: the mic indicator, the profile layout and the proximity wake
     * lock all test it against ACTIVE, and startCallFlow proceeds only while it is INACTIVE.
     */
    public ConnectionState callState = ConnectionState.INACTIVE;
    public ConnectionState lastCallState = ConnectionState.INACTIVE;

    // track if we were waiting for camera permission
    public boolean pendingCameraRequest = false;
    /**
     * Main-looper handler on which timeoutRunnable can run; onStop removes that runnable from it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A single final instance, so removeCallbacks in onStop can match the exact runnable that was
     * posted.
     */
    public final VoipActivityRunnable timeoutRunnable = new VoipActivityRunnable(this, 1);

    public boolean controlsShown = true;
    public boolean peerVideoActive = false;
    /**
     * While true, a near proximity reading does not take the screen-off wake lock.
     */
    public boolean isVideoSuspended = false;

    /**
     * Local send flags read by updateMicButton and updateVideoVisibility.
     */
    public VoipMediaState mediaState = new VoipMediaState();


    /**
     * Called from onCreate and onNewIntent after the view models exist. It may start the answer
     * service, select the peer, answer the call, or start a call, in that order.
     */
    public final void extractDataFromIntent(Intent intent) {
        isAutoAnswer = intent.getStringExtra("INTENT_VOIP_IS_AUTO_ANSWER") != null;
        if (intent.getStringExtra("INTENT_VOIP_CALL_ID") != null) {
            callId = intent.getStringExtra("INTENT_VOIP_CALL_ID");
            hasCallId = true;
        }

        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "extractDataFromIntent: " + isAutoAnswer + " " + callId);

        final String contactId = intent.getStringExtra("intent_user_login");

        if (isAutoAnswer) {
            // Auto-answer hands the answer action to BackgroundCallService, started as a
            // foreground service, with the contact login and call id as extras.
            final Intent answerIntent = new Intent(this, BackgroundCallService.class);
            answerIntent.putExtra("ACTION_FIELD", "ai.myfamily.android.action.VOIP_ANSWER_ACTION");
            answerIntent.putExtra("INTENT_VOIP_CALL_ID", (String) null);
            answerIntent.putExtra("INTENT_VOIP_PEER_ID", (String) null);
            answerIntent.putExtra("INTENT_VOIP_TS", 0L);
            answerIntent.putExtra("intent_group_id", (String) null);
            answerIntent.putExtra("intent_user_login", contactId);
            // This second put replaces the null call id written above, so the service gets the id
            // read from the intent, which may itself be null.
            answerIntent.putExtra("INTENT_VOIP_CALL_ID", callId);
            ContextCompat.startForegroundService(this, answerIntent);
        }

        // If the contact is the current user, the peer is the master's own user entry. A null
        // contactId fails both equals and the else-if, so no peer is selected.
        if (masterViewModel.getCurrentUserId().equals(contactId)) {
            peerViewModel.selectPeer(masterViewModel.getMaster().getUserFromThisMaster());
        } else if (contactId != null) {
            peerViewModel.selectPeer(userViewModel.findUser(contactId));
        }

        // Answering through the view model needs a non-empty call id; without one, only the
        // service started above acts on the auto-answer.
        if (callId != null && !callId.isEmpty()) {
            // If we actually have a callId and auto‐answer was requested:
            if (isAutoAnswer) {
                isAutoAnswer = false;
                peerViewModel.answerIncomingCall();
            }
        }

        // Auto-start is separate from auto-answer. It goes through startCallFlow, which returns at
        // once unless this screen's call is idle.
        if (intent.getBooleanExtra("INTENT_VOIP_IS_AUTO_START", false)) {
            startCallFlow();
        }
    }

    /**
     * newState chooses the action: 2 adds the peer, 1 drops it from the pending list, 3 removes it
     * from the call; any other value does nothing.
     */
    public final void onPeerStateChanged(User peer, int newState) {
        // 2: add the peer to the call
        if (newState == 2) {
            // A peer that is not synchronized for the current group with this user is ignored
            // without any message.
            if (!peer.isUserSynchronized(currentGroup.groupId, masterViewModel.getCurrentUserId())) {
                return;
            }
            // Counts connected peers plus logins waiting to join. For example, peerCount 5 with 2
            // pending logins gives 7, which reaches the limit, so the toast shows and the peer is
            // not added.
            final int pendingPeerSize = peerCount + peerViewModel.pendingPeerLogins.size();
            if (pendingPeerSize >= 7) {
                Toast.makeText(
                        this,
                        getString(R.string.a_voip_txt_err_max_peers, 8),
                        Toast.LENGTH_LONG
                ).show();
                return;
            }
            // When the peer's permissions deny the microphone, an info dialog explains this, the
            // peer record is saved, and the peer is not queued.
            if (PermissionChecker.isMicDenied(peer.getPermissions())) {
                final String userName = StringUtils.concatPair("<b>" + getString(R.string.f_user_profile_dialog_txt_microphone), "</b>");
                final String text = getString(R.string.f_user_profile_dialog_txt_not_call_camera_microphone_permissions, userName);
                new InfoOkCancelDialog(new MultiActionHandler(13), text, getString(R.string.ok), null, false).show(getSupportFragmentManager(), "");
                userViewModel.saveUser(peer);
                return;
            }
            final String login = peer.getLogin();
            // A login already present in peerStates is not queued again. updatePeerInfos runs
            // either way to refresh the lists.
            if (!peerViewModel.peerStates.containsKey(login)) {
                peerViewModel.pendingPeerLogins.add(login);
            }
            peerViewModel.updatePeerInfos();
        }

        // 1: drop the peer from the pending list
        if (newState == 1) {
            peerViewModel.pendingPeerLogins.remove(peer.getLogin());
            peerViewModel.updatePeerInfos();
        }

        // 3: remove the peer from the running call
        if (newState == 3) {
            // Removal is sent as a RemovePeerAction carrying the view model's admin flag, not done
            // by editing the lists here.
            peerViewModel.dispatchAction(new RemovePeerAction(peerViewModel.isAdminMode, peer.getLogin()));
        }
    }

    /**
     * Returns the controls to their idle look. The status text and in-call buttons become
     * INVISIBLE, so they keep their layout space, and only the big call button shows.
     */
    public final void resetControlsVisibility() {
        binding.connectedStateText.setVisibility(View.INVISIBLE);
        binding.speakerBtn.setVisibility(View.INVISIBLE);
        binding.micBtn.setVisibility(View.INVISIBLE);
        binding.videoBtn.setVisibility(View.INVISIBLE);
        binding.callBtn.setVisibility(View.INVISIBLE);
        binding.bigCallBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing unless this screen's call is idle. An active group call is hung up first, and
     * the follow-up runnable (mode 2, startCallWithSelectedPeer) is stored on the group view model.
     */
    public final void startCallFlow() {
        if (callState != ConnectionState.INACTIVE) {
            return;
        }
        // A live group call must end first. The mode-2 runnable is stored on
        // groupViewModel.pendingAction before hangupCall is called.
        if (groupViewModel.callState.getValue() != ConnectionState.INACTIVE) {
            // first hang up any group call
            groupViewModel.pendingAction = new VoipActivityRunnable(this, 2);
            if (groupViewModel.callState.getValue() != ConnectionState.INACTIVE) {
                groupViewModel.hangupCall();
            } else {
                // If the group state reads INACTIVE on this second check, the stored action is
                // posted to the group handler at once and then cleared.
                Runnable action = groupViewModel.pendingAction;
                if (action != null) {
                    groupViewModel.mainHandler.post(action);
                }
                groupViewModel.pendingAction = null;
            }
        } else {
            // With no group call live, the peer view model starts the call with the peer already
            // selected from the intent.
            peerViewModel.startCallWithSelectedPeer();
        }
    }

    /**
     * Leads to callGroup. When no personal call is running but a group call is, that group call is
     * hung up first and a mode-0 runnable is stored as its pending action; in every other case
     * callGroup runs directly.
     */
    public final void stopCallFlow() {
        if (peerViewModel.callState.getValue() == ConnectionState.INACTIVE && groupViewModel.callState.getValue() != ConnectionState.INACTIVE) {
            // hang up the active group call first, then callGroup()
            groupViewModel.pendingAction = new VoipActivityRunnable(this, 0);
            if (groupViewModel.callState.getValue() != ConnectionState.INACTIVE) {
                groupViewModel.hangupCall();
            } else {
                Runnable action = groupViewModel.pendingAction;
                if (action != null) {
                    groupViewModel.mainHandler.post(action);
                }
                groupViewModel.pendingAction = null;
            }
        } else {
            peerViewModel.callGroup();
        }
    }

    /**
     * A toggle of true forces local video on; false flips the current video state.
     */
    public final void requestCameraToggle(boolean toggle) {
        // Returns without changing anything when the premium dialog is shown.
        if (showPremiumDialogIfLocked()) return;

        if (!PermissionHelper.hasPermission(this, "android.permission.CAMERA")) {
            // Records whether Android would show a permission rationale, read before the request
            // is made.
            permissionViewModel.cameraAsked = shouldShowRequestPermissionRationale("android.permission.CAMERA");
            // Remembers which video action to take once the camera result arrives.
            pendingCameraRequest = toggle;
            // Resetting the value to false before observing means the mode-17 observer attached
            // next starts from false, not from an earlier result.
            permissionViewModel.cameraPermissionGranted.setValue(false);
            permissionViewModel.cameraPermissionGranted.observe(this, new VoIpStateObserver(this, 17));
            // Request code 5 identifies this camera request when the permission result comes back.
            PermissionHelper.requestPermissions(this, PermissionHelper.CAMERA_PERMISSIONS, 5);
        } else if (toggle) {
            peerViewModel.setVideoEnabled(true);
        } else {
            peerViewModel.toggleVideo();
        }
    }
    public int pendingCount = 0;
    /**
     * Connected peer count, used with the pending logins for the limit in onPeerStateChanged.
     */
    public int peerCount = 0;

    /**
     * Shows a green enabled icon while sending audio and a red disabled icon otherwise. The
     * indicator is visible only in an active personal call.
     */
    public final void updateMicButton() {
        binding.peerMicState.setImageResource(mediaState.sendAudio ? R.drawable.ic_voip_mic_enabled : R.drawable.ic_voip_mic_disabled);
        Drawable buttonBackground = binding.peerMicState.getBackground();
        int buttonColor = mediaState.sendAudio ? R.color.task_green2 : R.color.task_red;
        AppUtils.tintDrawable(buttonBackground, ColorStateList.valueOf(ContextCompat.getColor(this, buttonColor)));
        binding.peerMicState.setVisibility(isPersonalCall && callState == ConnectionState.ACTIVE ? View.VISIBLE : View.GONE);
    }

    /**
     * A null peer leaves the previous name and avatar in place. The avatar loader receives the
     * peer's private key and a mode-13 callback that carries the peer.
     */
    public final void bindPeerInfo(AbstractUser peer) {
        if (peer == null) return;
        binding.childImg.setVisibility(peer.isChild() ? View.VISIBLE : View.GONE);
        // A missing name falls back to the default supplied by AppUtils.
        binding.userName.setText(AppUtils.getNameOrDefault(this, peer.getName()));
        AppUtils.loadAvatar(this, binding.userAvatar, peer.getAvatarUrl(), peer.getPrivateKey(), true, new CallbackDispatcher(13, this, peer));
    }

    public final void updateVideoVisibility() {
        // The profile layout hides only when all four conditions hold: the call is active, peer
        // video is active, local video is being sent, and the call is personal. A group call
        // therefore always shows it.
        int visibility = (callState == ConnectionState.ACTIVE && peerVideoActive && mediaState.sendVideo && isPersonalCall) ? View.GONE : View.VISIBLE;
        binding.userProfileLayout.setVisibility(visibility);
    }

    /**
     * Must run before initView and initObservers, because both dereference these view models.
     */
    private void initViewModels() {
        userViewModel = createViewModel(UserViewModel.class);
        masterViewModel = createViewModel(MasterViewModel.class);
        peerViewModel = createViewModel(PeerVoipViewModel.class);
        groupViewModel = createViewModel(GroupVoipViewModel.class);
    }

    /**
     * Each LiveData gets its own VoIpStateObserver mode number. Observing with this activity ties
     * each observer to the activity's lifecycle.
     */
    private void initObservers() {
        peerViewModel.callState.observe(this, new VoIpStateObserver(this, 0));
        peerViewModel.groupCallPending.observe(this, new VoIpStateObserver(this, 8));
        peerViewModel.callId.observe(this, new VoIpStateObserver(this, 9));
        peerViewModel.durationText.observe(this, new VoIpStateObserver(this, 10));
        peerViewModel.peerUser.observe(this, new VoIpStateObserver(this, 11));
        peerViewModel.connectedPeerInfos.observe(this, new VoIpStateObserver(this, 12));
        peerViewModel.allPeerInfos.observe(this, new VoIpStateObserver(this, 13));
        peerViewModel.localMediaState.observe(this, new VoIpStateObserver(this, 14));
        peerViewModel.peerAudioActive.observe(this, new VoIpStateObserver(this, 15));
        peerViewModel.changeRequestPending.observe(this, new VoIpStateObserver(this, 16));
        peerViewModel.sendAudioEnabled.observe(this, new VoIpStateObserver(this, 1));
        peerViewModel.receiveAudioEnabled.observe(this, new VoIpStateObserver(this, 2));
        peerViewModel.sendVideoEnabled.observe(this, new VoIpStateObserver(this, 3));
        peerViewModel.receiveVideoEnabled.observe(this, new VoIpStateObserver(this, 4));
        peerViewModel.callStatusText.observe(this, new VoIpStateObserver(this, 5));
        peerViewModel.videoPreviewVisible.observe(this, new VoIpStateObserver(this, 6));
        peerViewModel.callerName.observe(this, new VoIpStateObserver(this, 7));
    }

    private void initView() {
        // Hands the local and remote video views to the controller; onDestroy detaches them again.
        peerViewModel.voipGateway.voipController.updateSurfaces(binding.localView, binding.remoteView);
        // A missing extra counts as a personal call.
        isPersonalCall = getIntent().getBooleanExtra("INTENT_VOIP_IS_PERSONAL_CALL", true);
        isGroupCall = !isPersonalCall;
        peerViewModel.groupCallPending.setValue(isGroupCall);

        // Both adapters start empty; the boolean marks which one is the participants list and
        // which is the in-call list.
        peersAdapter = new CallUserAdapter(new ArrayList<>(), this, false);
        participantsAdapter = new CallUserAdapter(new ArrayList<>(), this, true);

        // Set adapters to RecyclerViews
        binding.inCallMembersRv.setAdapter(peersAdapter);
        binding.membersRv.setAdapter(participantsAdapter);

        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "initView: " + masterViewModel.getCurrentUserId());


        if (!isPersonalCall) {
            peerViewModel.groupCallPending.setValue(true);
        }


        // ───── PROXIMITY SETUP ─────
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // getDefaultSensor returns null on devices that have no proximity sensor.
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);


        // Setting both points to 1 keeps the panel fully expanded, and disabling touch stops the
        // user dragging it.
        binding.slidingUpPanel.setExpandedPoint(1f);
        binding.slidingUpPanel.setAnchorPoint(1f);
        binding.slidingUpPanel.setPanelState(PanelState.EXPANDED);
        binding.slidingUpPanel.setTouchEnabled(false);

        // Each control gets a VoipClickListener with this activity and its own mode number.
        binding.callBtn.setOnClickListener(new VoipClickListener(this, 0));

        binding.bigCallBtn.setOnClickListener(new VoipClickListener(this, 4));
        binding.speakerBtn.setOnClickListener(new VoipClickListener(this, 5));
        binding.videoBtn.setOnClickListener(new VoipClickListener(this, 6));
        binding.micBtn.setOnClickListener(new VoipClickListener(this, 7));
        binding.cancelVideoBtn.setOnClickListener(new VoipClickListener(this, 8));
        binding.acceptVideoBtn.setOnClickListener(new VoipClickListener(this, 9));
        binding.inCallBtn.setOnClickListener(new VoipClickListener(this, 10));
        binding.addUserBtn.setOnClickListener(new VoipClickListener(this, 11));
        binding.allUsersCall.setOnClickListener(new VoipClickListener(this, 12));
        binding.videoSwitch.setOnClickListener(new VoipClickListener(this, 1));
        binding.rejectCallBtn.setOnClickListener(new VoipClickListener(this, 2));
        binding.remoteView.setOnClickListener(new VoipClickListener(this, 3));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "onCreate: ");
        super.onCreate(savedInstanceState);
        // The binding is inflated first because initView reads its views.
        binding = (CallActivityBindingBase) inflateLayout(R.layout.activity_vo_ip);
        initViewModels();
        getWindow().setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
        // These flags turn the screen on, keep it on, and show the call over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // A low-importance channel for the in-call notification. Creating a channel that already
        // exists with the same id does not add a second one.
        NotificationChannel channel = new NotificationChannel("IN_CALL_CHANNEL_ID", "In call", NotificationManager.IMPORTANCE_LOW);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }

        // Views come before observers, and the intent is read last, because reading it may select
        // a peer or start a call that the observers must already see.
        initView();
        initObservers();
        // Handle the incoming Intent
        extractDataFromIntent(getIntent());
    }

    @Override
    public final void onDestroy() {
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "onDestroy: ");
        // Releases the surfaces given to the controller in initView before the activity is torn
        // down.
        peerViewModel.voipGateway.voipController.removeSurfaces();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back is routed through onBackClick so the add-group layout can be handled first.
        onBackClick(null);
    }


    public void onBackClick(View v) {
        // While the add-group layout shows in a personal call, back clears groupCallPending
        // instead of leaving the screen; in a group call, back leaves.
        if (binding.addGroupCallLayout.getVisibility() == View.VISIBLE) {
            if (isGroupCall) {
                super.onBackPressed();
            } else {
                peerViewModel.groupCallPending.setValue(false);
            }
        }
        // Otherwise finish as usual
        else {
            super.onBackPressed();
        }
    }


    @Override
    public final void onNewIntent(Intent intent) {
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "onNewIntent: ");
        super.onNewIntent(intent);
        // Recomputes the group flag from the new intent, with a missing extra meaning a personal
        // call. isPersonalCall and isGroupCall keep the values set in onCreate.
        boolean personalCall = intent.getBooleanExtra("INTENT_VOIP_IS_PERSONAL_CALL", true);
        peerViewModel.groupCallPending.setValue(!personalCall);
        // Handle the incoming Intent
        extractDataFromIntent(intent);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            final float distance = event.values[0];
            // A reading below the sensor's maximum range counts as near. A reading at or above it
            // takes the release branch.
            if (distance >= 0f && distance < event.sensor.getMaximumRange()) {
                // Near: turn the screen off if we are in an active call and video is not suspended
                if (callState == ConnectionState.ACTIVE && !isVideoSuspended) {
                    // Avoids creating a second wake lock while one is already held.
                    if (wakeLock == null || !wakeLock.isHeld()) {
                        PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                        wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "VoIpActivity");
                        wakeLock.acquire(10 * 60_000L); // safety timeout after 10 minutes
                    }
                }
            } else {
                // Far: release wake lock if we were holding it
                if (wakeLock != null) {
                    // A far reading releases the lock and drops the reference, so the next near
                    // reading creates a fresh one.
                    if (wakeLock.isHeld()) wakeLock.release();
                    wakeLock = null;
                }
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) { /* no-op */ }


    @Override
    public final void onResume() {
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "onResume: ");
        super.onResume();
        // Registered here and unregistered in onPause, so readings arrive only while the screen is
        // resumed.
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        // The debug flag stays on only between onResume and onPause.
        App.debugEnabled = true;
        // The theme colour is read once and used to tint the avatar, accept-video and video-switch
        // backgrounds.
        final ColorStateList background = ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this));

        AppUtils.tintDrawable(binding.userAvatar.getBackground().getCurrent(), background);
        AppUtils.tintDrawable(binding.acceptVideoBtn.getBackground().getCurrent(), background);
        AppUtils.tintDrawable(binding.cancelVideoBtn.getBackground().getCurrent(), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.Gray)));
        AppUtils.tintDrawable(binding.videoSwitch.getBackground().getCurrent(), background);
        binding.addUserBtn.setColorFilter(ContextCompat.getColor(this, R.color.Gray));
        binding.allUsersCall.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        binding.rejectCallBtn.setColorFilter(ContextCompat.getColor(this, R.color.task_red));

        // The reject button's background is cast to GradientDrawable so it can be given a red ring
        // 1.5 dp wide.
        GradientDrawable outerCircle = (GradientDrawable) binding.rejectCallBtn.getBackground();
        outerCircle.setStroke(AppUtils.dpToPx(this, 1.5), ContextCompat.getColor(this, R.color.task_red));


    }

    @Override
    public final void onPause() {
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "onPause: ");
        // The wake lock is released before the listener is unregistered, so no further reading can
        // turn the screen off or be needed to turn it back on.
        if (wakeLock != null) {
            if (wakeLock.isHeld()) wakeLock.release();
            wakeLock = null;
        }
        sensorManager.unregisterListener(this);
        App.debugEnabled = false;
        // Clears the caller name whenever the screen pauses.
        peerViewModel.callerName.setValue("");
        super.onPause();
    }

    @Override
    public final void onStart() {
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "onStart: ");
        super.onStart();
    }

    @Override
    public final void onStop() {
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "onStop: ");
        super.onStop();
        // Stops a pending timeout from running after the screen is no longer visible.
        mainHandler.removeCallbacks(timeoutRunnable);
    }
}
