package repository;

import ai.myfamily.android.App;
import ai.myfamily.android.core.crypto.SignalGroupSession;
import ai.myfamily.android.core.db.dao.ChatMessageDAO;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.model.Task;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.ws.model.WsBase;
import ai.myfamily.android.core.network.ws.model.WsNewTask;
import ai.myfamily.android.core.network.ws.model.WsPayload;
import ai.myfamily.android.core.network.ws.model.WsResChatMsg;
import ai.myfamily.android.core.network.ws.model.WsSyncTasks;
import ai.myfamily.android.core.network.ws.model.WsUser;
import ai.myfamily.android.core.services.AlarmService;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;
import ai.myfamily.android.core.voip.CustomConsumer;
import ai.myfamily.android.core.voip.event.VoipEvent;
import ai.myfamily.android.core.voip.msg.ice.IceReqMsg;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.chat.FullscreenVideoActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.fragments.map.HistoryAllDayFragment;
import ai.myfamily.android.view.fragments.settings.PermissionSettingsFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLngBounds;

import app.callbacks.ActionResultObserver;
import app.common.NotificationHelper;
import app.group.ui.GroupAddHelpers;
import app.calendar.ImageHelper;
import app.ui.listeners.VideoPreparedListener;
import app.map.HistoryUpdateTask;
import ai.myfamily.android.view.mapmarkers.MapUserGoogle;
import ai.myfamily.android.view.mapmarkers.MapUserYandex;
import app.map.MapFragment;
import app.map.MapFragment2;
import app.map.MapKitFragment;
import model.ConnectionState;
import model.LoadState;
import model.MessageType;
import model.SocketMessageType;
import androidx.sqlite.db.SimpleSQLiteQuery;
import app.util2.AppUtils;
import app.util2.CompatDispatcher;
import app.util2.SingleLiveEvent;
import app.viewmodel.ChatMessageViewModel;
import app.viewmodel.UserViewModel;
import app.voip.ui.VoipViewModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Runs one of several unrelated actions picked by kind, with target and argument cast to the types
 * that kind expects. A mismatched pair fails with a ClassCastException when run, and kind 20 or
 * any value above 27 falls through to the default branch.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                GroupRepository groupRepository = (GroupRepository) this.target;
                MutableLiveData singleLiveEvent = (SingleLiveEvent) this.argument;
                HashMap hashMap = new HashMap();
                // There is one entry per group id, and a repeated id overwrites the earlier count.
                // The event is posted once after the loop, even with an empty map when there are
                // no groups.
                for (Group group : groupRepository.groupDao.loadAllGroups()) {
                    ChatRepository chatRepository = groupRepository.chatRepository;
                    ChatMessageDAO chatMessageDAO = chatRepository.chatMessageDao;
                    String countGroupId = group.getGroupId();
                    // Quotes in the group id are doubled so it fits inside the quoted literal.
                    // Each hidden message type then adds another exclusion to the count.
                    StringBuilder queryBuilder = GroupAddHelpers.builderOf3("SELECT COUNT(*) FROM chatMessages WHERE groupId = '", countGroupId == null ? null : countGroupId.replace("'", "''"), "' COLLATE NOCASE AND isVisible = 0");
                    for (MessageType messageType : chatRepository.sessionRepo.getMaster().getNotShowMessageTypes()) {
                        queryBuilder.append(" AND NOT messageType = ");
                        queryBuilder.append(messageType.getVal());
                    }
                    int invisibleMessagesCount = chatMessageDAO.getInvisibleMessagesCount(new SimpleSQLiteQuery(queryBuilder.toString()));
                    hashMap.put(group.getGroupId(), invisibleMessagesCount);
                }
                singleLiveEvent.postValue(hashMap);
                return;
            case 1:
                GroupRepository groupRepository2 = (GroupRepository) this.target;
                Group group2 = (Group) this.argument;
                String login = groupRepository2.session.getLogin();
                WsSyncTasks fromGroup = new WsSyncTasks().fromGroup(group2);
                SocketRepository socketRepository = groupRepository2.dependencies;
                // The task list is encrypted with the group session under the sender's own login.
                // The group id stays in plain form on the payload for routing.
                byte[] encrypted = SignalGroupSession.Encrypt(socketRepository.signalStore, group2, login, socketRepository.gson.toJson(fromGroup));
                WsPayload wsPayload = new WsPayload();
                wsPayload.setSender(login);
                wsPayload.setGroupId(group2.getGroupId());
                wsPayload.setEncryptedData(encrypted);
                socketRepository.socketClient.sendMessage(wsPayload, SocketMessageType.GROUP_TASKS_SYNC, null);
                return;
            case 2:
                MasterRepo masterRepository = (MasterRepo) this.target;
                Date date = (Date) this.argument;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.HOUR, 23);
                calendar.add(Calendar.MINUTE, 59);
                calendar.add(Calendar.SECOND, 59);
                Date time = calendar.getTime();
                List<Location> loadMyLocationListInDates = masterRepository.locationsDao.loadMyLocationListInDates(date, time, masterRepository.getLogin());
                // A list of exactly 500 or fewer goes out in a single call. Only larger lists are
                // split.
                if (loadMyLocationListInDates.size() > 500) {
                    // Send the history in chunks of 500 locations
                    for (int i = 0; i < loadMyLocationListInDates.size(); i += 500) {
                        // Splits the list into slices of at most 500, with the end clamped to the
                        // list size. For 1,234 locations this sends [0,500), [500,1000) and
                        // [1000,1234), three calls in all.
                        int i2 = i + 500;
                        if (i2 > loadMyLocationListInDates.size()) {
                            i2 = loadMyLocationListInDates.size();
                        }
                        masterRepository.sendLocationHistory(loadMyLocationListInDates.subList(i, i2));
                    }
                    return;
                }
                masterRepository.sendLocationHistory(loadMyLocationListInDates);
                return;
            case 3:
                MasterRepo masterRepository2 = (MasterRepo) this.target;
                String syncGroupId = (String) this.argument;
                WsUser wsUser = new WsUser().fromMaster(masterRepository2.getMaster(), masterRepository2.getLogin());
                masterRepository2.sendUserSync(((GroupRepository) masterRepository2.groupsProvider.get()).getGroupById(syncGroupId), wsUser);
                return;
            case 4:
                TaskRepository taskRepository = (TaskRepository) this.target;
                WsBase wsBase = (WsBase) this.argument;
                User user = taskRepository.userRepo.getUser(((WsPayload) wsBase.getWsPayload()).getSender());
                if (user != null) {
                    GroupRepository groupRepository3 = taskRepository.groupRepo;
                    // The task is dropped without notice if the sender is unknown, the payload has
                    // no group id, or the group is not found.
                    Group taskGroup = ((WsPayload) wsBase.getWsPayload()).getGroupId() != null ? groupRepository3.getGroupById(((WsPayload) wsBase.getWsPayload()).getGroupId()) : null;
                    if (taskGroup != null) {
                        // The group sequence is updated before decryption. It is recorded even
                        // when decryption returns null and no task is added.
                        groupRepository3.updateGroupSeq((WsPayload) wsBase.getWsPayload(), taskGroup);
                        WsNewTask wsNewTask = taskRepository.socketRepo.decryptGroupMessage(WsNewTask.class, user, taskGroup, ((WsPayload) wsBase.getWsPayload()).getEncryptedData());
                        if (wsNewTask != null) {
                            Task newTask = new Task().fromWsNewTask(wsNewTask);
                            if (newTask != null) {
                                long ts = ((WsPayload) wsBase.getWsPayload()).getTs();
                                newTask.createdDate = new Date(ts);
                                // New tasks go in at index 0, so the newest comes first. The
                                // created date is taken from the payload timestamp, not the local
                                // clock.
                                taskGroup.getEnabledTasks().add(0, newTask);
                                groupRepository3.saveGroup(taskGroup);
                                groupRepository3.publishSelectedGroup();
                                taskRepository.pending.postValue(newTask);
                            }
                            com.mapbox.android.telemetry.AlarmAndMailUtils.scheduleTaskNotification(App.instance, groupRepository3.getAllGroups());
                            // The group is saved again whether or not a task was built from the
                            // message.
                            groupRepository3.saveGroup(taskGroup);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                VoipRepository voipRepository = (VoipRepository) this.target;
                IceReqMsg iceReqMsg = (IceReqMsg) this.argument;
                try {
                    WsPayload wsPayload2 = new WsPayload();
                    wsPayload2.setSender(voipRepository.session.getLogin());
                    // The ICE request is sent as its JSON bytes in the encrypted-data field, with
                    // no group encryption step. A serialization failure is logged and nothing is
                    // sent.
                    wsPayload2.setEncryptedData(voipRepository.jsonMapper.writeValueAsString(iceReqMsg).getBytes());
                    voipRepository.hub.socketClient.sendMessage(wsPayload2, SocketMessageType.CLIENT_REQ_ICE, null);
                    return;
                } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
                    NotificationHelper.logWarningWithMessage("VoipRepository", "Error serializing signaling message", e);
                    return;
                }
            case 6:
                ((VoipRepository) this.target).iceServersLiveData.setValue((VoipEvent) this.argument);
                return;
            case 7:
                ((SlidingUpPanelLayout) this.target).setPanelState((SlidingUpPanelLayout.PanelState) this.argument);
                return;
            case 9:
                ChatActivity chatActivity2 = (ChatActivity) this.target;
                List messages = (List) this.argument;
                NotificationHelper.log(Log.DEBUG, "ChatActivity", "messages updated: ");
                ChatMessage lastInvisibleMessage = null;
                for (ChatMessage message : (List<ChatMessage>) messages) {
                    message.setUnit(chatActivity2.userViewModel.getMaster().getUnit());
                    ChatMessage parentMessage = chatActivity2.chatMessageViewModel.loadMessage(message.parentMessageId);
                    if (parentMessage != null) {
                        parentMessage.setTmpUser(chatActivity2.userViewModel2.findUser(parentMessage.userId));
                    }
                    message.parentMessage = parentMessage;
                    message.setTmpUser(chatActivity2.userViewModel2.findUser(message.userId));
                    if (message.getFileId() != null && !message.getFileId().isEmpty()) {
                        // A file state already held by the view model wins over the disk check. A
                        // file that is neither tracked nor on disk is shown as LOADING.
                        if (chatActivity2.chatMessageViewModel.fileStates.containsKey(message.getFileId())) {
                            message.fileState = chatActivity2.chatMessageViewModel.fileStates.get(message.getFileId());
                        } else if (ImageHelper.isImageFileExist(chatActivity2, message.getFileId())) {
                            message.fileState = LoadState.DOWNLOADED;
                        } else {
                            message.fileState = LoadState.LOADING;
                        }
                    }
                    if (!message.isVisible) {
                        lastInvisibleMessage = message;
                    }
                }
                // The unread position points at the last invisible message in the list. indexOf
                // matches by equals, so the first equal element wins.
                if (lastInvisibleMessage != null) {
                    chatActivity2.unreadCount = messages.indexOf(lastInvisibleMessage);
                    chatActivity2.lastTimestamp = System.currentTimeMillis();
                } else if (chatActivity2.lastTimestamp < System.currentTimeMillis() - 5000L) {
                    chatActivity2.unreadCount = 0;
                }
                chatActivity2.chatMessageViewModel.messages = messages;
                chatActivity2.runOnUiThread(new app.ui.listeners.ChatRunnable(chatActivity2, 6));
                ChatMessageViewModel chatMessageViewModel = chatActivity2.chatMessageViewModel;
                String chatGroupId = chatActivity2.group.getGroupId();
                ChatRepository chatRepository2 = chatMessageViewModel.chatRepository;
                StringBuilder invisibleQueryBuilder = new StringBuilder("SELECT * FROM chatMessages WHERE groupId = '");
                // Single quotes are doubled to escape the SQL string literal. A null group id is
                // appended by StringBuilder as the text "null".
                invisibleQueryBuilder.append(chatGroupId == null ? null : chatGroupId.replace("'", "''"));
                invisibleQueryBuilder.append("' COLLATE NOCASE AND isVisible = 0");
                for (MessageType hiddenType : chatRepository2.sessionRepo.getMaster().getNotShowMessageTypes()) {
                    invisibleQueryBuilder.append(" AND NOT messageType = ");
                    invisibleQueryBuilder.append(hiddenType.getVal());
                    invisibleQueryBuilder.append(" COLLATE NOCASE");
                }
                // Loading, changing and saving the invisible messages all happen under
                // ChatRepository.lock. Writers that use the same lock cannot interleave with this
                // read-modify-write.
                synchronized (ChatRepository.lock) {
                    List<ChatMessage> invisibleMessages = chatRepository2.chatMessageDao.loadAllInvisibleMessages(new SimpleSQLiteQuery(invisibleQueryBuilder.toString()));
                    if (invisibleMessages != null && !invisibleMessages.isEmpty()) {
                        for (ChatMessage invisibleMessage : invisibleMessages) {
                            invisibleMessage.setVisible(true);
                            // A null userId is stored as "". The login comparisons below then
                            // compare against an empty string rather than null.
                            if (invisibleMessage.userId == null) {
                                invisibleMessage.userId = "";
                            }
                            invisibleMessage.setSelf(chatRepository2.sessionRepo.getLogin().equals(invisibleMessage.userId));
                            // Read receipts go only to senders other than the current login. Own
                            // messages are marked self and sent nowhere.
                            if (!chatRepository2.sessionRepo.getLogin().equals(invisibleMessage.userId)) {
                                User messageSender = chatRepository2.userRepo.getUser(invisibleMessage.userId);
                                String messageId = invisibleMessage.getMessageId();
                                chatRepository2.sendChatResponse(messageSender, new WsResChatMsg(messageId, true, chatGroupId));
                            }
                        }
                        // All changed messages are written back in one batch after the loop.
                        // Nothing is saved if the query returned null or an empty list.
                        chatRepository2.chatMessageDao.saveMessages(invisibleMessages);
                    }
                }
                return;
            case 10:
                FullscreenVideoActivity fullscreenVideoActivity = (FullscreenVideoActivity) this.target;
                File file = (File) this.argument;
                // The loading view is hidden before playback starts.
                fullscreenVideoActivity.binding.progressBar.setVisibility(View.GONE);
                fullscreenVideoActivity.binding.videoView.setVideoPath(file.getAbsolutePath());
                MediaController mediaController = new MediaController(fullscreenVideoActivity);
                mediaController.setAnchorView(fullscreenVideoActivity.binding.videoView);
                fullscreenVideoActivity.binding.videoView.setMediaController(mediaController);
                fullscreenVideoActivity.binding.videoView.setOnPreparedListener(new VideoPreparedListener(fullscreenVideoActivity, 0));
                fullscreenVideoActivity.binding.videoView.start();
                return;
            case 11:
                MapActivity mapActivity = (MapActivity) this.target;
                String selectedLogin = (String) this.argument;
                // The selected user's icon gets z-index 10 and all others get 4, so the selected
                // one is drawn on top. The Mapbox branch redraws every marker instead, and other
                // providers do nothing.
                switch (mapActivity.userViewModel.getMaster().getSettings().getMapProvider()) {
                    case YANDEX:
                        MapFragment yandexMapFragment = mapActivity.yandexMapFragment;
                        if (yandexMapFragment != null) {
                            yandexMapFragment.mapTypeName = selectedLogin;
                            for (Object mapObject : yandexMapFragment.masterItems) {
                                if (mapObject instanceof MapUserYandex) {
                                    MapUserYandex yandexUserIcon = (MapUserYandex) mapObject;
                                    if (TextUtils.equals(yandexUserIcon.user.login, yandexMapFragment.mapTypeName)) {
                                        yandexUserIcon.mapObject.setZIndex(10.0f);
                                    } else {
                                        yandexUserIcon.mapObject.setZIndex(4.0f);
                                    }
                                }
                            }
                        }
                        break;
                    case GOOGLE:
                        MapKitFragment selectedGoogleMapFragment = mapActivity.googleMapFragment;
                        if (selectedGoogleMapFragment != null) {
                            selectedGoogleMapFragment.mapTypeName = selectedLogin;
                            for (Object marker : selectedGoogleMapFragment.pendingGeofences) {
                                if (marker instanceof MapUserGoogle) {
                                    MapUserGoogle googleUserIcon = (MapUserGoogle) marker;
                                    if (TextUtils.equals(googleUserIcon.user.login, selectedGoogleMapFragment.mapTypeName)) {
                                        googleUserIcon.marker.setZIndex(10.0f);
                                    } else {
                                        googleUserIcon.marker.setZIndex(4.0f);
                                    }
                                }
                            }
                        }
                        break;
                    case MAPBOX:
                        MapFragment2 mapFragment2 = mapActivity.mapboxMapFragment;
                        if (mapFragment2 != null) {
                            mapFragment2.currentLogin = selectedLogin;
                            mapActivity.refreshUserMarkers();
                        }
                        break;
                    default:
                        break;
                }
                return;
            case 12:
                MapKitFragment googleMapFragment = (MapKitFragment) this.target;
                LatLngBounds.Builder boundsBuilder = (LatLngBounds.Builder) this.argument;
                googleMapFragment.activity.refreshUserMarkers();
                googleMapFragment.routeLine = googleMapFragment.mapController.addPolyline(googleMapFragment.routeLineOptions);
                LatLngBounds bounds = boundsBuilder.build();
                int widthPixels = googleMapFragment.getResources().getDisplayMetrics().widthPixels;
                int heightPixels = googleMapFragment.getResources().getDisplayMetrics().heightPixels;
                int dpToPx = AppUtils.dpToPx(googleMapFragment.requireContext(), 20.0d);
                // The route fills the screen with 20 dp of padding.
                googleMapFragment.mapController.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, widthPixels, heightPixels, dpToPx));
                return;
            case 13:
                HistoryAllDayFragment historyAllDayFragment = (HistoryAllDayFragment) this.target;
                AbstractUser abstractUser = (User) this.argument;
                UserViewModel userViewModel = historyAllDayFragment.userViewModel;
                long startTime = historyAllDayFragment.startDate.getTime();
                // Each request installs a new LiveData on the repository and replaces the previous
                // one. The observer is tied to the view lifecycle, so it is removed when the view
                // is destroyed.
                MutableLiveData historyLiveData = new MutableLiveData();
                UserRepository historyRepository = userViewModel.userLiveData;
                historyRepository.pendingUserLiveData = historyLiveData;
                WsPayload wsPayload3 = new WsPayload();
                wsPayload3.setRecipient(abstractUser.getLogin());
                MasterRepo masterRepository3 = historyRepository.session;
                wsPayload3.setSender(masterRepository3.getLogin());
                wsPayload3.setGroupId(masterRepository3.getMaster().getLastGroupId());
                SocketRepository socketRepository2 = historyRepository.hub;
                // The request body is the start time in milliseconds, serialized as JSON and
                // encoded as UTF-8.
                wsPayload3.setEncryptedData(socketRepository2.gson.toJson(startTime).getBytes(StandardCharsets.UTF_8));
                socketRepository2.socketClient.sendMessage(wsPayload3, SocketMessageType.REQ_SYNC_HISTORY, null);
                historyRepository.pendingUserLiveData.observe(historyAllDayFragment.getViewLifecycleOwner(), new ActionResultObserver(historyAllDayFragment, 12));
                Handler handler = historyAllDayFragment.handler;
                if (handler != null) {
                    HistoryUpdateTask refreshTask = historyAllDayFragment.refreshTask;
                    // Any pending refresh is removed before a new one is posted, so at most one
                    // refresh waits at a time. It runs 30000 ms later.
                    handler.removeCallbacks(refreshTask);
                    handler.postDelayed(refreshTask, 30000L);
                }
                return;
            case 14:
                PermissionSettingsFragment permissionSettingsFragment = (PermissionSettingsFragment) this.target;
                SwitchCompat switchCompat = (SwitchCompat) this.argument;
                permissionSettingsFragment.binding.scrollView.smoothScrollTo(0, switchCompat.getTop());
                return;
            case 15:
                Context context = (Context) this.argument;
                Intent intent = new Intent(context, AlarmService.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("intent_panic_state", "PANIC_STATE_SELF");
                intent.setAction("ai.myfamily.android.action.PANIC_SIGNAL_ACTION");
                context.startService(intent);
                return;
            case 16:
                VoipViewModel voipViewModel = (VoipViewModel) this.target;
                Group group3 = (Group) this.argument;
                // The current group changes only while no call is active. Otherwise the request is
                // dropped.
                if (voipViewModel.callState.getValue() == ConnectionState.INACTIVE) {
                    voipViewModel.setCurrentGroup(group3);
                    return;
                }
                return;
            case 17:
                VoipViewModel voipViewModel2 = (VoipViewModel) this.target;
                VoipEvent voipEvent = (VoipEvent) this.argument;
                // Events whose nanny flag differs from this model's admin mode are ignored.
                if (voipEvent.getIsNanny() != voipViewModel2.isAdminMode) {
                    return;
                }
                NotificationHelper.log(Log.DEBUG, "VoipViewModel", String.format("Received event: %s", voipEvent));
                // Handlers are looked up by the event's exact runtime class, so a subclass needs
                // its own entry. An event with no handler is only logged.
                CustomConsumer customConsumer = voipViewModel2.eventHandlers.get(voipEvent.getClass());
                if (customConsumer != null) {
                    customConsumer.accept(voipEvent);
                }
                return;
            default:
                return;
        }
    }

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
