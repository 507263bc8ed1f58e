/*
 * Shows a dialog of four switches, for driving alerts, member and task actions, places and plain
 * messages, whose starting states come from a list of already hidden message types. onCreateView
 * unchecks a switch when any type of its group is in that list and wires every control to
 * ChatFilterClickListener, which on OK rebuilds the list from the switches and hands it to the
 * activity reached through chatHolder.
 */
package app.ui.dialog;

import ai.myfamily.android.R;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.binding.ChatFilterBaseBinding;
import app.ui.listeners.ChatListener;
import model.MessageType;
import app.calendar.ColorSchemeHelper;
import app.util2.AppUtils;

public class ChatFilterDialog extends DialogFragment {
    /**
     * Set to 0 in the static block at the end of the class; ChatFilterClickListener reads it into
     * a local in every branch.
     */
    public static final int DEFAULT_STATE;
    public ChatFilterBaseBinding binding;
    public ChatListener chatHolder;
    /**
     * Raw list of MessageType values to preselect as hidden; the two-argument constructor never
     * leaves it null.
     */
    public List filteredTypes;

    public ChatFilterDialog() {
    }

    public ChatFilterDialog(ChatListener chat, List list) {
        this.chatHolder = chat;
        this.filteredTypes = list;
        // A null list becomes empty, so every switch keeps its layout state and onCreateView still
        // wires the listeners instead of dismissing.
        if (list == null) {
            this.filteredTypes = new ArrayList<>();
        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (ChatFilterBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_chat_filter_layout, viewGroup, false);
        requireDialog().setCanceledOnTouchOutside(true);
        // Only the no-argument constructor leaves filteredTypes null. In that case no listeners
        // are wired, and the dialog is dismissed before the bare view is returned.
        if (this.filteredTypes == null) {
            dismiss();
            return this.binding.getRoot();
        }
        // Switches are only ever unchecked here, so a group with none of its types in the list
        // keeps the checked state from the layout.
        this.binding.okButton.setOnClickListener(new ChatFilterClickListener(this, 0));
        if(this.filteredTypes.contains(MessageType.TYPE_HIGH_SPEED) || this.filteredTypes.contains(MessageType.TYPE_VERY_HIGH_SPEED) || this.filteredTypes.contains(MessageType.TYPE_CRASH)) {
            this.binding.driveSwitch.setChecked(false);
        }
        if(this.filteredTypes.contains(MessageType.TYPE_NEW_MEMBER) || this.filteredTypes.contains(MessageType.TYPE_EXIT_MEMBER) || this.filteredTypes.contains(MessageType.TYPE_NEW_TASK) || this.filteredTypes.contains(MessageType.TYPE_REOPEN_TASK) || this.filteredTypes.contains(MessageType.TYPE_COMPLETE_TASK) || this.filteredTypes.contains(MessageType.TYPE_REMOVE_TASK)) {
            this.binding.actionsSwitch.setChecked(false);
        }
        if(this.filteredTypes.contains(MessageType.TYPE_PLACE_ARRIVE) || this.filteredTypes.contains(MessageType.TYPE_PLACE_LEFT)) {
            this.binding.placesSwitch.setChecked(false);
        }
        if(this.filteredTypes.contains(MessageType.TYPE_MSG)) {
            this.binding.messagesSwitch.setChecked(false);
        }
        this.binding.cancelText.setOnClickListener(new ChatFilterClickListener(this, 1));
        this.binding.closeImage.setOnClickListener(new ChatFilterClickListener(this, 2));
        this.binding.okButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this.getContext())));

        // One type-3 listener is shared by all four switches; it reaches the default branch of
        // ChatFilterClickListener and restyles whichever switch was clicked.
        ChatFilterClickListener listener = new ChatFilterClickListener(this, 3);
        binding.actionsSwitch.setOnClickListener(listener);
        binding.driveSwitch.setOnClickListener(listener);
        binding.messagesSwitch.setOnClickListener(listener);
        binding.placesSwitch.setOnClickListener(listener);

        // The track style is applied up front so it matches the preset checked states before any
        // click.
        AppUtils.applyTrack(binding.actionsSwitch, getContext());
        AppUtils.applyTrack(binding.driveSwitch, getContext());
        AppUtils.applyTrack(binding.messagesSwitch, getContext());
        AppUtils.applyTrack(binding.placesSwitch, getContext());
        return binding.getRoot();
    }

    static {
        DEFAULT_STATE = 0;
    }
}
