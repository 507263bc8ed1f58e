/*
 * Keeps a call notification showing the VoIpPresenter's notification state for as long as this
 * started, unbound service runs. onCreate registers with the shared socket holder and marks the
 * VoIpStoreManager call as active. It reuses the manager's presenter, or builds one on the store,
 * then collects its states into the notification. A ten-second timer stops the service if no state
 * exists by then. onDestroy clears the active flag, signals the socket holder and releases the
 * manager.
 */
package net.ixvilix.android.voip.presentation.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ixvilix.android.core.helpers.LocaleHelper
import net.ixvilix.android.voip.domain.di.VoIpStoreManager
import net.ixvilix.android.voip.presentation.VoIpCallNotificationManager
import net.ixvilix.android.voip.presentation.VoIpPresenter
import net.ixvilix.android.voip.presentation.VoIpPresenterFactory
import net.ixvilix.android.voip.presentation.mapper.UiVoIpStateMapper
import net.ixvilix.android.voip.presentation.mapper.VoIpNotificationStateMapper

class VoIpService : Service() {

    private var scope: CoroutineScope? = null
    private var job: kotlinx.coroutines.Job? = null

    private lateinit var voIpCallNotificationManager: VoIpCallNotificationManager

    private lateinit var voIpPresenter: VoIpPresenter

    override fun onBind(intent: Intent?): IBinder? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.createLocalizedContext(newBase))
    }

    override fun onCreate() {
        super.onCreate()

        scope?.cancel()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        VoIpStoreManager.getInstance().socketHolder.onServiceCreated()

        voIpCallNotificationManager = VoIpCallNotificationManager(this)

        val manager = VoIpStoreManager.getInstance()
        val existing = manager.presenter
        // This is set before the presenter lookup and cleared in onDestroy just before release().
        manager.callActive = true
        // The presenter lives on the manager, so one created earlier is reused with its state.
        // Only when none exists is a new one built from getOrCreateStore with the UI and
        // notification mappers.
        if (existing == null) {
            val factory = VoIpPresenterFactory(this)
            val store = manager.getOrCreateStore(this)
            manager.presenter = VoIpPresenter(store, UiVoIpStateMapper(factory.context), VoIpNotificationStateMapper())
        }
        // The branch above fills the field when it was null, so the value read here comes from the
        // manager.
        voIpPresenter = manager.presenter!!

        scope?.launch {
            // Every emission, null included, goes to showNotification, and unlike the nanny
            // service this collector never stops the service.
            voIpPresenter.notificationState.collect { state ->
                voIpCallNotificationManager.showNotification(state)
            }
        }

        // Stop if no call notification appeared within 10 seconds
        this.job = scope?.launch {
            delay(10000)
            // 10000 ms is ten seconds, and this check alone lets a null state end the service.
            if (voIpPresenter.notificationState.value == null) {
                stopSelf()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        VoIpStoreManager.getInstance().socketHolder.onServiceDestroyed()
        scope?.cancel()
        scope = null
        val manager = VoIpStoreManager.getInstance()
        // The flag is cleared before release() so the manager no longer sees the call as active.
        manager.callActive = false
        manager.release()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // START_STICKY asks the system to recreate the service after a kill, and onCreate then
        // reruns the presenter lookup and the timer.
        return START_STICKY
    }
}
