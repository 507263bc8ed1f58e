package net.ixvilix.android.voip.data.api

import net.ixvilix.android.voip.data.dto.msg.WsSignalingMsg

/**
 * Web API data source.
 */
interface VoIpNetworkDataSource {

    /**
     * Connect to VoIP backend.
     */
    suspend fun connect(): VoIpNetworkDataSource

    /**
     * Send a Signaling Message.
     *
     * @param userId  User id to send message to.
     * @param message Signaling message to send.
     * @return Network data source.
     */
    suspend fun sendSignalingMessage(
        userId: String,
        message: WsSignalingMsg
    ): VoIpNetworkDataSource
}
