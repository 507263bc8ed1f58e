/*
 * Declares storage for SocketMessageDBModel rows: save one, delete one or many, delete by payload
 * id, by type and group, or all received messages, and load outgoing messages, their count, or a
 * received message by payload id.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.model.SocketMessageDBModel;

import java.util.List;

public interface SocketMessageDAO {
    long saveMessage(SocketMessageDBModel message);

    void deleteMessage(SocketMessageDBModel message);

    void deleteMessages(List<SocketMessageDBModel> messages);

    List<SocketMessageDBModel> LoadAllSendMessages();

    SocketMessageDBModel loadSendMessageById(String payloadId);

    int loadSendMessagesCount();

    SocketMessageDBModel LoadReceiveMessageByPayloadId(String payloadId);

    void deleteMessagesById(String payloadId);

    void deleteAllReceivedMessages();

    void deleteSendMessagesByPayloadType(String type, String groupId);
}
