package app.chat;

import ai.myfamily.android.core.model.AbstractUser;

import com.stfalcon.chatkit.commons.models.IMessage;

/**
 * A message of the chat list: found by its id, drawn with its author, and either a user's message
 * or a system event.
 */
public interface MessageItem extends IMessage {
    String getMessageId();

    AbstractUser getUser();

    boolean isSystemMessage();
}
