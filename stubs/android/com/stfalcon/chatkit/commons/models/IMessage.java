// Stand-in for ChatKit (com.github.stfalcon:chatkit, not served by any registry here): the message model the holders bind.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

/** A chat message as the list shows it: the holders print its creation time. */
public interface IMessage {
    Date getCreatedAt();
}
