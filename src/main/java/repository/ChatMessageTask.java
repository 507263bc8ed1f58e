/*
 * Handles one incoming chat frame on an executor thread, in one of two modes picked by nr. With nr
 * 0 the payload is a plain JSON delivery or read receipt. The sender's login is added to the
 * stored message under ChatRepository.lock. With any other nr the payload is a group message: the
 * sender and group are looked up, the group sequence is advanced and the body is decrypted. The
 * message is then saved, posted to liveData, notified and acknowledged, with place, driving and
 * panic types gated by place or group settings. ChatRepository creates this task with nr 0 from
 * onLeave and with nr 1 from onJoin.
 */
package repository;

import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.ws.model.WsBase;
import ai.myfamily.android.core.network.ws.model.WsChatMsg;
import ai.myfamily.android.core.network.ws.model.WsPayload;
import ai.myfamily.android.core.network.ws.model.WsResChatMsg;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import model.MessageType;

public final class ChatMessageTask implements Runnable {

    public final ChatRepository repository;
    public final WsBase base;

    public final int nr;


    public ChatMessageTask(ChatRepository repository, WsBase base, int nr) {
        this.nr = nr;
        this.repository = repository;
        this.base = base;
    }


    @Override
    public void run() {

        if (nr == 0) {
            // Delivery or read status of a sent message
            AbstractUser sender = repository.userRepo.getUser(((WsPayload) base.getWsPayload()).getSender());
            // Receipts from logins unknown to userRepo are dropped without touching the message or
            // the session sequence.
            if (sender == null) return;

            // The receipt body is not decrypted: its bytes are read as UTF-8 JSON, the same form
            // sendChatResponse writes.
            WsResChatMsg response = repository.socketRepo.gson.fromJson(new String(((WsPayload) base.getWsPayload()).getEncryptedData(), StandardCharsets.UTF_8), WsResChatMsg.class);
            if (response == null) return;

            // Holding the lock across load, change and save keeps two receipts for one message
            // (say delivered and read) from each loading the old lists and the later save dropping
            // the other's login.
            synchronized (ChatRepository.lock) {
                ChatMessage message = repository.chatMessageDao.loadMessageById(response.getMessageId());
                if (message != null) {
                    // A read receipt adds only to readMembers, not also to deliveredMembers. The
                    // contains checks keep a repeated receipt from listing a login twice.
                    if (response.isRead()) {
                        if (!message.getReadMembers().contains(sender.getLogin())) {
                            message.getReadMembers().add(sender.getLogin());
                        }
                    } else if (!message.getDeliveredMembers().contains(sender.getLogin())) {
                        message.getDeliveredMembers().add(sender.getLogin());
                    }
                    repository.saveMessage(message);
                }
            }
            // Reached even when the message id is not stored, so the session sequence still
            // advances for receipts about unknown messages.
            repository.sessionRepo.updateSeq((WsPayload) base.getWsPayload());
            return;
        }

        String sender = ((WsPayload) base.getWsPayload()).getSender();
        User user = repository.userRepo.getUser(sender);

        if (user == null) return;

        Group group = null;

        if (((WsPayload) base.getWsPayload()).getGroupId() != null) {
            group = ((GroupRepository) repository.groupsProvider.get()).getGroupById(((WsPayload) base.getWsPayload()).getGroupId());
        }

        // Messages with no group id, or for a group that is not found, are dropped before the
        // group sequence is touched.
        if (group == null) return;
        ((GroupRepository) repository.groupsProvider.get()).updateGroupSeq((WsPayload) base.getWsPayload(), group);


        byte[] data = ((WsPayload) base.getWsPayload()).getEncryptedData();

        WsChatMsg wServicesChatMsg = repository.socketRepo.decryptGroupMessage(WsChatMsg.class, user, group, data);
        // Null means group decryption failed, and decryptGroupMessage has already added the sender
        // to decryptFailures. The join request is resent for this group and sender, and the
        // sequence was already advanced above.
        if (wServicesChatMsg == null) {
            ((GroupRepository) repository.groupsProvider.get()).resendJoinRequest(group, user);
            return;
        }

        ChatMessage chatMsg = new ChatMessage().fromWsChatMsg(wServicesChatMsg);
        if (chatMsg == null) return;
        // The payload's sender login becomes the author, and the payload timestamp in milliseconds
        // becomes createdAt.
        chatMsg.userId = user.login;
        chatMsg.setTmpUser(user);
        chatMsg.setCreatedAt(new Date(((WsPayload) base.getWsPayload()).getTs()));

        // Any message with a non-empty place id ends in this block, stored or not. It never gets a
        // receipt through sendChatResponse.
        if (chatMsg.getPlaceId() != null && !chatMsg.getPlaceId().isEmpty()) {


            Place place = repository.placeRepo.placesDao.loadPlaceById(chatMsg.getPlaceId());
            if (place != null) {
                // Kept only for places that are public or authored by the current login, and only
                // when the sender is in that place's list for the event. For example, an arrive
                // message from bob is kept when arriveNotification contains bob; a left message is
                // checked against leftNotification instead.
                if (place.isPublic() || TextUtils.equals(place.getAuthor(), repository.sessionRepo.getLogin())) {
                    if ((chatMsg.getMessageType() == MessageType.TYPE_PLACE_ARRIVE && place.getArriveNotification().contains(chatMsg.userId))
                            || (chatMsg.getMessageType() == MessageType.TYPE_PLACE_LEFT && place.getLeftNotification().contains(chatMsg.userId))) {
                        chatMsg.setPlaceName(place.getName());
                        repository.saveMessage(chatMsg);
                        repository.liveData.postValue(chatMsg);
                        repository.notifier.notifyNewMessage(chatMsg, group, repository.sessionRepo.getMaster());

                    }
                }
            }

            return;

        }


        // Crash and speed alerts are saved, shown and acknowledged only when the group accepts
        // drive security messages. Otherwise they are dropped with no receipt.
        if (chatMsg.getMessageType() == MessageType.TYPE_CRASH ||
                chatMsg.getMessageType() == MessageType.TYPE_HIGH_SPEED ||
                chatMsg.getMessageType() == MessageType.TYPE_VERY_HIGH_SPEED) {
            if (group.isReceiveDriveSecurityMsg()) {
                repository.saveMessage(chatMsg);
                repository.liveData.postValue(chatMsg);
                repository.notifier.notifyNewMessage(chatMsg, group, repository.sessionRepo.getMaster());
                repository.sendChatResponse(user, new WsResChatMsg(chatMsg.getMessageId(), false, group.getGroupId()));
            }

            return;
        }

        // Panic signals follow the same rule, gated by the group's panic setting.
        if (chatMsg.getMessageType() == MessageType.TYPE_PANIC) {
            if (group.isReceivePanicSignal()) {
                repository.saveMessage(chatMsg);
                repository.liveData.postValue(chatMsg);
                repository.notifier.notifyNewMessage(chatMsg, group, repository.sessionRepo.getMaster());
                repository.sendChatResponse(user, new WsResChatMsg(chatMsg.getMessageId(), false, group.getGroupId()));
            }
            return;
        }
        repository.saveMessage(chatMsg);
        // postValue hands the message to observers on the main thread; if several are posted
        // before that runs, observers see only the last.
        repository.liveData.postValue(chatMsg);
        repository.notifier.notifyNewMessage(chatMsg, group, repository.sessionRepo.getMaster());
        // The false flag makes this a delivery receipt: when such a receipt arrives, the nr 0
        // branch adds the replying login to deliveredMembers.
        repository.sendChatResponse(user, new WsResChatMsg(chatMsg.getMessageId(), false, group.getGroupId()));

    }

}
