/*
 * Runs the voice or video call screen, sharing one call presenter through the VoIpStoreManager
 * singleton so that the screen and the call state it drives can outlive a single activity
 * instance. onCreate reuses or builds that presenter, then reads the intent extras once to start a
 * personal call, open a group call or answer an incoming one. The Compose tree collects the
 * presenter's uiState, turns each user action into a store intent, and asks for the microphone and
 * camera permissions before the actions that need them. A proximity wake lock and a proximity
 * sensor listener are held only between resume and pause, and onDestroy marks media inactive and
 * hands the presenter back to the manager.
 */
package net.ixvilix.android.voip.presentation.ui.voip

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.os.PowerManager.WakeLock
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.dynamite.a
import net.ixvilix.android.core.dialogs.CamPermissionRationaleScene
import net.ixvilix.android.core.dialogs.MicPermissionRationaleScene
import net.ixvilix.android.core.helpers.LocaleHelper
import net.ixvilix.android.core.theme.AppTheme
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.AnswerCall
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.HangupUser
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.RemoveLocalSurface
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.RemoveRemoteSurface
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.SelectUser
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.StartCall
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.StartEndedCall
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.ToggleCallToAddedPeersBtn
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.ToggleFrontFacingBtn
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.ToggleHangupBtn
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.ToggleHideAddPeerBtn
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.ToggleMicBtn
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.ToggleProximitySensor
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.ToggleRejectVideoBtn
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.ToggleSelectAllUsersBtn
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.ToggleShowAddPeerBtn
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.ToggleShowControlViewBtn
import net.ixvilix.android.voip.domain.api.VoIpStore.Intent.ToggleVideoBtn
import net.ixvilix.android.voip.domain.di.VoIpStoreManager
import net.ixvilix.android.voip.presentation.VoIpPresenter
import net.ixvilix.android.voip.presentation.VoIpPresenterFactory
import net.ixvilix.android.voip.presentation.mapper.UiVoIpStateMapper
import net.ixvilix.android.voip.presentation.mapper.VoIpNotificationStateMapper
import net.ixvilix.android.voip.presentation.model.UiVoIpState
import net.ixvilix.android.voip.presentation.model.UiVoIpState.Inactive

/**
 * Screen of a voice or video call.
 */
class VoIpActivity : ComponentActivity(), SensorEventListener {

    /**
     * Set in onCreate before setContent and before the sensor listener can be registered in
     * onResume, so every callback below can use it.
     */
    private lateinit var voIpPresenter: VoIpPresenter
    /**
     * Non-null only while the proximity wake lock has been created for a personal call; cleared on
     * release so a later state change can create a fresh one.
     */
    private var wakeLock: WakeLock? = null
    /**
     * Stays null when the device reports no default proximity sensor.
     */
    private var sensor: Sensor? = null
    private var sensorManager: SensorManager? = null

    /**
     * The localized context from LocaleHelper is passed up before the activity is built, so the
     * activity's resources come from that context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.createLocalizedContext(newBase))
    }

    /**
     * onCreate must set and read the presenter before setContent and the sensor callbacks, because
     * both capture voIpPresenter.
     */
    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // The screen is locked to portrait, so rotation does not recreate the activity.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val manager = VoIpStoreManager.getInstance()
        val currentPresenter = manager.getPresenter()
        // The media-active flag is set on every creation and cleared in onDestroy, bracketing the
        // lifetime of this screen.
        manager.setMediaActive(true)

        // A presenter left in the manager, for example by an activity instance that is still
        // alive, is reused instead of being rebuilt, so the ongoing call state is kept.
        val isCleanInstance = currentPresenter == null

        if (isCleanInstance) {
            val factory = VoIpPresenterFactory(this)
            val store = manager.getOrCreateStore(this)

            manager.setPresenter(
                VoIpPresenter(
                    store = store,
                    uiVoIpStateMapper = UiVoIpStateMapper(factory.resolver),
                    notificationStateMapper = VoIpNotificationStateMapper(),
                ),
            )
        }

