/*
 * Generic websocket envelope: an id, a message type and a payload of any type T, read by Gson and
 * Jackson from the JSON keys id, type and data.
 */
package ai.myfamily.android.core.network.ws.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

import model.SocketMessageType;

import com.fasterxml.jackson.annotation.JsonAlias;

@Data
public class WsBase <T>{
    @SerializedName("id")
    @JsonAlias("id")
    public String payloadId;
    @SerializedName("type")
    public SocketMessageType type;
    @SerializedName("data")
    @JsonAlias("data")
    public T wsPayload;
}
