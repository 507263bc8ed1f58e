/*
 * Turns socket chat events into background work and sends chat responses back over the socket. The
 * constructor subscribes the repository to socket events, after which the sent, read and received
 * message callbacks each queue a task on the injected executor rather than doing the work on the
 * calling thread. Saving a message, queuing the group task in notifyGroupMessage and sending a
 * response all use the repository's own monitor, so these steps run one at a time when called from
 * different threads.
 */
package ai.myfamily.android.core.repo;

import ai.myfamily.android.core.db.dao.ChatMessageDAO;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.OldUser;
import ai.myfamily.android.core.model.SocketMessageDBModel;
import ai.myfamily.android.core.network.ws.WsSocketEventListener;
import ai.myfamily.android.core.network.ws.model.WsBase;
import ai.myfamily.android.core.network.ws.model.WsPayload;
import ai.myfamily.android.core.network.ws.model.WsResChatMsg;
import ai.myfamily.android.core.repo.crypto.CryptoProvider;
import ai.myfamily.android.core.repo.groups.OldGroupRepository;
import ai.myfamily.android.core.utils.PushSender;
import ai.myfamily.android.core.utils.enums.PayloadType;

import androidx.lifecycle.MutableLiveData;

import dagger.Lazy;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import net.ixvilix.android.groups.domain.data.Group;

public class ChatRepository extends WsSocketEventListener {
    public final MutableLiveData<ChatMessage> messagesLiveData = new MutableLiveData<>();
    public final ChatMessageDAO chatMessageDao;
    public final OldUserRepository userRepository;

    public final MasterRepository masterRepository;
    public final Repository repository;
    public final Lazy<OldGroupRepository> groupRepositoryLazy;
    public final PlaceRepository placeRepository;
    public final Executor executor;
    public final CryptoProvider cryptoProvider;
    public final PushSender pushSender;
    public final static Object lock = new Object();

    public ChatRepository(Repository repository,
                          MasterRepository masterRepository,
                          OldUserRepository userRepository,
                          Lazy<OldGroupRepository> groupRepositoryLazy,
                          PlaceRepository placeRepository,
                          ChatMessageDAO chatMessageDao,
                          Executor executor,
                          CryptoProvider cryptoProvider,
                          PushSender pushSender) {
        this.repository = repository;
        this.masterRepository = masterRepository;
        this.groupRepositoryLazy = groupRepositoryLazy;
        this.userRepository = userRepository;
        this.placeRepository = placeRepository;
        this.chatMessageDao = chatMessageDao;
        this.executor = executor;
        this.cryptoProvider = cryptoProvider;
        this.pushSender = pushSender;
        // From this call on the repository receives socket callbacks, so every field above has to
        // be set first, which is why registration comes last.
        repository.addListener(this);
    }

    @Override
    public final void onMessageSent(WsBase wsBase) {
        // The third argument tells ChatMessageTask which event it handles: 0 here and 1 for reads
        // below, with both events sharing the task class.
        executor.execute(new ChatMessageTask(this, wsBase, 0));
    }

    @Override
    public final void onMessageRead(WsBase wsBase) {
        executor.execute(new ChatMessageTask(this, wsBase, 1));
    }

    @Override
    public final void onMessageReceived(WsBase wsBase, SocketMessageDBModel socketMessageDBModel) {
        // Received messages use ChatMessageSaveTask with tag 2, handing it the stored message
        // model as well as the WsBase.
        ChatMessageSaveTask task = new ChatMessageSaveTask(this, socketMessageDBModel, wsBase, 2);
        executor.execute(task);
    }

    public final synchronized void saveMessageSync(ChatMessage msg) {
        chatMessageDao.saveMessage(msg);
    }

    /**
     * Optionally writes the message first, then looks up its group and queues a
     * ChatMessageSaveTask with tag 1; with needToSaveToDb false, only the lookup and the queuing
     * happen.
     */
    public final void notifyGroupMessage(ChatMessage chatMessage, boolean needToSaveToDb) {
        if (needToSaveToDb) {
            saveMessageSync(chatMessage);
        }
        // The group repository is resolved through Lazy only here, on first use, rather than at
        // construction.
        Group group = groupRepositoryLazy.get().getGroupById(chatMessage.groupId);
        synchronized (this) {
            executor.execute(new ChatMessageSaveTask(this, group, chatMessage, 1));
        }
    }

    // Sends the chat response to the recipient as a serialized payload.
    public final synchronized void sendChatResponse(OldUser recipient, WsResChatMsg resChatMsg) {
        WsPayload payload = new WsPayload();
        payload.recipient = recipient.getLogin();
        payload.sender = masterRepository.getMasterLogin();
        // The response is turned into a string by cryptoProvider.gson.j and stored as that
        // string's UTF-8 bytes; nothing else is applied to it here before sending.
        byte[] encrypted = cryptoProvider.gson.j(resChatMsg).getBytes(StandardCharsets.UTF_8);
        payload.encryptedData = encrypted;
        repository.socketClient.sendWsMessage(payload, PayloadType.RES_CHAT_MSG, "");
    }
}