        // After the branch above the manager has been given a presenter when it held none; the !!
        // throws if getPresenter still returns null.
        voIpPresenter = manager.getPresenter()!!

        val groupId = intent.getStringExtra("EXTRA_GROUP_ID")
        val userId = intent.getStringExtra("EXTRA_USER_ID")
        val notifCallId = intent.getStringExtra("EXTRA_ANSWER_CALL")
        // An absent or empty answer extra counts as outgoing; launchVoIpActivity puts "" there, so
        // its intents always take this path.
        val isOutgoing = notifCallId.isNullOrEmpty()

        // Captured by the composition below; it stays false only when the screen was opened to
        // answer or was recreated, which turns on the auto-close after the call ends.
        var callStarted = false
        // Each branch runs only on a first creation (savedInstanceState == null), so a recreated
        // activity never starts or answers the call a second time. Both ids start a personal call,
        // a group id alone opens the group call screen, and a non-empty answer extra answers.
        if (savedInstanceState == null && !groupId.isNullOrEmpty() && !userId.isNullOrEmpty()) {
            callStarted = true
            voIpPresenter.store.accept(StartCall(groupId, userId, false))
            // The consumed extras are removed from the intent, so the start request no longer
            // lives in the intent that later reads see.
            intent.removeExtra("EXTRA_GROUP_ID")
            intent.removeExtra("EXTRA_USER_ID")
        } else if (savedInstanceState == null && !groupId.isNullOrEmpty()) {
            callStarted = true
            voIpPresenter.openGroupCallScreen(groupId)
            intent.removeExtra("EXTRA_GROUP_ID")
        } else if (savedInstanceState == null && !isOutgoing) {
            voIpPresenter.answerCall()
        }

        this.setContent {
            AppTheme(false, false) {
                val activity = this
                var showMicPermissionRationaleScene by remember {
                    mutableStateOf(false)
                }
                var showCamPermissionRationaleScene by remember {
                    mutableStateOf(false)
                }

                // Result of the microphone request. A grant answers the call. A refusal that the
                // system would not explain again opens the rationale scene; any other refusal
                // hangs up and closes the screen, since the call cannot go on without audio.
                val micLauncher = rememberLauncherForActivityResult(
                    ActivityResultContracts.RequestPermission(),
                ) { isGranted ->
                    if (isGranted) {
                        voIpPresenter.answerCall()
                    } else {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                            showMicPermissionRationaleScene = true
                        } else {
                            voIpPresenter.store.accept(ToggleHangupBtn)
                            finish()
                        }
                    }
                }

                // Result of the camera request. A grant turns video on. A refusal with no
                // rationale to show opens the camera rationale scene; otherwise the video is
                // rejected.
                val camLauncher = rememberLauncherForActivityResult(
                    ActivityResultContracts.RequestPermission(),
                ) { isGranted ->
                    if (isGranted) {
                        voIpPresenter.store.accept(ToggleVideoBtn)
                    } else {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            showCamPermissionRationaleScene = true
                        } else {
                            voIpPresenter.store.accept(ToggleRejectVideoBtn)
                        }
                    }
                }

