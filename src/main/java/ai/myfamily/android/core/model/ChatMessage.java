/*
 * Chat message model that holds both user-written messages and generated entries such as invites,
 * missed calls, member joins and exits, panic alerts, place arrivals, task events and speed
 * reports. An instance is filled by a constructor, by copying a websocket message through
 * fromWsChatMsg, or by a static factory that starts from getInfoChatMessage and then sets a
 * messageType and extra fields. Screen state (selection, file load progress, delivered and read
 * lists, tmpUser) lives on the same object. Lombok generates the other accessors, equals, hashCode
 * and toString; the hand-written getUser and getMimeType replace the generated getters.
 */
package ai.myfamily.android.core.model;

import ai.myfamily.android.core.network.ws.model.WsChatMsg;

import app.calendar.IconResources;

import app.chat.MessageItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;

import model.LoadState;
import model.MessageStatus;
import model.MessageType;
import model.UnitSystem;

@Data
@NoArgsConstructor
public class ChatMessage implements MessageItem {

    /**
     * Fixed messageId given to the invite placeholder built by getInviteChatMessage, in place of
     * the random UUID.
     */
    public static final String INVITE_MESSAGE_ID = "INVITE_MESSAGE_ID";

    public long id;
    /**
     * Each new instance gets a random UUID, upper-cased with a fixed English locale so the result
     * does not depend on the device locale; fromWsChatMsg and getInviteChatMessage overwrite it.
     */
    public String messageId = UUID.randomUUID().toString().toUpperCase(new Locale("en"));
    public String groupId;
    public String text;
    public Date createdAt;
    public String userId;
    public String fileId;
    public String mimeType;
    public String fileName;
    public String parentMessageId;
    /**
     * Returns tmpUser when set; otherwise it builds a new User with four empty strings on every
     * call, so callers never get null.
     */
    @Override
    public AbstractUser getUser(){
        return (tmpUser!=null)?tmpUser:new User("","","","");
    }
    /**
     * Both default to -1, but fromWsChatMsg turns a missing wire value into 0, so -1 means the
     * field was never filled from a websocket message.
     */
    public int iconId = -1;
    public int taskColorId = -1;
    public String taskText;
    public String placeId;
    public String placeName;
    public double latitude;
    public double longitude;
    public float accuracy;
    public int metricSpeed;
    public String privateKey;
    public UnitSystem unit;
    public boolean isSelf;
    public MessageType messageType;
    public boolean isVisible = false;
    public MessageStatus messageStatus = MessageStatus.STATUS_CREATED;
    /**
     * Start empty rather than null, so callers can add member ids without a null check.
     */
    public List<String> deliveredMembers = new ArrayList<>();
    public List<String> readMembers = new ArrayList<>();
    /**
     * Set only by getInviteChatMessage; null on every other message.
     */
    public OnInviteClickListener listener;
    /**
     * fromWsChatMsg sets only parentMessageId; nothing here resolves that id into this object.
     */
    public ChatMessage parentMessage;
    public boolean isSelected = false;
    public LoadState fileState = LoadState.NOT_LOADED;
    public int progress = 0;
    public AbstractUser tmpUser;
    public interface OnInviteClickListener{
        void OnInviteClick();
    }

    /**
     * Delegates with the current time as createdAt.
     */
    public ChatMessage(String userId, String text, String groupId) {
        this(userId,text, groupId,new Date());
    }

    public ChatMessage(String userId, String text, String groupId, Date createdAt) {
        this.text = text;
        this.userId = userId;
        this.groupId = groupId;
        this.createdAt = createdAt;
        // Only the constructors set TYPE_MSG; the no-arg constructor leaves messageType null.
        this.messageType = MessageType.TYPE_MSG;
    }

    public String getMimeType(){
        return (mimeType!=null)?mimeType:"image/*";
    }

    // Stores a copy of the given user under this message's author id
    public void setTmpUser(AbstractUser user){
        // A null user leaves any earlier tmpUser in place.
        if (user == null) {
            return;
        }
        // The copy takes this message's userId rather than the given user's, so userId must be set
        // first; a later change to userId does not reach tmpUser.
        tmpUser = new User(userId, user.name, user.avatarUrl, user.privateKey);
    }

    @Override
    public boolean isSystemMessage() {
        // Anything but TYPE_MSG counts as a system message, including a null messageType, as on an
        // object from the no-arg constructor that was never given a type.
        return getMessageType() != MessageType.TYPE_MSG;
    }

