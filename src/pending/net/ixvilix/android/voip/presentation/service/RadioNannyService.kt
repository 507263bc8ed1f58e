/*
 * Keeps a call notification in step with the nanny presenter's notification state while this
 * started, unbound service runs. onCreate tells the shared socket holder the service exists, gets
 * the presenter from the VoIpStoreManager singleton and starts two coroutines on one main-thread
 * scope. The first shows every emitted state and stops the service when the state goes back to
 * null after a call. The second stops it after ten seconds if there is still no state. onDestroy
 * signals the socket holder, cancels the scope, clears the nanny fields and releases the manager.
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
import net.ixvilix.android.voip.presentation.NannyPresenter
import net.ixvilix.android.voip.presentation.VoIpCallNotificationManager

class RadioNannyService : Service() {

    private var job: kotlinx.coroutines.Job? = null
    /**
     * Set to true by the first non-null state and never reset, so a null before any call is
     * ignored while a null after one ends the service.
     */
    private var callActive = false

    public var scope: CoroutineScope? = null

    private lateinit var voIpCallNotificationManager: VoIpCallNotificationManager

    private lateinit var nannyPresenter: NannyPresenter

    override fun onBind(intent: Intent?): IBinder? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.createLocalizedContext(newBase))
    }

    override fun onCreate() {
        super.onCreate()

        scope?.cancel()
        // SupervisorJob keeps a failure in one coroutine from cancelling the other, and
        // Dispatchers.Main runs the notification updates on the main thread.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        VoIpStoreManager.getInstance().socketHolder.onServiceCreated()

        voIpCallNotificationManager = VoIpCallNotificationManager(this)
        nannyPresenter = VoIpStoreManager.getInstance().getNannyPresenter(this)

        scope?.launch {
            nannyPresenter.notificationState.collect { state ->
                voIpCallNotificationManager.showNotification(state)

                // Emissions null, A, null run as follows: the first null only updates the
                // notification, A sets callActive, and the last null calls stopSelf.
                if (state == null && callActive) {
                    stopSelf()
                }

                if (state != null) {
                    callActive = true
                }
            }
        }

        // Stop if no call notification appeared within 10 seconds
        this.job = scope?.launch {
            delay(10000)
            // This reads the current value, so a call that showed and then ended within the ten
            // seconds also stops the service here.
            if (nannyPresenter.notificationState.value == null) {
                stopSelf()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        VoIpStoreManager.getInstance().socketHolder.onServiceDestroyed()
        // Cancelling ends both coroutines, so no notification update can follow destruction.
        scope?.cancel()
        scope = null
        VoIpStoreManager.getInstance().nannyRequested = false
        // The presenter's binder is stopped and the presenter unset before release().
        VoIpStoreManager.getInstance().nannyPresenter?.binder?.stop()
        VoIpStoreManager.getInstance().nannyPresenter = null
        VoIpStoreManager.getInstance().release()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY lets the system recreate the service after killing it, and onCreate then
        // starts a fresh ten-second timer.
        return START_STICKY
    }

}
