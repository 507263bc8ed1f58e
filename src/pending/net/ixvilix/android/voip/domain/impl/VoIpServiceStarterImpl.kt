/*
 * Each startVoIpService call starts VoIpService with an explicit Intent built on the App instance.
 */
package net.ixvilix.android.voip.domain.impl

import ai.myfamily.android.App
import android.content.Intent
import net.ixvilix.android.voip.data.api.VoIpServiceStarter
import net.ixvilix.android.voip.presentation.service.VoIpService

class VoIpServiceStarterImpl(
    private val app: App,
) : VoIpServiceStarter {

    fun startVoIpService() {
        app.startService(Intent(app, VoIpService::class.java))
    }
}
