/*
 * Turns clicks in the chat filter dialog into actions, with the constructor's type picking the
 * branch: 0 saves the switch states as a list of hidden message types, 1 and 2 close without
 * saving, and any other value restyles the clicked switch. Saving writes the list to the master
 * object of the chat activity's user view model, persists it, reloads messages and the group
 * header, then dismisses.
 */
package app.ui.dialog;

import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;

import app.ui.listeners.ChatListener;
import model.MessageType;
import app.util2.AppUtils;

public final class ChatFilterClickListener implements View.OnClickListener {
    public final ChatFilterDialog dialog;
    /**
     * Fixed at construction; ChatFilterDialog passes 0 for OK, 1 for cancel, 2 for close and 3 for
     * every switch.
     */
    public final int type;

    public ChatFilterClickListener(ChatFilterDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                int i = ChatFilterDialog.DEFAULT_STATE;
                // Each unchecked switch adds its whole group, so the list names only types to
                // hide; with every switch checked it stays empty and nothing is filtered. For
                // example, only the places switch off gives [TYPE_PLACE_ARRIVE, TYPE_PLACE_LEFT].
                ArrayList<MessageType> hiddenTypes = new ArrayList<>();
                if(!dialog.binding.driveSwitch.isChecked()) {
                    hiddenTypes.add(MessageType.TYPE_HIGH_SPEED);
                    hiddenTypes.add(MessageType.TYPE_VERY_HIGH_SPEED);
                    hiddenTypes.add(MessageType.TYPE_CRASH);
                }
                if(!dialog.binding.actionsSwitch.isChecked()) {
                    hiddenTypes.add(MessageType.TYPE_NEW_MEMBER);
                    hiddenTypes.add(MessageType.TYPE_EXIT_MEMBER);
                    hiddenTypes.add(MessageType.TYPE_NEW_TASK);
                    hiddenTypes.add(MessageType.TYPE_REOPEN_TASK);
                    hiddenTypes.add(MessageType.TYPE_COMPLETE_TASK);
                    hiddenTypes.add(MessageType.TYPE_REMOVE_TASK);
                    hiddenTypes.add(MessageType.TYPE_MISSED_CALL);
                }
                if(!dialog.binding.placesSwitch.isChecked()) {
                    hiddenTypes.add(MessageType.TYPE_PLACE_ARRIVE);
                    hiddenTypes.add(MessageType.TYPE_PLACE_LEFT);
                }
                if(!dialog.binding.messagesSwitch.isChecked()) {
                    hiddenTypes.add(MessageType.TYPE_MSG);
                }

                ChatListener listener = dialog.chatHolder;
                ChatActivity activity = listener.activity;
                // Order matters: the hidden list is stored before the messages are reloaded, and
                // the header is refreshed after them.
                activity.userViewModel.getMaster().setNotShowMessageTypes(hiddenTypes);
                activity.userViewModel.persistMaster();
                activity.loadMessages();
                activity.updateGroupHeader();
                dialog.dismiss();
                break;
            }
            // Cancel and close both dismiss without touching the stored filter, so switch changes
            // made in the dialog are dropped.
            case 1: {
                int i = ChatFilterDialog.DEFAULT_STATE;
                dialog.dismiss();
                break;
            }
            case 2: {
                int i = ChatFilterDialog.DEFAULT_STATE;
                dialog.dismiss();
                break;
            }
            // The cast expects only switches to carry this listener; any other view type would
            // throw ClassCastException here.
            default: {
                int i = ChatFilterDialog.DEFAULT_STATE;
                AppUtils.applyTrack((SwitchCompat) view, dialog.getContext());
                break;
            }
        }
    }
}
