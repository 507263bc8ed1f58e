/*
 * Declares the storage calls for chat messages: list loads by group id or by a caller-built query,
 * single lookups by id or by recency, a count taken from a caller-built query, saves, updates and
 * deletions. Only the group-id and query list loads have LiveData forms; every other call returns
 * its value directly.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.model.ChatMessage;

import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

/**
 * Loads come in pairs, a plain list and a LiveData version for observers. Each pair is keyed
 * either by a group id or by a SupportSQLiteQuery callback.
 */
public interface ChatMessageDAO {

    public abstract List<ChatMessage> loadAllMessages(SupportSQLiteQuery liveDataCallback);

    public abstract LiveData<List<ChatMessage>> loadAllMessagesLiveData(SupportSQLiteQuery liveDataCallback);

    public abstract List<ChatMessage> loadAllMessages(String groupId);

    public abstract LiveData<List<ChatMessage>> loadAllMessagesLiveData(String groupId);

    public abstract List<ChatMessage> loadAllInvisibleMessages(SupportSQLiteQuery liveDataCallback);

    /**
     * Returns bare URL strings rather than message objects, a call PlacesDAO also declares under
     * the same name.
     */
    public abstract List<String> getUsedFileUrls();

    public abstract ChatMessage loadMessageById(String messageId);

    public abstract ChatMessage loadLastMessageByGroupId(String groupId);

    public abstract ChatMessage loadLastMessage();

    /**
     * Only the single save hands back a long; the list form returns nothing.
     */
    public abstract long saveMessage(ChatMessage message);

    public abstract void saveMessages(List<ChatMessage> messages);

    public abstract int getInvisibleMessagesCount(SupportSQLiteQuery callback);

    public abstract void deleteMessagesByGroupId(String groupId);

    public abstract void deleteOldMessages(long date);

    public abstract void deleteMessage(ChatMessage message);

    public abstract void deleteMessages(List<ChatMessage> messages);

    public abstract void updateMessage(ChatMessage message);
}
