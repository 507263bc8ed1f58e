package app.ui.listeners;

import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;
import ai.myfamily.android.view.activities.voip.VoIpActivity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.common.PermissionHelper;
import app.group.ui.InviteFragment;
import app.ui.dialog.ChatFilterDialog;

import java.util.List;

/**
 * The chat screen's buttons; kind is the button: 0 back, 1 members, 2 group call, 3 tasks, 4
 * places, 5 map, 6 share into the chosen group, 7 add a member, 8 resync the group, 9 message
 * filter, 10 drop the attachment, 11 scroll to the newest message, 12 close the attach menu, 13
 * gallery, 14 camera, 15 any file, 16 close the reply, 17 end selection, 18 reply to, 19 save and
 * 20 share the selected message.
 */
public final class ChatClickListener implements View.OnClickListener {

    private final ChatActivity activity;
    private final int kind;

    public ChatClickListener(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                activity.startActivity(new Intent(activity, MembersActivity.class));
                break;
            case 2: {
                if (!PermissionHelper.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                    PermissionHelper.requestPermissions(activity, PermissionHelper.MICROPHONE_PERMISSIONS, 11);
                    break;
                }
                Intent intent = new Intent(activity, VoIpActivity.class);
                intent.putExtra("INTENT_VOIP_IS_PERSONAL_CALL", false);
                intent.putExtra("INTENT_VOIP_IS_AUTO_START", true);
                activity.startActivity(intent);
                break;
            }
            case 3:
                activity.startActivity(new Intent(activity, TasksActivity.class));
                break;
            case 4:
            case 5:
                activity.startActivity(new Intent(activity, MapActivity.class));
                break;
            case 6: {
                // The group picked in the share panel becomes the chat's group; the shared text
                // goes into the input and a shared file becomes the attachment.
                if (activity.sharedText == null || activity.sharedText.isEmpty()) break;
                activity.binding3.sharePanel.setVisibility(View.GONE);
                activity.groupViewModel.selectGroup(activity.sharedText);
                Intent intent = activity.getIntent();
                String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (text != null) activity.inputPanel.getInputEditText().setText(text);
                Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (stream != null) activity.handleSelectedFile(stream);
                activity.setIntent(new Intent(activity, ChatActivity.class));
                break;
            }
            case 7:
                activity.showFragment(InviteFragment.class);
                break;
            case 8:
                if (activity.group == null) break;
                activity.binding3.syncButton.setVisibility(View.GONE);
                activity.binding3.syncProgress.setVisibility(View.VISIBLE);
                activity.groupViewModel.groupRepository.refreshGroup(activity.group);
                break;
            case 9:
                new ChatFilterDialog(new ChatListener(activity), activity.userViewModel.getMaster().getNotShowMessageTypes())
                        .show(activity.getSupportFragmentManager(), "");
                break;
            case 10:
                activity.clearAttachment(true);
                break;
            case 11:
                activity.messagesList.smoothScrollToPosition(0);
                break;
            case 12:
                activity.binding3.attachMenu.setVisibility(View.GONE);
                break;
            case 13:
            case 15:
                activity.binding3.attachMenu.setVisibility(View.GONE);
                activity.pendingAction = kind == 13 ? 1 : ChatActivity.DEFAULT_INDEX;
                if (PermissionHelper.hasStoragePermission(activity)) {
                    activity.pickFile();
                } else {
                    PermissionHelper.requestMediaPermissions(activity, kind == 13);
                }
                break;
            case 14:
                activity.binding3.attachMenu.setVisibility(View.GONE);
                activity.pendingAction = 4;
                if (PermissionHelper.hasPermission(activity, Manifest.permission.CAMERA)) {
                    activity.pickFile();
                } else {
                    PermissionHelper.requestPermissions(activity, PermissionHelper.CAMERA_PERMISSIONS, 5);
                }
                break;
            case 16:
                activity.replyMessage = null;
                activity.binding3.footerContainer.setVisibility(View.GONE);
                break;
            case 17:
                activity.clearSelectedMessages();
                break;
            default: {
                List<ChatMessage> selected = activity.messagesAdapter.getSelectedMessages();
                if (selected.isEmpty()) break;
                ChatMessage message = selected.get(0);
                if (kind == 18) {
                    activity.showReply(message);
                } else if (kind == 19) {
                    activity.handleFileClick(message);
                } else if (message.getFileId() != null && !message.getFileId().isEmpty()) {
                    activity.clearSelectedMessages();
                    new Thread(new ChatFileTask(activity, message, 1)).start();
                }
                break;
            }
        }
    }
}
