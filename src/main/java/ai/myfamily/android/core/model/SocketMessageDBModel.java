/*
 * Holds one socket message for storage, with its payload id, group, text, type and sent and
 * outgoing flags.
 */
package ai.myfamily.android.core.model;

import androidx.annotation.Nullable;

import lombok.Data;
import lombok.NonNull;
import model.SocketMessageType;

@Data
public class SocketMessageDBModel {
    @Nullable
    private String payloadId;
    private String msg;
    private String type;
    private String groupId;
    private String messageId;
    private boolean isSent;
    private boolean isOutgoingMessage;

    public SocketMessageDBModel () {}

    public SocketMessageDBModel(String payloadId, String groupId) {
        this.payloadId = payloadId;
        this.groupId = groupId;
    }

    public SocketMessageDBModel(String payloadId, SocketMessageType type, String groupId, String msg) {
        this.payloadId = payloadId;
        // The type is kept as the string from getVal, so the enum itself is not stored.
        this.type = type.getVal();
        this.groupId = groupId;
        this.msg = msg;
    }

    /**
     * Lombok's NonNull adds a null check here, so passing null throws NullPointerException before
     * the field changes.
     */
    public void setPayloadId(@NonNull String payloadId) {
        this.payloadId = payloadId;
    }

    public String getPayloadId() {
        return payloadId;
    }

    /**
     * valueOf needs the stored string to equal an enum constant name; with type unset, as after
     * the two-argument constructor, it throws.
     */
    public SocketMessageType getPayloadType() { return SocketMessageType.valueOf(type); }
}
