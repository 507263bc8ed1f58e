/*
 * Chat screen state: an in-memory message list, a map from file path to FileState, and helpers
 * over ChatRepository's message DAO. clearOldMessages and loadMessageById go to storage.
 * updateFileState changes only the in-memory list and returns the changed message, so the caller
 * knows which item to refresh.
 */
package ai.myfamily.android.viewmodel;

import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.repo.ChatRepository;
import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.OldUserRepository;
import ai.myfamily.android.core.utils.enums.FileState;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ChatViewModel extends ViewModel {
  public List<ChatMessage> messages = new ArrayList<>();
  /**
   * Keeps the last state given for each file path, including paths that match no message in the
   * list.
   */
  public final HashMap<String, FileState> fileStates = new HashMap<>();
  public final ChatRepository chatRepository;
  public final OldUserRepository userRepository;

  public ChatViewModel(ChatRepository chatRepository, OldUserRepository userRepository) {

    this.chatRepository = chatRepository;
    this.userRepository = userRepository;

  }

  //Очистка старых сообщений в хранилище на основе настроек master-устройства

  public final void clearOldMessages(){
    MasterRepository masterRepository = chatRepository.masterRepository;
    // Without a master, no messages are deleted.
    if(masterRepository.getMaster() != null){
      long olderThan = new Date().getTime() - masterRepository.getMaster().saveHistoryDays;
      chatRepository.messageDao.deleteOldMessages(olderThan);
    }
  }

  //Загрузка сообщения из хранилища по messageId
  public final ChatMessage loadMessageById(String messageId){
    // Null or empty ids return null without querying storage.
    if(messageId == null || messageId.isEmpty()){
      return null;
    }
    return chatRepository.messageDao.loadMessageById(messageId);
  }

  /**
   * Stores the state in fileStates first, then finds the first message whose file id equals
   * filePath. It updates that message and returns it. It returns null when no message matches, or
   * when the matching message already has this state and progress, so a null result means there is
   * nothing to redraw.
   */
  public final ChatMessage updateFileState(FileState state, int progress, String filePath) {
    fileStates.put(filePath, state);
    for(ChatMessage m : messages) {
      if(TextUtils.equals(filePath, m.getFileId())) {
        if(m.fileState == state && m.progress == progress) {
          return null;
        }
        m.fileState = state;
        m.progress = progress;

        return m;
      }
    }
    return null;
  }

}