    /**
     * Overwrites the wire fields on this instance and returns it for chaining, leaving local state
     * such as isSelf, messageStatus, the member lists and tmpUser untouched. Each boxed number
     * that is null becomes zero; for example a null latitude gives 0.0.
     */
    public ChatMessage fromWsChatMsg(WsChatMsg wsChatMsg){

        this.messageId = wsChatMsg.messageId;
        this.groupId = wsChatMsg.groupId;
        text = wsChatMsg.text;
        createdAt = wsChatMsg.createdAt;
        userId = wsChatMsg.userId;
        this.fileId = wsChatMsg.fileId;
        this.mimeType = wsChatMsg.mimeType;
        this.fileName = wsChatMsg.fileName;
        iconId = (wsChatMsg.iconId!=null)?wsChatMsg.iconId:0;
        taskColorId = (wsChatMsg.taskColorId!=null)?wsChatMsg.taskColorId:0;
        taskText = wsChatMsg.taskText;
        placeId = wsChatMsg.placeId;
        placeName = wsChatMsg.placeName;
        latitude = (wsChatMsg.latitude!=null)?wsChatMsg.latitude:0;
        longitude = (wsChatMsg.longitude!=null)?wsChatMsg.longitude:0;
        accuracy = ((wsChatMsg.accuracy!=null)?wsChatMsg.accuracy:0);
        metricSpeed = (wsChatMsg.metricSpeed!=null)?wsChatMsg.metricSpeed:0;
        messageType = wsChatMsg.messageType;
        this.privateKey = wsChatMsg.privateKey;
        this.parentMessageId = wsChatMsg.parentMessageId;
        if (mimeType==null || mimeType.isEmpty() ) {
            mimeType = "image/*";
        }
        return this;
    }

    public static ChatMessage getInviteChatMessage(OnInviteClickListener listener){
        // The no-arg constructor keeps the defaults: random id (replaced next), STATUS_CREATED,
        // empty member lists.
        ChatMessage inviteMessage = new ChatMessage();
        inviteMessage.messageId = INVITE_MESSAGE_ID;
        inviteMessage.listener = listener;
        inviteMessage.userId = "";
        inviteMessage.createdAt = new Date();
        inviteMessage.messageType = MessageType.TYPE_DIV_INVITE;
        return inviteMessage;
    }

    /**
     * Shared base for the info factories: empty text, current time, and no messageType, which each
     * caller sets afterwards.
     */
    public static ChatMessage getInfoChatMessage(int iconId, String userId, String groupId){
        ChatMessage infoChatMessage = new ChatMessage();
        infoChatMessage.iconId = iconId;
        infoChatMessage.text = "";
        infoChatMessage.groupId = groupId;
        infoChatMessage.createdAt = new Date();
        infoChatMessage.userId = userId;
        return infoChatMessage;
    }

    public static ChatMessage getInfoChatMessageMissedCall(AbstractUser user, String groupId, long callTime ){
        // The user's login becomes the message's userId.
        ChatMessage infoChatMessage = ChatMessage.getInfoChatMessage(IconResources.missedCallIcon,user.login,groupId);
        infoChatMessage.messageType = MessageType.TYPE_MISSED_CALL;
        // Replaces the creation time with the call time, read as milliseconds since the epoch.
        infoChatMessage.createdAt  = new Date(callTime);
        return infoChatMessage;
    }
    public static ChatMessage getInfoChatMessageNewMember(AbstractUser newUser, String groupId ){
        ChatMessage infoChatMessage = ChatMessage.getInfoChatMessage(IconResources.newMemberIcon,newUser.login,groupId);
        infoChatMessage.messageType = MessageType.TYPE_NEW_MEMBER;
        return infoChatMessage;
    }

    public static ChatMessage getInfoChatMessageExitMember(AbstractUser exitUser, String groupId ){
        ChatMessage infoChatMessage = ChatMessage.getInfoChatMessage(IconResources.exitMemberIcon,exitUser.login,groupId);
        infoChatMessage.messageType = MessageType.TYPE_EXIT_MEMBER;
        return infoChatMessage;
    }

    public static ChatMessage getInfoChatMessagePanicSignal(Master panicMember, String login, String groupId ){
        // The login argument, not panicMember, supplies the userId.
        ChatMessage infoChatMessage = ChatMessage.getInfoChatMessage(IconResources.panicIcon,login,groupId);
        // Coordinates and accuracy are copied only when a last location exists; otherwise they
        // stay at 0.
        if (panicMember.getLastLocation()!=null){
            infoChatMessage.latitude = panicMember.getLastLocation().getLat();
            infoChatMessage.longitude = panicMember.getLastLocation().getLng();
            infoChatMessage.accuracy = panicMember.getLastLocation().getAccuracy();
        }
        infoChatMessage.messageType = MessageType.TYPE_PANIC;
        return infoChatMessage;
    }

