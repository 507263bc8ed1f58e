/*
 * Hosts the radio-nanny call screen, started through a Context extension that passes a group ID
 * and a user ID as extras. onCreate reads both IDs, sends OpenNannyScreen to the shared
 * presenter's store, then composes the scene from the presenter's uiState. Two effects react to
 * each state change: one holds a proximity screen-off wake lock while the state is Connected with
 * proximity enabled, the other closes the activity on a fresh Inactive state. The proximity sensor
 * is registered in onResume and unregistered in onPause, and each reading is forwarded to the
 * store. onDestroy clears the shared manager state.
 */
package net.ixvilix.android.voip.presentation.ui.nanny

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.ixvilix.android.core.helpers.LocaleHelper
import net.ixvilix.android.core.theme.ixvilixTheme
import net.ixvilix.android.voip.domain.api.VoIpStore
import net.ixvilix.android.voip.domain.di.VoIpStoreManager
import net.ixvilix.android.voip.presentation.NannyPresenter
import net.ixvilix.android.voip.presentation.model.UiNannyState

/**
 * The extra keys must match the ones read in onCreate, or startup throws.
 */
fun Context.startRadioNannyActivity(groupId: String, userId: String) {
  startActivity(Intent(this, RadioNannyActivity::class.java).apply {
    putExtra("EXTRA_GROUP_ID", groupId)
    putExtra("EXTRA_USER_ID", userId)
  })
}

class RadioNannyActivity : ComponentActivity(), SensorEventListener {
    private lateinit var nannyPresenter: NannyPresenter
    private var wakeLock: PowerManager.WakeLock? = null
    private var sensorManager: SensorManager? = null
    private var proximitySensor: Sensor? = null

    override fun attachBaseContext(newBase: Context) {
        val localizedContext = LocaleHelper.createLocalizedContext(newBase)
        super.attachBaseContext(localizedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        nannyPresenter = VoIpStoreManager.getInstance().getNannyPresenter(this)
        // error throws IllegalStateException, so launching without either extra crashes in
        // onCreate.
        val groupId: String = intent.getStringExtra("EXTRA_GROUP_ID") ?: error("groupId must not be null")
        val userId: String = intent.getStringExtra("EXTRA_USER_ID") ?: error("userId must not be null")

        // Sent before setContent, so the store is already opening the screen when uiState is first
        // collected.
        nannyPresenter.store.accept(VoIpStore.Intent.OpenNannyScreen(groupId, userId))

        setContent {
            ixvilixTheme(false, false) {
                Scaffold(modifier = Modifier.fillMaxSize()) { contentPadding ->
                    val uiState by nannyPresenter.uiState.collectAsStateWithLifecycle()

                    LaunchedEffect(uiState) {
                        val state = uiState
                        if (state is UiNannyState.Connected && state.isProximityEnabled) {
                            // The null check keeps repeated Connected states from creating extra
                            // locks. The lock is created only once per connected stretch.
                            if (wakeLock == null) {
                                @Suppress("DEPRECATION")
                                wakeLock = (applicationContext.getSystemService(POWER_SERVICE) as PowerManager)
                                    .newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "VoIpActivity_WAKE_LOG")
                                // With reference counting off, a single release frees the lock no
                                // matter how many acquires preceded it.
                                wakeLock?.setReferenceCounted(false)
                                // 10 * 60 * 1000 = 600000 ms, so the lock expires after ten
                                // minutes even if it is never released.
                                wakeLock?.acquire(10 * 60 * 1000L)
                            }
                        } else {
                            // Any other state, including Connected with proximity off, drops the
                            // lock and clears the field so a later Connected state can create it
                            // again.
                            wakeLock?.release()
                            wakeLock = null
                        }
                    }

                    LaunchedEffect(uiState) {
                        val state = uiState
                        if (state is UiNannyState.Inactive) {
                            val now = System.currentTimeMillis()
                            val finishThresholdMs = 1000L
                            // The activity finishes only when the call ended less than 1000 ms
                            // ago. For example, an end 400 ms ago closes the screen, while one
                            // 5000 ms ago leaves it open.
                            if (now - state.callEndedTime < finishThresholdMs) {
                                finish()
                            }
                        }
                    }

                    Box(modifier = Modifier.padding(contentPadding).fillMaxSize()) {
                        RadioNannyScene(
                            uiState = uiState,
                            toggleShowControl = nannyPresenter::toggleShowControl,
                            updateRemoteSurface = nannyPresenter::updateRemoteSurface,
                            clearRemoteSurface = nannyPresenter::clearRemoteSurface,
                            listenAudioEndpoint = nannyPresenter::selectCallEndpoint,
                            toggleFrontFacing = nannyPresenter::toggleFrontFacing,
                            toggleBackFacing = nannyPresenter::toggleBackFacing,
                            toggleSpeakerphoneFun = {
                                nannyPresenter.store.accept(
                                    VoIpStore.Intent.StartCall(
                                        groupId = groupId,
                                        userName = userId,
                                        isInitiator = true
                                    )
                                )
                            },
                            toggleHangupBtn = nannyPresenter::toggleHangupBtn,
                            null
                        )
                    }
                }
            }
        }

        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager?
        proximitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)

        // O_MR1 is API 27. From there on, only the keep-screen-on flag is set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            com.google.android.gms.dynamite.a.c(this)
            com.google.android.gms.dynamite.a.f(this)
        } else {
            // Older platforms get the combined window flags from the companion.
            window.addFlags(DEFAULT_FLAGS)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Inside with, these names resolve against the VoIpStoreManager instance, so it is the
        // manager's flag and presenter that are reset before release.
        with(VoIpStoreManager.getInstance()) {
            nannyRequested = false
            nannyPresenter?.binder?.stop()
            nannyPresenter = null
            release()
        }
    }

    override fun onPause() {
        // Releasing here keeps the proximity lock from outliving the visible screen. Unregistering
        // stops sensor callbacks while paused.
        wakeLock?.release()
        wakeLock = null
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with the unregister in onPause, so a resumed activity listens
        // exactly once.
        sensorManager?.registerListener(
            this,
            proximitySensor,
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type == Sensor.TYPE_PROXIMITY) {
            // A reading within −0.1 to 0.1 counts as near. For example, 0.0 gives true and 5.0
            // gives false.
            val near = event.values[0] in -0.1f..0.1f
            nannyPresenter.store.accept(VoIpStore.Intent.ToggleProximitySensor(near))
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    private companion object {
        // Keep the screen on and show over the lock screen on older platforms
        @Suppress("DEPRECATION")
        private const val DEFAULT_FLAGS = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
    }
}