                // Keyed on a constant, so it runs once when this content first enters composition
                // and asks for the microphone at once if it is not yet granted.
                LaunchedEffect(true) {
                    val checkedSelfPermission = ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.RECORD_AUDIO,
                    )
                    if (checkedSelfPermission != PackageManager.PERMISSION_GRANTED) {
                        micLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    }
                }

                Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
                    Box(
                        modifier =
                        Modifier
                            .padding(innerPadding)
                            .fillMaxSize(),
                    ) {
                        val state = voIpPresenter.uiState.collectAsStateWithLifecycle()
                        // Holds a proximity wake lock while it is enabled in a personal call, releases it otherwise
                        LaunchedEffect(state.value) {
                            // The effect reruns on every new state value; the early return below
                            // stops a second lock being created while the first is still held.
                            if ((state.value as? UiVoIpState.PersonalCall)?.isProximityEnabled == true) {
                                if (wakeLock?.isHeld == true) return@LaunchedEffect
                                val pm = applicationContext.getSystemService(
                                    POWER_SERVICE,
                                ) as PowerManager
                                wakeLock = pm.newWakeLock(
                                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                                    "VoIpActivity_WAKE_LOG",
                                )
                                // 10 min
                                wakeLock?.acquire(100 * 6 * 1000L)
                            } else {
                                // Any other state releases a held lock and drops the reference, so
                                // the next personal call with proximity enabled builds a new one.
                                wakeLock?.let {
                                    if (it.isHeld) it.release()
                                    wakeLock = null
                                }
                            }
                        }

                        // When the screen was not opened to start a call, close it right after the call has ended
                        if (!callStarted) {
                            LaunchedEffect(state.value) {
                                // Closes only when the call ended less than 1000 ms before this
                                // state was seen: an Inactive state with callEndedTime 400 ms in
                                // the past finishes the screen, while one 5000 ms old, such as a
                                // stale state met on entry, leaves it open.
                                if (state.value is Inactive &&
                                    System.currentTimeMillis() -
                                    (state.value as Inactive).callEndedTime < 1000
                                ) {
                                    finish()
                                }
                            }
                        }

                        // Back is intercepted only while the user selection is visible. With no
                        // current user in an Inactive state there is nothing to return to, so the
                        // screen closes; otherwise the add-peer panel is hidden.
                        BackHandler(state.value.isSelectUsersVisible()) {
                            if (state.value is Inactive && (state.value as Inactive).currentUser == null) {
                                finish()
                            } else {
                                voIpPresenter.store.accept(ToggleHideAddPeerBtn)
                            }
                        }

                        // Every control routes to either a store intent or a presenter method; the
                        // mic, video and answer actions check their permission first and start the
                        // matching launcher when it is missing.
                        voIpScene(
                            uiState = state.value,
                            onClick = { voIpPresenter.store.accept(ToggleShowControlViewBtn) },
                            onAddLocalSurface = voIpPresenter::updateLocalSurface,
                            onAddRemoteSurface = voIpPresenter::updateRemoteSurface,
                            onRemoveLocalSurface = { voIpPresenter.store.accept(RemoveLocalSurface) },
                            onRemoveRemoteSurface = { voIpPresenter.store.accept(RemoveRemoteSurface) },
                            onAudioDeviceChanged = voIpPresenter::selectCallEndpoint,
                            onToggleMicBtn = {
                                val isGranted = ContextCompat.checkSelfPermission(
                                    activity,
                                    Manifest.permission.RECORD_AUDIO,
                                ) == PackageManager.PERMISSION_GRANTED
                                if (isGranted) {
                                    voIpPresenter.store.accept(ToggleMicBtn)
                                } else {
                                    micLauncher.launch(Manifest.permission.RECORD_AUDIO)
                                }
                            },
                            onToggleVideoBtn = {
                                val isGranted = ContextCompat.checkSelfPermission(
                                    activity,
                                    Manifest.permission.CAMERA,
                                ) == PackageManager.PERMISSION_GRANTED
                                if (isGranted) {
                                    voIpPresenter.store.accept(ToggleVideoBtn)
                                } else {
                                    camLauncher.launch(Manifest.permission.CAMERA)
                                }
                            },
                            onToggleHangupBtn = { voIpPresenter.store.accept(ToggleHangupBtn) },
                            onCallRetry = { voIpPresenter.store.accept(StartEndedCall) },
                            onCallAnswer = {
                                val isGranted = ContextCompat.checkSelfPermission(
                                    activity,
                                    Manifest.permission.RECORD_AUDIO,
                                ) == PackageManager.PERMISSION_GRANTED
                                if (isGranted) {
                                    voIpPresenter.store.accept(AnswerCall)
                                } else {
                                    micLauncher.launch(Manifest.permission.RECORD_AUDIO)
                                }
                            },
                            onToggleShowAddPeerBtn = { voIpPresenter.store.accept(ToggleShowAddPeerBtn) },
                            onToggleFrontFacing = { voIpPresenter.store.accept(ToggleFrontFacingBtn) },
                            onRejectVideoCall = { voIpPresenter.store.accept(ToggleRejectVideoBtn) },
                            onSelectAllUsers = { voIpPresenter.store.accept(ToggleSelectAllUsersBtn) },
                            onHideAddPeerBtn = {
                                if (state.value is Inactive && (state.value as Inactive).currentUser == null) {
                                    finish()
                                } else {
                                    voIpPresenter.store.accept(ToggleHideAddPeerBtn)
                                }
                            },
                            onToggleCallToAddedPeersBtn = {
                                voIpPresenter.store.accept(ToggleCallToAddedPeersBtn)
                            },
                            onSelectUserToCall = {
                                voIpPresenter.store.accept(SelectUser(it))
                            },
                            onHangupUser = { voIpPresenter.store.accept(HangupUser(it)) },
                            onGroupFocusMode = null,
                        )

                        // The rationale scene only lowers its own flag when dismissed; it sends no
                        // store intent.
                        if (showMicPermissionRationaleScene) {
                            MicPermissionRationaleScene(
                                onDismiss = {
                                    showMicPermissionRationaleScene = false
                                },
                            )
                        }

                        // The camera rationale reports a boolean result, and a false result
                        // rejects the video in the same way as a refusal that still has a
                        // rationale.
                        if (showCamPermissionRationaleScene) {
                            CamPermissionRationaleScene(
                                onResult = {
                                    showCamPermissionRationaleScene = false
                                    if (!it) {
                                        voIpPresenter.store.accept(ToggleRejectVideoBtn)
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }

        // Set after setContent but before onResume, which registers the listener with the sensor
        // found here.
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager?
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)

        // Keeps the display on for as long as this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // On API level 27 and above the two calls on a are made in place of the window flags;
        // below 27 the flags let the window show over the lock screen and turn the screen on.
        if (Build.VERSION.SDK_INT >= 27) {
            a.e(this)
            a.h(this)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
            )
        }
    }

    /**
     * The manager outlives the activity, so the media flag set in onCreate is cleared here and the
     * presenter is handed back through releasePresenter.
     */
    override fun onDestroy() {
        super.onDestroy()

        val manager = VoIpStoreManager.getInstance()

        manager.setMediaActive(false)
        manager.releasePresenter()
    }

    /**
     * An activity that is already running gets notification taps here; a non-empty answer extra
     * answers the call without recreating the screen. The new intent is not stored, so the intent
     * that onCreate read is left unchanged.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val notifCallId = intent.getStringExtra("EXTRA_ANSWER_CALL")
        if (!notifCallId.isNullOrEmpty()) {
            voIpPresenter.answerCall()
        }
    }

    /**
     * Accuracy changes are not used.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * The wake lock and the sensor listener live only while the screen is in the foreground; both
     * are dropped before the superclass pause.
     */
    override fun onPause() {
        wakeLock?.let {
            if (it.isHeld) it.release()
            wakeLock = null
        }
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    /**
     * Registration is paired with the unregister in onPause, so proximity events reach the store
     * only while the screen is resumed.
     */
    override fun onResume() {
        super.onResume()
        sensorManager?.registerListener(
            this,
            sensor,
            SensorManager.SENSOR_DELAY_NORMAL,
        )
    }

    /**
     * A proximity reading within ±0.1 counts as near: a distance of 0.0 sends
     * ToggleProximitySensor(true), while 5.0 sends false.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type == Sensor.TYPE_PROXIMITY) {
            val isNear = event.values[0] in (-0.1f..0.1f)
            voIpPresenter.store.accept(ToggleProximitySensor(isNear))
        }
    }
}

/**
 * Starts an outgoing personal call: both ids are non-empty and the answer extra is the empty
 * string, so onCreate takes its StartCall branch.
 */
fun Context.launchVoIpActivity(groupId: String, userId: String) {
    val intent = Intent(this, VoIpActivity::class.java)
    intent.putExtra("EXTRA_GROUP_ID", groupId)
    intent.putExtra("EXTRA_USER_ID", userId)
    intent.putExtra("EXTRA_ANSWER_CALL", "")
    startActivity(intent)
}
