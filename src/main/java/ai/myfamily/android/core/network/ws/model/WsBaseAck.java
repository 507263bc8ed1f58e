/*
 * Acknowledgement envelope with the same id and type keys as the generic one, but its data key
 * always holds a server acknowledgement object.
 */
package ai.myfamily.android.core.network.ws.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

import model.SocketMessageType;

import com.fasterxml.jackson.annotation.JsonAlias;

@Data
public class WsBaseAck {
    @SerializedName("id")
    @JsonAlias("id")
    private String payloadId;
    @SerializedName("type")
    private SocketMessageType type;
    @SerializedName("data")
    @JsonAlias("data")
    private WsServerAck ws_serverAck;
}
