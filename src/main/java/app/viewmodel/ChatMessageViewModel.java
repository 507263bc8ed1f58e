/*
 * Backs a chat screen. It reads, sends and prunes messages through ChatRepository and its
 * chatMessageDao, and it tracks per-file load state. updateFileState records the newest LoadState
 * for each file id in fileStates. It then copies state and progress into the first matching entry
 * of messages and returns that entry, so the caller can refresh just that item. The UserRepository
 * passed in is only stored.
 */
package app.viewmodel;

import ai.myfamily.android.core.model.ChatMessage;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import model.LoadState;

import repository.ChatRepository;
import repository.MasterRepo;
import repository.UserRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ChatMessageViewModel extends ViewModel {

    public final UserRepository messageLiveData;
    public final ChatRepository chatRepository;
    /**
     * Filled by the caller. updateFileState searches it in list order and changes only the first
     * message whose file id matches.
     */
    public List<ChatMessage> messages;
    /**
     * Keyed by file id; a later update for the same id replaces the earlier state.
     */
    public final HashMap<String, LoadState> fileStates;

    public ChatMessageViewModel(ChatRepository chatRepository, UserRepository userRepository) {
        this.fileStates = new HashMap<>();
        this.messages = new ArrayList<>();
        this.chatRepository = chatRepository;
        this.messageLiveData = userRepository;
        return;
    }

    public final void deleteOldMessages() {
        ChatRepository chatRepository = this.chatRepository;
        MasterRepo sessionRepository = chatRepository.sessionRepo;
        // Does nothing while no master is stored. Otherwise the cutoff, computed from the current
        // time and the saved history setting, is handed to the DAO.
        if (sessionRepository.getMaster() != null) {
            long currentTime = new Date().getTime();
            long retentionDays = sessionRepository.getMaster().getSaveHistoryDays();
            long cutoff = currentTime - retentionDays;
            chatRepository.chatMessageDao.deleteOldMessages(cutoff);
        }
        return;
    }

    public final ChatMessage loadMessage(String messageId) {
        // A null or empty id returns null without querying the DAO.
        if (messageId == null) return null;
        if (messageId.isEmpty()) return null;
        final ChatMessage result = this.chatRepository.chatMessageDao.loadMessageById(messageId);
        return result;
    }

    public final void sendMessage(ChatMessage message) {
        this.chatRepository.dispatchMessage(message, true);
    }

    public final ChatMessage updateFileState(LoadState fileState, int progress, String fileId) {
        // The state is recorded even when no loaded message carries this file id.
        this.fileStates.put(fileId, fileState);
        final Iterator iterator = this.messages.iterator();
        while (true) {
            final boolean hasNext = iterator.hasNext();
            if (!hasNext) {
                return null;
            }
            final ChatMessage message = (ChatMessage)iterator.next();
            // TextUtils.equals accepts nulls, so a message without a file id matches only a null
            // fileId.
            if (!TextUtils.equals(fileId, message.getFileId())) continue;
            // When state and progress are unchanged, the method breaks out and returns null,
            // meaning there is nothing to redraw. For example, the same state with progress 40
            // arriving twice yields the message the first time and null the second.
            if (message.fileState == fileState && message.progress == progress) break;
            message.fileState = fileState;
            message.progress = progress;
            return message;
        }
        return null;
    }
}
