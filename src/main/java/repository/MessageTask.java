/*
 * Packs one background job into a Runnable: action picks the job, and target, argument and extra
 * carry its inputs, cast to job-specific types in run(). Jobs send an encrypted group chat
 * message, stamp sent chat messages and tasks with a server time, refresh a user before a group
 * join request, create signup credentials, send a signaling message, send an email with a resend
 * fallback, fetch an image file, reload location history for a date range, apply route results and
 * build a map marker view. Most jobs work through objects reached from the target, and some post
 * UI work through runOnUiThread.
 */
package repository;

import ai.myfamily.android.R;
import ai.myfamily.android.core.crypto.MyFamilySignalStore;
import ai.myfamily.android.core.crypto.SignalGroupSession;
import ai.myfamily.android.core.db.dao.MasterDAO;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.model.SocketMessageDBModel;
import ai.myfamily.android.core.model.Task;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.request.ReqSignup;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.core.network.ws.model.WsBase;
import ai.myfamily.android.core.network.ws.model.WsChatMsg;
import ai.myfamily.android.core.network.ws.model.WsPayload;
import ai.myfamily.android.core.voip.msg.OfferCallMsg;
import ai.myfamily.android.core.voip.msg.WsSignalingMsg;
import ai.myfamily.android.view.activities.chat.FullscreenVideoActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.fragments.map.HistoryAllDayFragment;
import ai.myfamily.android.view.fragments.map.RouteToUserFragment;

import android.app.Activity;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.common.NotificationHelper;
import email.EmailClient;
import email.EmailMessage;
import app.calendar.ImageHelper;
import app.calendar.SubscriptionHelper;
import app.map.HistoryUpdateTask;
import app.map.MapFragment;
import app.map.RouteCallback;
import app.map.update.MapMarkersUpdater;
import app.map.update.MapRunnable;
import model.MessageStatus;
import model.SocketMessageType;
import app.util2.AppUtils;
import app.viewmodel.MasterViewModel;

import com.google.maps.model.DirectionsLeg;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.DirectionsRoute;
import com.google.maps.model.LatLng;
import com.google.maps.model.TravelMode;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.runtime.ui_view.ViewProvider;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import ai.myfamily.android.view.mapmarkers.MapItem;


public final class MessageTask implements Runnable {

    /**
     * Third input slot; its runtime type depends on action, such as the ChatMessage for action 0
     * or the end Date for action 8.
     */
    public final Object extra;

    /**
     * Object the job works on, cast per action; for action 6 it is the recipient string rather
     * than a repository or view.
     */
    public final Object target;

    // Selects which of the tasks below run() performs.
    public final int action;

    /**
     * Second input slot, cast per action, for example the Group in actions 0 and 2 or the start
     * Date in action 8.
     */
    public final Object argument;

    /**
     * Creates the action-2 task; the user goes into extra and the group into argument, matching
     * the casts in case 2.
     */
    public MessageTask(GroupRepository groupRepository, User user, Group group) {
        action = 2;
        this.target = groupRepository;
        this.extra = user;
        this.argument = group;
    }

