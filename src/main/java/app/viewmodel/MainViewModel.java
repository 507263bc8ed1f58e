/*
 * Holds screen-wide state for the main activity: permission and device-check flags, one-shot UI
 * events, and a list of MsgInfo status messages. Of those messages, only the one with the highest
 * errorId is posted to messageError. Two ForwardingObservers keep it tied to the repositories:
 * changes to decryptFailures or selectedGroup re-run handleGroupChange. That method shows or
 * clears status message 2 depending on whether a member of the master's last group failed
 * decryption. It also starts file downloads and uploads through ImageRepository and stores the
 * master's permission set.
 */
package app.viewmodel;

import ai.myfamily.android.App;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.MsgInfo;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.calendar.ImageHelper;
import app.common.NotificationHelper;
import app.util2.SingleLiveEvent;

import repository.ChatRepository;
import repository.FileUploadCallback;
import repository.GroupRepository;
import repository.GroupTaskCallback;
import repository.ImageRepository;
import repository.MasterRepo;
import repository.PlaceRepo;
import repository.SocketRepository;
import repository.UserRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import model.Permission;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class MainViewModel extends ViewModel {

    public final MutableLiveData<Boolean> storagePermissionGranted;
    public final MutableLiveData<Boolean> cameraPermissionGranted;
    public final MutableLiveData<Boolean> micPermissionGranted;
    public final MutableLiveData<Boolean> calendarPermissionGranted;
    public final MutableLiveData<Boolean> keyboardVisible;
    public final MutableLiveData<Boolean> locationDenied;
    /**
     * Holds the MsgInfo with the highest errorId, or null when the list is empty; it starts as
     * null.
     */
    public final MutableLiveData messageError;
    public final MutableLiveData<Boolean> rootDetected;
    public final MutableLiveData<String> loadedImage;
    public SingleLiveEvent refreshEvent;
    public SingleLiveEvent cameraEvent;
    public SingleLiveEvent micEvent;
    public SingleLiveEvent showLocationEvent;
    public SingleLiveEvent deleteGroupEvent;
    public final MutableLiveData promoResult;
    public boolean cameraAsked;
    public boolean micAsked;
    public boolean calendarAsked;
    public boolean notificationsAsked;
    public final MutableLiveData permissionState;
    public MutableLiveData panelState;
    public final MutableLiveData rationaleLiveData;
    public final MutableLiveData<Boolean> fridaDetected;
    public final MutableLiveData<Boolean> xposedDetected;
    public final MutableLiveData<Boolean> signatureValid;
    public final MutableLiveData<Boolean> premiumChanged;
    public final MutableLiveData<Boolean> rootedDialogClosed;
    public final MutableLiveData<Boolean> chatOpened;
    public final MutableLiveData<Boolean> premiumNone;
    public final MutableLiveData filePicked;
    public MutableLiveData mapUpdateEvent;
    public boolean permissionDialogShown;
    public boolean showRationale;
    public boolean notificationRationale;
    public boolean showMicRationale;
    public final SocketRepository appRepository;
    public final MasterRepo sessionRepository;
    public final ImageRepository chatRepository;
    public final ChatRepository chatRepo;
    public final PlaceRepo placeRepository;
    public final GroupRepository groupRepository;
    public final UserRepository userRepository;
    /**
     * Holds at most one entry per errorId, because addMessage replaces any entry with the same id.
     */
    public final ArrayList messages;
    /**
     * The observer instances are kept so that onCleared can remove exactly the ones registered.
     */
    private final ForwardingObserver decryptFailuresObserver;
    private final ForwardingObserver selectedGroupObserver;

    public MainViewModel(SocketRepository socketRepository, MasterRepo masterRepo, ImageRepository imageRepository, ChatRepository chatRepository, PlaceRepo placeRepo, GroupRepository groupRepository, UserRepository userRepository) {
        this.messageError = new MutableLiveData<Object>(null);
        this.cameraEvent = new SingleLiveEvent();
        this.showLocationEvent = new SingleLiveEvent();
        this.deleteGroupEvent = new SingleLiveEvent();
        this.micEvent = new SingleLiveEvent();
        new SingleLiveEvent();
        final Boolean value = false;
        this.storagePermissionGranted = new MutableLiveData<Boolean>(value);
        this.cameraPermissionGranted = new MutableLiveData<Boolean>(value);
        this.micPermissionGranted = new MutableLiveData<Boolean>(value);
        this.calendarPermissionGranted = new MutableLiveData<Boolean>(value);
        this.keyboardVisible = new MutableLiveData<Boolean>(value);
        this.locationDenied = new MutableLiveData<Boolean>(value);
        this.rootDetected = new MutableLiveData<Boolean>(value);
        this.loadedImage = new MutableLiveData();
        this.refreshEvent = new SingleLiveEvent();
        this.promoResult = new MutableLiveData();
        this.cameraAsked = false;
        this.micAsked = false;
        this.calendarAsked = false;
        this.notificationsAsked = false;
        this.permissionState = new MutableLiveData();
        new MutableLiveData();
        this.rationaleLiveData = new MutableLiveData<Object>();
        this.fridaDetected = new MutableLiveData<Boolean>(value);
        this.xposedDetected = new MutableLiveData<Boolean>(value);
        this.signatureValid = new MutableLiveData<Boolean>(value);
        this.premiumChanged = new MutableLiveData<Boolean>(value);
        this.rootedDialogClosed = new MutableLiveData<Boolean>(value);
        this.chatOpened = new MutableLiveData<Boolean>(value);
        this.premiumNone = new MutableLiveData<Boolean>(value);
        this.filePicked = new MutableLiveData();
        this.mapUpdateEvent = new MutableLiveData();
        this.panelState = new MutableLiveData();
        this.messages = new ArrayList();
        this.appRepository = socketRepository;
        this.sessionRepository = masterRepo;
        this.chatRepository = imageRepository;
        this.chatRepo = chatRepository;
        this.placeRepository = placeRepo;
        this.groupRepository = groupRepository;
        this.userRepository = userRepository;
        this.decryptFailuresObserver = new ForwardingObserver(this, 0);
        this.selectedGroupObserver = new ForwardingObserver(this, 1);
        // observeForever has no lifecycle owner, so these observers stay registered until
        // onCleared removes them. LiveData also delivers the current value at once if one is set,
        // which runs handleGroupChange during construction.
        socketRepository.decryptFailures.observeForever(this.decryptFailuresObserver);
        groupRepository.selectedGroup.observeForever(this.selectedGroupObserver);
    }

    @Override
    protected void onCleared() {
        // Removal needs the same observer instances that were registered, hence the fields.
        this.appRepository.decryptFailures.removeObserver(this.decryptFailuresObserver);
        this.groupRepository.selectedGroup.removeObserver(this.selectedGroupObserver);
        super.onCleared();
    }

    /**
     * Replaces any entry with the same errorId, so adding id 2 twice leaves one entry. The removal
     * inside the loop is followed at once by break, so the iterator is never advanced after the
     * list changes.
     */
    public final void addMessage(MsgInfo msg) {
        Iterator it = this.messages.iterator();
        while (it.hasNext()) {
            MsgInfo existing = (MsgInfo) it.next();
            if (existing.getErrorId() == msg.getErrorId()) {
                this.messages.remove(existing);
                break;
            }
        }

        this.messages.add(msg);
        refreshCurrentMessage();
    }

    /**
     * With no matching id, the list stays unchanged but the current message is still reposted.
     */
    public final void removeMessage(int id) {
        Iterator it = this.messages.iterator();
        while (it.hasNext()) {
            MsgInfo existing = (MsgInfo) it.next();
            if (existing.getErrorId() == id) {
                this.messages.remove(existing);
                break;
            }
        }

        refreshCurrentMessage();
    }

    /**
     * Keeps one pending LiveData per fileId. A second call for the same id returns the existing
     * one and starts no new request.
     */
    public final LiveData downloadFile(String fileId) {

        ImageRepository imageRepository = this.chatRepository;
        HashMap pendingFiles = imageRepository.pendingFiles;

        if (pendingFiles.get(fileId) != null) {
            return (LiveData) pendingFiles.get(fileId);
        }

        SingleLiveEvent newRequest = new SingleLiveEvent();

        pendingFiles.put(fileId, newRequest);

        // log whether the file is already stored locally
        NotificationHelper.log(Log.DEBUG, "downloadFIle", "downloadFileAsync: " + fileId + ", is exits - " + ImageHelper.isImageFileExist(App.instance, fileId));

        // The request runs asynchronously through enqueue, and the callback is given newRequest to
        // deliver the outcome.
        imageRepository.dependencies.userStore.downloadFile(imageRepository.session.getJwt(), fileId)
                .enqueue(new GroupTaskCallback(imageRepository, "downloadFIle", fileId, newRequest, 2));

        return newRequest;
    }

    /**
     * Does nothing without a stored master. The three sets are merged, and the master is saved,
     * synced and reposted only when the merged set differs from the stored permissions.
     */
    public final void updatePermissions(HashSet emails, HashSet phones, HashSet names) {
        MasterRepo sessionRepo = this.sessionRepository;
        Master local = sessionRepo.getMaster();
        if (local == null) return;
        Set<Permission> combined = new HashSet();
        combined.addAll(emails);
        combined.addAll(phones);
        combined.addAll(names);
        if (!combined.equals(local.getPermissions())) {
            local.setPermissions(combined);
            sessionRepo.save();
            sessionRepo.scheduleUserSync();
            // postValue lets this run off the main thread.
            this.userRepository.userLiveData.postValue(local.getUserFromThisMaster());
        }
    }

    /**
     * Picks the entry with the highest errorId, and a tie keeps the earlier entry; for example,
     * ids 1, 5 and 3 post the entry with id 5. An empty list posts null.
     */
    public final void refreshCurrentMessage() {

        MsgInfo current = null;
        for (MsgInfo msg : (ArrayList<MsgInfo>) messages) {
            if (current == null || (msg.getErrorId() > current.getErrorId())) {
                current = msg;
            }
        }

        messageError.postValue(current);
    }

    /**
     * Uses the master's last group id rather than the value that triggered the observer. An empty
     * set, or one with no member of that group, takes the removal path below.
     */
    public final void handleGroupChange(Set<String> failed) {

        MasterRepo sessionRepository = this.sessionRepository;

        if (sessionRepository.getMaster() == null) return;

        String groupId = sessionRepository.getMaster().getLastGroupId();

        GroupRepository groupRepo = this.groupRepository;

        Group group = groupRepo.getGroupById(groupId);

        if (group == null) return;

        for (String userId : failed) {

            // The first failed user who is a member of the group is enough to show the message and
            // stop.
            if (group.getMembers().contains(userId)) {
                addMessage(new MsgInfo(2, "", "", 11));
                refreshCurrentMessage();
                return;
            }
        }
        removeMessage(2);
        refreshCurrentMessage();
    }

    /**
     * Each upload gets its own SingleLiveEvent, which FileUploadCallback receives.
     */
    public final SingleLiveEvent uploadImage(File file, String fileName) {

        ImageRepository imageRepository = this.chatRepository;

        MediaType format = MediaType.parse("multipart/form-data");
        RequestBody body = RequestBody.create(file, format);

        SingleLiveEvent result = new SingleLiveEvent();
        // The form part is named "file", and its file name gains the prefix "image"; for example,
        // "1.png" becomes "image1.png".
        String partFileName = "image" + fileName;
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", partFileName, body);

        imageRepository.dependencies.userStore.uploadFile(imageRepository.session.getJwt(), part)
                .enqueue(new FileUploadCallback(result));

        return result;
    }
}
