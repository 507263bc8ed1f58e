/*
 * Turns the reject and hang-up notification broadcasts into an intent for the shared VoIP store.
 * Any other action string is ignored, and for a match the store is fetched or created through
 * VoIpStoreManager before the intent is sent.
 */
package net.ixvilix.android.voip.presentation.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import net.ixvilix.android.voip.domain.api.VoIpStore
import net.ixvilix.android.voip.domain.di.VoIpStoreManager
import net.ixvilix.android.voip.presentation.VoIpActionReceiver

class VoIpCallBroadcast: BroadcastReceiver() {

    private lateinit var voIpActionReceiver: VoIpActionReceiver

    /**
     * Each case carries the exact string that onReceive compares with intent.action.
     */
    enum class CallAction(val actionString: String) {
        ACTION_REJECT("net.ixvilix.android.action.CALL_REJECT"),
        ACTION_HANGUP("net.ixvilix.android.action.CALL_HANGUP")
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A null or unmatched action gives null, and the broadcast then has no effect.
        val action: CallAction? = when (intent.action) {
            CallAction.ACTION_REJECT.actionString -> CallAction.ACTION_REJECT
            CallAction.ACTION_HANGUP.actionString -> CallAction.ACTION_HANGUP
            else -> null

        }

        if (action != null) {
            // The store is fetched or created only after a match, so an unrelated broadcast never
            // creates one.
            val voIpStore = VoIpStoreManager.getInstance().getOrCreateStore(context)
            voIpActionReceiver = VoIpActionReceiver(voIpStore)

            when (action) {
                // Both cases send the same ToggleHangupBtn intent to the store.
                CallAction.ACTION_REJECT -> voIpStore.accept(VoIpStore.Intent.ToggleHangupBtn)
                CallAction.ACTION_HANGUP -> voIpStore.accept(VoIpStore.Intent.ToggleHangupBtn)
            }
        }
    }
}
