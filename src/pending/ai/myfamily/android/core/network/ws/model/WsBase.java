package ai.myfamily.android.core.network.ws.model;

import json.JsonName;

import lombok.Data;

import model.SocketMessageType;

import serialization.JsonAlias;

/**
 * Socket envelope serialized with "id", "type" and "data" keys; T sets the payload's type.
 */
@Data
public class WsBase <T>{
    @JsonName("id")
    @JsonAlias("id")
    public String payloadId;
    @JsonName("type")
    public SocketMessageType type;
    @JsonName("data")
    @JsonAlias("data")
    public T wsPayload;
}
