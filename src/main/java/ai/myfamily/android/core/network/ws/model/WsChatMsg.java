/*
 * Flat wire form of one chat message, covering text, attached file, task, place and location
 * fields. fromChatMsg copies a ChatMessage into this instance and turns zero numbers into null, so
 * a serializer that skips nulls leaves them out.
 */
package ai.myfamily.android.core.network.ws.model;

import ai.myfamily.android.core.model.ChatMessage;

import java.util.Date;

import lombok.Data;

import model.MessageType;

@Data
public class WsChatMsg {
    public String messageId;
    public String groupId;
    public String text;
    public Date createdAt;
    public String userId;
    public String fileId;
    public String mimeType;
    public String fileName;
    public String parentMessageId;

    public Integer iconId;
    public Integer taskColorId;
    public String taskText;

    public String placeId;
    public String placeName;

    public Double latitude;
    public Double longitude;
    public Float accuracy;
    public Integer metricSpeed;

    public MessageType messageType;
    public String privateKey;

    // Zero or non-positive values are sent as absent fields
    public WsChatMsg fromChatMsg(ChatMessage chatMessage){
        messageId = chatMessage.getMessageId();
        groupId = chatMessage.groupId;
        text = chatMessage.getText();
        createdAt = chatMessage.getCreatedAt();
        userId = chatMessage.userId;
        fileId = chatMessage.fileId;
        mimeType = chatMessage.mimeType;
        fileName = chatMessage.fileName;
        // The id fields test > 0, so a negative id is dropped as well: an iconId of -1 or 0
        // becomes null.
        iconId = chatMessage.iconId > 0 ? chatMessage.iconId : null;
        taskColorId = chatMessage.taskColorId > 0 ? chatMessage.taskColorId : null;
        taskText = chatMessage.taskText;
        placeId = chatMessage.placeId;
        placeName = chatMessage.placeName;
        // The location fields test != 0, so negative values are kept: latitude -33.9 is sent, and
        // only exactly 0.0 becomes null.
        latitude = chatMessage.latitude != 0 ? chatMessage.latitude : null;
        longitude = chatMessage.longitude != 0 ? chatMessage.longitude : null;
        accuracy = chatMessage.accuracy != 0 ? chatMessage.accuracy : null;
        metricSpeed = chatMessage.metricSpeed != 0 ? chatMessage.metricSpeed : null;
        messageType = chatMessage.messageType;
        privateKey = chatMessage.privateKey;
        parentMessageId = chatMessage.parentMessageId;

        // Returning this lets a caller build and fill a message in one expression, as in new
        // WsChatMsg().fromChatMsg(message).
        return this;
    }
}
