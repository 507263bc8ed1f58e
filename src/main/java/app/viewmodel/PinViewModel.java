/*
 * Drives the PIN entry screen one digit at a time. Once four or more digits are typed, the input
 * is compared first with the emergency PIN and then with the stored master PIN. A match resets the
 * error count and posts TRUE to filledLiveData. Six digits with no match count as a failed attempt
 * and post FALSE. The emergency PIN also clears task lists, deletes chat messages and sends
 * defaultText in each emergency-enabled group, then clears location history.
 */
package app.viewmodel;

import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import repository.ChatRepository;
import repository.GroupRepository;
import repository.MasterRepo;
import repository.MessageTask;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PinViewModel extends ViewModel {

    public final MasterRepo masterRepository;
    public final GroupRepository groupRepository;
    /**
     * A failed attempt is decided only when the input reaches this length.
     */
    public final int maxLength;
    public StringBuilder pinInput;
    public MutableLiveData lengthLiveData;
    public MutableLiveData deleteLiveData;
    public MutableLiveData filledLiveData;
    public MutableLiveData lockLiveData;
    /**
     * Stays null until the caller sets it; it becomes the text of each emergency message.
     */
    public String defaultText;

    public PinViewModel(MasterRepo sessionRepository, GroupRepository groupRepository) {
        this.maxLength = 6;
        this.pinInput = new StringBuilder();
        this.filledLiveData = new MutableLiveData<Object>();
        this.lockLiveData = new MutableLiveData<Object>();
        this.lengthLiveData = new MutableLiveData<Object>();
        this.deleteLiveData = new MutableLiveData<Object>();
        this.masterRepository = sessionRepository;
        this.groupRepository = groupRepository;
        return;
    }

    public final void enterDigit(int digit) {
        final int currentLength = this.pinInput.length();
        // setValue must run on the main thread. It reports the index of the dot about to fill,
        // taken before appending; an empty input reports 0.
        this.lockLiveData.setValue(currentLength);
        // append(int) writes the number's decimal text.
        this.pinInput.append(digit);
        if (this.pinInput.length() >= 4) {
            final String enteredPin = this.pinInput.toString();
            // The emergency PIN is checked first, so a PIN equal to both takes the emergency path.
            if (enteredPin.equals(masterRepository.getEmergencyPin())) {
                masterRepository.getMaster().setErrorPinCount(0);
                masterRepository.save();
                final String emergencyText = defaultText;
                final GroupRepository groupRepo = groupRepository;
                final Iterator iterator2 = groupRepo.getAllGroups().iterator();
                while (iterator2.hasNext()) {
                    final Group localGroup = (Group)iterator2.next();
                    if (!localGroup.isEmergencyPinEnabled) {
                        continue;
                    }
                    localGroup.disabledTasks.clear();
                    localGroup.enabledTasks.clear();
                    groupRepo.saveGroup(localGroup);
                    final String activeGroupId = localGroup.groupId;
                    final ChatRepository chatRepository = groupRepo.chatRepository;
                    chatRepository.chatMessageDao.deleteMessagesByGroupId(activeGroupId);
                    ChatMessage message = new ChatMessage(groupRepo.session.getMaster().login, emergencyText, localGroup.groupId);
                    // Submission is synchronized on the chatRepository monitor.
                    synchronized (chatRepository) {
                        chatRepository.executor.execute(new MessageTask(chatRepository, localGroup, message, 0));
                    }
                }
                groupRepo.session.locationsDao.clearLocationHistory();
                filledLiveData.postValue(Boolean.TRUE);
                // A fresh builder makes the next attempt start empty.
                pinInput = new StringBuilder();
                return;
            }
            String normalPin = pinInput.toString();
            if (normalPin.equals(masterRepository.masterDao.getMasterPin())) {
                masterRepository.getMaster().setErrorPinCount(0);
                masterRepository.save();
                filledLiveData.postValue(Boolean.TRUE);
                pinInput = new StringBuilder();
                return;
            }
            // Four or five non-matching digits just wait for more. For example, with PIN 1234,
            // typing 1, 2, 3, 5 posts nothing, and two more non-matching digits end in FALSE.
            if (pinInput.length() >= this.maxLength) {
                // The error count goes up by one and the attempt time is recorded, then both are
                // persisted.
                masterRepository.getMaster().setErrorPinCount(masterRepository.getMaster().getErrorPinCount() + 1);
                masterRepository.getMaster().setLastPinTime(System.currentTimeMillis());
                masterRepository.save();
                filledLiveData.postValue(Boolean.FALSE);
                pinInput = new StringBuilder();
                return;
            }
            return;
        }
        return;
    }

    /**
     * Removes the last digit and reports the index of its dot.
     */
    public final void deleteCharacter() {
        // Empty input posts no event.
        if (pinInput.length() == 0) {
            return;
        }
        pinInput.deleteCharAt(pinInput.length() - 1);
        deleteLiveData.setValue(pinInput.length());
    }

    /**
     * Drops the digits typed so far.
     */
    public final void clear() {
        pinInput = new StringBuilder();
    }

    /**
     * Sends the PIN to the recovery address through the e-mail task (MessageTask action 6).
     */
    public final void sendPinRecoveryEmail(String subject, String text) {
        String body = text + " " + masterRepository.masterDao.getMasterPin();
        // A new single-thread executor is created per call. shutdown() still lets the queued task
        // run, then the thread ends.
        ExecutorService emailExecutor = Executors.newSingleThreadExecutor();
        emailExecutor.execute(new MessageTask(masterRepository.masterDao.getMasterPinEmail(), subject, body, 6));
        emailExecutor.shutdown();
    }
}