    public static ChatMessage getInfoChatMessageResPanicSignal(AbstractUser panicMember, String groupId){
        ChatMessage infoChatMessage = ChatMessage.getInfoChatMessage(IconResources.panicIcon,panicMember.login,groupId);
        infoChatMessage.messageType = MessageType.TYPE_RES_PANIC;
        return infoChatMessage;
    }

    // isArrive selects between the arrive and the left message
    public static ChatMessage getInfoChatMessageArrive(String userId, String groupId, String placeId, boolean isArrive ){
        ChatMessage infoChatMessage = ChatMessage.getInfoChatMessage(isArrive ? IconResources.arriveIcon : IconResources.leaveIcon,userId,groupId);
        infoChatMessage.placeId = placeId;
        infoChatMessage.messageType = isArrive ? MessageType.TYPE_PLACE_ARRIVE : MessageType.TYPE_PLACE_LEFT;
        return infoChatMessage;
    }

    public static ChatMessage getInfoChatMessageNewTask(Task newTask, String userId){
        // Group id, color and text all come from the task; only the author id is passed
        // separately.
        ChatMessage infoChatMessage = ChatMessage.getInfoChatMessage(IconResources.newTaskIcon,userId, newTask.groupId);
        infoChatMessage.taskColorId =newTask.color;
        infoChatMessage.taskText = newTask.text;
        infoChatMessage.messageType = MessageType.TYPE_NEW_TASK;
        return infoChatMessage;
    }

    public static ChatMessage getInfoChatMessageCompleteTask(Task completeTask, String userId){
        ChatMessage infoChatMessage = ChatMessage.getInfoChatMessage(IconResources.taskCompleteIcon,userId, completeTask.groupId);
        infoChatMessage.taskColorId =completeTask.color;
        infoChatMessage.taskText = completeTask.text;
        infoChatMessage.messageType = MessageType.TYPE_COMPLETE_TASK;
        return infoChatMessage;
    }

    public static ChatMessage getInfoChatMessageNotificationTask(Task task, String userId){
        // Uses the same icon as a completed task; only messageType TYPE_TASK_NOTIFICATION tells
        // the two apart.
        ChatMessage infoChatMessage = ChatMessage.getInfoChatMessage(IconResources.taskCompleteIcon,userId, task.groupId);
        infoChatMessage.taskColorId =task.color;
        infoChatMessage.taskText = task.text;
        infoChatMessage.messageType = MessageType.TYPE_TASK_NOTIFICATION;
        return infoChatMessage;
    }

    public static ChatMessage getInfoChatMessageReopenTask(Task newTask, String userId){
        ChatMessage infoChatMessage = ChatMessage.getInfoChatMessage(IconResources.taskReopenIcon,userId, newTask.groupId);
        infoChatMessage.taskColorId =newTask.color;
        infoChatMessage.taskText = newTask.text;
        infoChatMessage.messageType = MessageType.TYPE_REOPEN_TASK;
        return infoChatMessage;
    }

    public static ChatMessage getInfoChatMessageTaskRemoved(Task oldTask, String userId){
        ChatMessage infoChatMessage = ChatMessage.getInfoChatMessage(IconResources.removeTaskIcon,userId, oldTask.groupId);
        infoChatMessage.taskColorId =oldTask.color;
        infoChatMessage.taskText = oldTask.text;
        infoChatMessage.messageType = MessageType.TYPE_REMOVE_TASK;
        return infoChatMessage;
    }

    public static ChatMessage getInfoChatMessageSpeed(String userId, String groupId, double latitude, double longitude, float accuracy, int metricSpeed, MessageType messageType) {
        HashMap icons = IconResources.icons;
        // Icon id is 0, and the messageType comes from the caller, so one factory serves every
        // speed-related type.
        ChatMessage infoChatMessage = ChatMessage.getInfoChatMessage(0,userId, groupId);
        infoChatMessage.messageType = messageType;
        infoChatMessage.latitude = latitude;
        infoChatMessage.longitude = longitude;
        infoChatMessage.accuracy = accuracy;
        infoChatMessage.metricSpeed = metricSpeed;
        return infoChatMessage;
    }
}
