/*
 * Receives chat-related socket events, stores chat messages and sends delivery receipts. The
 * constructor registers the instance with SocketRepository. Each event is then handed to the
 * executor as a ChatMessageTask or MessageTask, so handling runs off the socket callback. Tasks
 * reach back through the public fields for users, groups, places, the session and the DAO. The
 * static lock serializes message updates between them.
 */
package repository;

import ai.myfamily.android.core.db.dao.ChatMessageDAO;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.SocketMessageDBModel;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.ws.model.WsBase;
import ai.myfamily.android.core.network.ws.model.WsPayload;
import ai.myfamily.android.core.network.ws.model.WsResChatMsg;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import dagger.Lazy;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import app.common.NotificationHelper;
import app.socket.SocketListenerAdapter;
import app.util2.PushNotifier;
import model.SocketMessageType;

public final class ChatRepository extends SocketListenerAdapter {
    public final PlaceRepo placeRepo;
    public final ChatMessageDAO chatMessageDao;
    /**
     * Resolved on each use and cast to GroupRepository.
     */
    public final Lazy groupsProvider;
    public final UserRepository userRepo;
    public final SocketRepository socketRepo;
    public final MasterRepo sessionRepo;
    public final Executor executor;


    public final PushNotifier notifier;

    /**
     * Static, so it is shared by every instance and by ChatMessageTask, which holds it while
     * updating receipt lists.
     */
    public static final Object lock = new Object();

    public ChatRepository(SocketRepository socketRepo, MasterRepo sessionRepo, UserRepository userRepo, Lazy groupsProvider, PlaceRepo placeRepo, ChatMessageDAO chatMessageDao, Executor executor, PushNotifier notifier) {

        NotificationHelper.log(Log.DEBUG,"ChatRepo", "CHAT REPOSITORY CONSTRUCTOR");
        this.socketRepo = socketRepo;
        this.sessionRepo = sessionRepo;
        this.groupsProvider = groupsProvider;
        this.userRepo = userRepo;
        this.placeRepo = placeRepo;
        this.chatMessageDao = chatMessageDao;
        this.executor = executor;

        this.notifier = notifier;

        // Called after every field is assigned, so a task queued by an early event finds them set.
        socketRepo.addListener(this);
    }


  /**
   * ChatMessageTask posts each incoming message it stores here for observers.
   */
  public MutableLiveData<ChatMessage> liveData = new MutableLiveData<ChatMessage>();

    @Override
    public final void onJoin(WsBase wsBase) {
        // nr 1 makes ChatMessageTask treat the payload as a new encrypted group message.
        executor.execute(new ChatMessageTask(this, wsBase, 1));
    }

    @Override
    public final void onLeave(WsBase wsBase) {
        // nr 0 makes ChatMessageTask treat the payload as a plain delivery or read receipt.
        executor.execute(new ChatMessageTask(this, wsBase, 0));
    }


    @Override
    public final void onMessage(SocketMessageDBModel message, WsBase wsBase) {
        // Receives the stored outgoing message the server acknowledged, paired with the ack frame.
        executor.execute(new MessageTask(this, message, wsBase, 1));
    }


    public final void saveMessage(ChatMessage message) {
        // Under the lock the load-change-save callers hold (acks, read marks, shown messages), so a
        // copy one of them loaded earlier cannot overwrite this newer one afterwards.
        synchronized (lock) {
            chatMessageDao.saveMessage(message);
        }
    }




        /**
         * Saves first only when allowSave is set, then queues a MessageTask with nr 0. The group
         * is looked up by the message's group id and passed on as found, with no null check.
         */
        public final void dispatchMessage(ChatMessage message, boolean allowSave) {
            if (allowSave) saveMessage(message);
            Group selected_group = ((GroupRepository) groupsProvider.get()).getGroupById(message.getGroupId());
            synchronized (this) {
               executor.execute(new MessageTask(this, selected_group, message, 0));
            }
        }


  /**
   * Synchronized on the instance, so receipts from parallel tasks are built and sent one at a
   * time. The body is the receipt as Gson JSON in UTF-8 bytes, unencrypted, matching what the nr 0
   * branch of ChatMessageTask parses.
   */
  public final synchronized void sendChatResponse(User recipientUser, WsResChatMsg wsResChatMsg) {
        WsPayload ws = new WsPayload();
        ws.setRecipient(recipientUser.getLogin());
        ws.setSender(sessionRepo.getLogin());

        ws.setEncryptedData(socketRepo.gson.toJson(wsResChatMsg).getBytes(StandardCharsets.UTF_8));
        socketRepo.socketClient.sendMessage(ws, SocketMessageType.RES_CHAT_MSG, "");
    }




}
