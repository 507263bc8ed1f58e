package ai.myfamily.android.core.network.ws.model;

import json.JsonName;

import lombok.Data;

import model.SocketMessageType;

import serialization.JsonAlias;

/**
 * Same id/type/data envelope as WsBase, but "data" is always a WsServerAck.
 */
@Data
public class WsBaseAck {
    @JsonName("id")
    @JsonAlias("id")
    private String payloadId;
    @JsonName("type")
    private SocketMessageType type;
    @JsonName("data")
    @JsonAlias("data")
    private WsServerAck ws_serverAck;
}
