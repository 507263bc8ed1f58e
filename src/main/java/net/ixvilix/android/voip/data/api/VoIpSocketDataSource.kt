package net.ixvilix.android.voip.data.api

import net.ixvilix.android.voip.data.dto.msg.WsSignalingMsg

/**
 * Socket data source.
 */
interface VoIpSocketDataSource {

    /**
     * Method which should be called from Executor to send messages to backend.
     *
     * @param message Message to send.
     */
    fun sendMessage(message: WsSignalingMsg)
}