    /**
     * Creates a task for any action; each object must match the cast its case applies or run()
     * throws ClassCastException, and an action outside 0 to 10 makes run() do nothing.
     */
    public MessageTask(Object target, Object argument, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Each case returns straight after its work, so no case falls through into the next; results
     * appear only as side effects such as database writes, socket sends, LiveData posts or UI
     * runnables.
     */
    @Override
    public final void run() {
        switch (action) {
            case 0: {
                ChatRepository chatRepository = (ChatRepository) this.target;
                Group group = (Group) this.argument;
                ChatMessage msg = (ChatMessage) this.extra;
                // Without a group nothing is encrypted or sent; the message body travels only as
                // encryptedData, next to the plain sender, group id and creation time.
                if (group != null) {
                    WsChatMsg wsChatMsg = new WsChatMsg().fromChatMsg(msg);
                    SocketRepository socketRepository = chatRepository.socketRepo;
                    MyFamilySignalStore signalStore = socketRepository.signalStore;
                    MasterRepo masterRepository = chatRepository.sessionRepo;
                    byte[] encrypted = SignalGroupSession.Encrypt(signalStore, group, masterRepository.getLogin(),
                            socketRepository.gson.toJson(wsChatMsg));
                    WsPayload payload = new WsPayload();
                    payload.sender = masterRepository.getLogin();
                    payload.groupId = group.groupId;
                    payload.createdAt = msg.createdAt.getTime();
                    payload.encryptedData = encrypted;
                    SocketMessageType type = SocketMessageType.REQ_NEW_CHAT_MSG;
                    String messageId = msg.getMessageId();
                    // The message id is passed along with REQ_NEW_CHAT_MSG; case 1 looks chat
                    // messages up by a record's message id for this same type.
                    socketRepository.socketClient.sendMessage(payload, type, messageId);
                }
                return;
            }
            case 1: {
                ChatRepository chatRepository = (ChatRepository) this.target;
                SocketMessageDBModel socketMessageDBModel = (SocketMessageDBModel) this.argument;
                WsBase wsBase = (WsBase) this.extra;
                // Only records of type REQ_NEW_CHAT_MSG are handled; for any other type the task
                // does nothing.
                if (socketMessageDBModel.getType().equals(SocketMessageType.REQ_NEW_CHAT_MSG.getVal())) {
                    // The load, change and save run under ChatRepository.lock, so no other holder
                    // of that lock writes the message between the read and the save.
                    synchronized (ChatRepository.lock) {
                        ChatMessage message = chatRepository.chatMessageDao.loadMessageById(socketMessageDBModel.getMessageId());
                        if (message != null) {
                            // The creation time is replaced by the timestamp in the server payload
                            // and the status becomes STATUS_SENT; a message not found by id is
                            // skipped.
                            message.setCreatedAt(new Date(((WsPayload) wsBase.getWsPayload()).getTs()));
                            message.setMessageStatus(MessageStatus.STATUS_SENT);
                            chatRepository.saveMessage(message);
                        }
                    }
                }
                return;
            }
            case 2: {
                GroupRepository groupRepository = (GroupRepository) this.target;
                // Only the login of extra is read here, to fetch the user again from
                // userRepository.
                AbstractUser abstractUser = (User) this.extra;
                Group group2 = (Group) this.argument;
                NotificationHelper.log(Log.DEBUG, "GroupRepo", "sendReqJoinToUser: " + abstractUser.login + ", " + group2.groupId);
                UserRepository userRepository = groupRepository.userRepository;
                User user = userRepository.getUser(abstractUser.login);
                // lastUpdated is set to now, and the user is saved and posted to userLiveData
                // before the join request is sent.
                user.lastUpdated = new Date();
                userRepository.userDao.save(user);
                userRepository.userLiveData.postValue(user);
                // The join request is built from the group's sender key distribution and the
                // session's master, with null as the last argument.
                groupRepository.sendJoinRequest(group2, user, groupRepository.session.getMaster(),
                        groupRepository.getSenderKeyDistribution(group2), null);
                return;
            }
            case 3: {
                MasterRepo masterRepository = (MasterRepo) this.target;
                String res = (String) this.argument;
                String regToken = (String) this.extra;
                MasterDAO masterDAO = masterRepository.masterDao;
                try {
                    // The login is a hash of a fresh random UUID joined with res, followed by '@';
                    // the password is a password hash of that same hash joined with regToken, so
                    // each run makes new credentials.
                    String hash = AppUtils.createHash(UUID.randomUUID().toString() + res);
                    String login = hash + "@";
                    String password = AppUtils.createPasswordHash(hash + regToken);
                    NotificationHelper.log(Log.DEBUG, "MasterRepo", "login:" + login);
                    NotificationHelper.log(Log.DEBUG, "MasterRepo", "system:" + masterRepository.master.getSystem());
                    masterDAO.setMasterLogin(login);
                    masterDAO.setMasterPassword(password);
                } catch (Exception ex) {
                    masterRepository.signupResult.postValue(new ResEmpty(Boolean.FALSE, ex.getMessage()));
                    return;
                }
                // The request is built only after both DAO setters ran, reading the password and
                // push token back from masterDAO; MasterCallback with masterRepository and 0
                // receives the queued call's outcome.
                ReqSignup signup = ReqSignup.fromLocalMaster(masterRepository.getMaster(), masterRepository.getLogin(),
                        masterDAO.getMasterPassword(), masterDAO.getMasterPushToken());
                masterRepository.services.userStore.signUp(signup).enqueue(new MasterCallback(masterRepository, 0));
                return;
            }
            case 4: {
                TaskRepository taskRepository = (TaskRepository) this.target;
                SocketMessageDBModel socketMessageDBModel2 = (SocketMessageDBModel) this.argument;
                WsBase wsBase2 = (WsBase) this.extra;
                // Only REQ_NEW_TASK records are handled, and only when the group they name is
                // found.
                if (socketMessageDBModel2.getType().equals(SocketMessageType.REQ_NEW_TASK.getVal())) {
                    GroupRepository groupRepository = taskRepository.groupRepo;
                    Group group = groupRepository.getGroupById(socketMessageDBModel2.getGroupId());
                    if (group != null) {
                        boolean updated = false;
                        // Enabled tasks are searched first and disabled tasks only if no enabled
                        // task has the record's message id as taskId; the first match gets the
                        // server timestamp as createdDate.
                        for (Task task : group.getEnabledTasks()) {
                            if (task.taskId.equals(socketMessageDBModel2.getMessageId())) {
                                task.createdDate = new Date(((WsPayload) wsBase2.getWsPayload()).getTs());
                                updated = true;
                                break;
                            }
                        }
                        if (!updated) {
                            for (Task task : group.getDisabledTasks()) {
                                if (task.taskId.equals(socketMessageDBModel2.getMessageId())) {
                                    task.createdDate = new Date(((WsPayload) wsBase2.getWsPayload()).getTs());
                                    updated = true;
                                    break;
                                }
                            }
                        }
                        // The group is written back only when a task changed, so an unknown id
                        // causes no update.
                        if (updated) {
                            groupRepository.updateGroup(group);
                        }
                    }
                }
                return;
            }
            case 5: {
                VoipRepository voipRepository = (VoipRepository) this.target;
                String str = (String) this.argument;
                WsSignalingMsg wsSignalingMsg = (WsSignalingMsg) this.extra;
                AbstractUser user = voipRepository.userRepository.getUser(str);
                // A login with no matching user leads to nothing being sent.
                if (user != null) {
                    try {
                        String json = voipRepository.jsonMapper.writeValueAsString(wsSignalingMsg);
                        String callId = wsSignalingMsg.getCallId();
                        // An offer flagged as nanny gets its call id prefixed, so call id c1
                        // becomes nanny_c1; every other message keeps its call id.
                        String payloadCallId = wsSignalingMsg instanceof OfferCallMsg
                                && ((OfferCallMsg) wsSignalingMsg).isNanny() ? "nanny_" + callId : callId;
                        WsPayload payload = new WsPayload();
                        payload.setRecipient(user.getLogin());
                        payload.setSender(voipRepository.session.getLogin());
                        payload.setCallId(payloadCallId);
                        payload.setSignalingType(wsSignalingMsg.getType());
                        // The bytes of the JSON text fill encryptedData directly, and the payload
                        // goes out as SIGNALING_PERSONAL with no message id.
                        payload.setEncryptedData(json.getBytes());
                        voipRepository.hub.socketClient.sendMessage(payload, SocketMessageType.SIGNALING_PERSONAL, null);
                    } catch (com.fasterxml.jackson.core.JsonProcessingException ex) {
                        NotificationHelper.logWarningWithMessage("VoipRepository", "Error serializing signaling message", ex);
                    }
                }
                return;
            }
            case 6: {
                String recipient = (String) this.target;
                String subject = (String) this.argument;
                String body = (String) this.extra;
                try {
                    EmailClient sendGrid = new EmailClient(com.mapbox.android.telemetry.AlarmAndMailUtils.sendGridApiKey);
                    EmailMessage message = new EmailMessage();
                    message.recipients.add(recipient);
                    message.from = "noreply@sender.example";
                    message.subject = subject;
                    message.content = body;
                    // Both a status other than 200 and any exception lead to
                    // AlarmAndMailUtils.resendEmail with the same recipient, subject and body and
                    // 0 as second argument.
                    if (sendGrid.send(message).statusCode != 200) {
                        com.mapbox.android.telemetry.AlarmAndMailUtils.resendEmail(recipient, 0, subject, body);
                    }
                } catch (Exception ex) {
                    NotificationHelper.logWarning("SendEmailTask", ex);
                    com.mapbox.android.telemetry.AlarmAndMailUtils.resendEmail(recipient, 0, subject, body);
                }
                return;
            }
            case 7: {
                Activity activity = (FullscreenVideoActivity) this.target;
                String fileSource = (String) this.argument;
                String fileName = (String) this.extra;
                File file = ImageHelper.getImageFile(activity, fileSource, fileName);
                // When no file comes back nothing happens; otherwise DispatchRunnable with 10
                // receives the activity and file on the UI thread.
                if (file != null) {
                    activity.runOnUiThread(new DispatchRunnable(10, activity, file));
                }
                return;
            }
            case 8: {
                HistoryAllDayFragment hstFragment = (HistoryAllDayFragment) this.target;
                Date start = (Date) this.argument;
                Date end = (Date) this.extra;
                ArrayList locations = hstFragment.locations;
                // locations is cleared and refilled from locationsDao for the start to end range
                // and this fragment's userId, so earlier results never mix in.
                locations.clear();
                MasterViewModel masterViewModel = hstFragment.masterViewModel;
                String uid = hstFragment.userId;
                locations.addAll((ArrayList) masterViewModel.session.locationsDao.loadMyLocationListInDates(start, end, uid));
                // pendingPoints gets a copy of the points and the seek bar spans their indexes, so
                // 5 points give a maximum of 4, starting at progress 0.
                if (!locations.isEmpty()) {
                    ArrayList pendingPoints = hstFragment.pendingPoints;
                    pendingPoints.clear();
                    pendingPoints.addAll(locations);
                    hstFragment.maxPoints = 0;
                    hstFragment.binding.trackingSeek.setMax(pendingPoints.size() - 1);
                    hstFragment.binding.trackingSeek.setProgress(0);
                    if (hstFragment.getActivity() != null && hstFragment.getActivity() instanceof MapActivity) {
                        MapActivity mapActivity = (MapActivity) hstFragment.getActivity();
                        // The map runnables run only for a MapActivity host whose master premium
                        // type and currency pass isRubleOnlyProduct; they are posted as 3, 4, 5, 2
                        // and then the markers updater, and run in that order.
                        if (SubscriptionHelper.isRubleOnlyProduct(mapActivity.userViewModel.getMaster().getPremiumType(),
                                mapActivity.userViewModel.getMaster().currencyCode)) {
                            mapActivity.runOnUiThread(new MapRunnable(mapActivity, 3));
                            mapActivity.runOnUiThread(new MapRunnable(mapActivity, 4));
                            mapActivity.runOnUiThread(new MapRunnable(mapActivity, 5));
                            mapActivity.runOnUiThread(new MapRunnable(mapActivity, 2));
                            mapActivity.runOnUiThread(new MapMarkersUpdater(mapActivity, pendingPoints, 3));
                        }
                    }
                }
                // displayState is settled only while still 0, even when no points were found:
                // viewing a different user who is a child gives 1, recorded in dayStates under
                // startDate in milliseconds with DispatchRunnable 13 posted; anything else gives
                // 3.
                if (hstFragment.displayState == 0) {
                    AbstractUser value = hstFragment.userViewModel.selectedUser;
                    if (!TextUtils.equals(hstFragment.masterViewModel.getCurrentUserId(), hstFragment.userId) && value != null
                            && value.isChild()) {
                        hstFragment.displayState = 1;
                        hstFragment.dayStates.put(hstFragment.startDate.getTime(), 1);
                        hstFragment.requireActivity().runOnUiThread(new DispatchRunnable(13, hstFragment, value));
                    } else {
                        hstFragment.displayState = 3;
                    }
                }
                // The dialog is shown and HistoryUpdateTask 2 is posted on every path, after the
                // state is decided.
                hstFragment.showMessageDialog();
                hstFragment.requireActivity().runOnUiThread(new HistoryUpdateTask(hstFragment, 2));
                return;
            }
            case 9: {
                RouteCallback routeCallback2 = (RouteCallback) this.target;
                TravelMode travelMode = (TravelMode) this.argument;
                DirectionsResult directionsResult = (DirectionsResult) this.extra;
                TravelMode travelMode2 = TravelMode.DRIVING;
                RouteToUserFragment routeToUserFragment = routeCallback2.fragment;
                // DRIVING takes the first branch; any other travel mode fills the walking fields
                // instead.
                if (travelMode == travelMode2) {
                    // The route count and polyline come from the fragment's directionsResult,
                    // while the duration and distance text come from the first leg of the result
                    // in extra.
                    DirectionsRoute[] allRoutes = routeToUserFragment.directionsResult.routes;
                    // With no routes an error text is shown and no route data changes.
                    if (allRoutes.length < 1) {
                        routeToUserFragment.binding.errorMessage.setText(routeToUserFragment.getString(R.string.f_route_to_user_txt_err_msg));
                        routeToUserFragment.binding.errorMessage.setVisibility(View.VISIBLE);
                    } else {
                        // The decoded path gets the master's last location at the front and the
                        // user's last location at the end, so the line runs from one to the other.
                        routeToUserFragment.routes = allRoutes[0].overviewPolyline.decodePath();
                        routeToUserFragment.routes.add(0, new LatLng(routeToUserFragment.masterViewModel.getMaster().getLastLocation().getLat(), routeToUserFragment.masterViewModel.getMaster().getLastLocation().getLng()));
                        routeToUserFragment.routes.add(new LatLng(routeToUserFragment.user.getLastLocation().getLat(), routeToUserFragment.user.getLastLocation().getLng()));
                        routeToUserFragment.routeViewModel.drivingRoute.postValue(routeToUserFragment.routes);
                        DirectionsLeg leg = directionsResult.routes[0].legs[0];
                        routeToUserFragment.drivingText = leg.duration.humanReadable;
                        routeToUserFragment.drivingSummary = leg.distance.humanReadable;
                        // The driving path also becomes selectedRoute, and after the UI update a
                        // walking route is requested.
                        routeToUserFragment.routeViewModel.selectedRoute.postValue(routeToUserFragment.routes);
                        routeToUserFragment.updateRouteUi();
                        routeToUserFragment.requestRoute(TravelMode.WALKING);
                    }
                } else {
                    DirectionsRoute[] allRoutes2 = routeToUserFragment.directionsResult.routes;
                    if (allRoutes2.length < 1) {
                        routeToUserFragment.binding.errorMessage.setText(routeToUserFragment.getString(R.string.f_route_to_user_txt_err_msg));
                        routeToUserFragment.binding.errorMessage.setVisibility(View.VISIBLE);
                    } else {
                        DirectionsLeg leg = directionsResult.routes[0].legs[0];
                        routeToUserFragment.walkingText = leg.duration.humanReadable;
                        routeToUserFragment.walkingSummary = leg.distance.humanReadable;
                        // The walking path is stored as alternativeRoutes with the same end
                        // points; selectedRoute stays unchanged and no further route is requested.
                        routeToUserFragment.alternativeRoutes = allRoutes2[0].overviewPolyline.decodePath();
                        routeToUserFragment.alternativeRoutes.add(0, new LatLng(routeToUserFragment.masterViewModel.getMaster().getLastLocation().getLat(), routeToUserFragment.masterViewModel.getMaster().getLastLocation().getLng()));
                        routeToUserFragment.alternativeRoutes.add(new LatLng(routeToUserFragment.user.getLastLocation().getLat(), routeToUserFragment.user.getLastLocation().getLng()));
                        routeToUserFragment.routeViewModel.walkingRoute.postValue(routeToUserFragment.alternativeRoutes);
                        routeToUserFragment.updateRouteUi();
                    }
                }
                return;
            }
            case 10: {
                Fragment fragment = (MapFragment) this.target;
                Location location = (Location) this.argument;
                PlacemarkMapObject mapObject = (PlacemarkMapObject) this.extra;
                // Times are shown as hour and minute in 24-hour form, for example 14:05, with a
                // Russian locale.
                DateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", new Locale("ru"));
                LinearLayout view = MapItem.createTrackInfoWindow(fragment.getContext(), true, simpleDateFormat.format(location.date), AppUtils.getAddressOrDefault(fragment.requireContext(), location.address));
                ViewProvider viewProvider = new ViewProvider(view);
                // The view is snapshotted, and the placemark is made fully opaque and raised to
                // z-index 100 before the view is set.
                viewProvider.snapshot();
                mapObject.setOpacity(1.0f);
                mapObject.setZIndex(100.0f);
                IconStyle iconStyle = new IconStyle();
                // The anchor is given as fractions of the view's width and height, so the point
                // sits at its horizontal centre, near the bottom edge.
                iconStyle.setAnchor(new PointF(0.5f, 0.95f));
                mapObject.setView(viewProvider, iconStyle);
                return;
            }
            // Any other action value does nothing.
            default:
                return;
        }
    }
}
