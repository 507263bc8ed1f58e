/*
 * Dialog that shows four switches for filtering chat messages by type, preset from the
 * selectedTypes list before it opens. onCreateView inflates the layout and, when selectedTypes is
 * null, dismisses itself at once. Otherwise it unchecks each switch whose group of MessageType
 * values has at least one member in the list. It then wires ChatFilterClickListener instances with
 * codes 0 to 3 to the apply button, label, close image and switches, and tints the apply button
 * and the switch tracks with the main scheme color.
 */
package ai.myfamily.android.view.fragments.dialogs;

import ai.myfamily.android.R;
import ai.myfamily.android.core.utils.Utils;
import ai.myfamily.android.databinding.DialogChatFilterLayoutBinding;
import ai.myfamily.android.view.activities.chat.ChatFilterCallback;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import net.ixvilix.android.core.db.MessageType;
import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public class ChatFilterDialog extends DialogFragment {
    public DialogChatFilterLayoutBinding binding;
    public ChatFilterCallback filterListener;
    /**
     * Raw list of MessageType values; it must be set before the view is created, because a null
     * list makes the dialog dismiss itself.
     */
    public List selectedTypes;

    public ChatFilterDialog() {
    }

    public ChatFilterDialog(int i) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme, so only the title area is dropped.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_chat_filter_layout, container, false, null);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        // With no selected types, the dialog is dismissed and the bare view is returned with no
        // listeners or tinting.
        if (selectedTypes == null) {
            dismiss();
            return binding.getRoot();
        }
        // Any one type from a group unchecks that group's switch; for example, a list holding only
        // TYPE_PLACE_LEFT unchecks notifySwitch and leaves the other three as the layout set them.
        List types = selectedTypes;
        binding.applyButton.setOnClickListener(new ChatFilterClickListener(this, 0));
        if (types.contains(MessageType.TYPE_HIGH_SPEED) || types.contains(MessageType.TYPE_VERY_HIGH_SPEED) || types.contains(MessageType.TYPE_CRASH)){
            binding.audioSwitch.setChecked(false);
        }
        if (types.contains(MessageType.TYPE_NEW_MEMBER) || types.contains(MessageType.TYPE_EXIT_MEMBER) || types.contains(MessageType.TYPE_NEW_TASK) || types.contains(MessageType.TYPE_REOPEN_TASK) || types.contains(MessageType.TYPE_COMPLETE_TASK) || types.contains(MessageType.TYPE_REMOVE_TASK)){
            binding.enableSwitch.setChecked(false);
        }
        if (types.contains(MessageType.TYPE_PLACE_ARRIVE) || types.contains(MessageType.TYPE_PLACE_LEFT)) {
            binding.notifySwitch.setChecked(false);
        }
        if (types.contains(MessageType.TYPE_MSG)) {
            binding.videoSwitch.setChecked(false);
        }
        binding.labelText.setOnClickListener(new ChatFilterClickListener(this, 1));
        binding.closeImage.setOnClickListener(new ChatFilterClickListener(this, 2));
        binding.applyButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getMainColor(getContext())));
        // One listener with code 3 is shared by all four switches.
        ChatFilterClickListener tintSwitchTrackClickListener = new ChatFilterClickListener(this, 3);
        binding.enableSwitch.setOnClickListener(tintSwitchTrackClickListener);
        binding.audioSwitch.setOnClickListener(tintSwitchTrackClickListener);
        binding.videoSwitch.setOnClickListener(tintSwitchTrackClickListener);
        binding.notifySwitch.setOnClickListener(tintSwitchTrackClickListener);
        Utils.tintSwitchTrack(binding.enableSwitch, getContext());
        Utils.tintSwitchTrack(binding.audioSwitch, getContext());
        Utils.tintSwitchTrack(binding.videoSwitch, getContext());
        Utils.tintSwitchTrack(binding.notifySwitch, getContext());
        return binding.getRoot();
    }
}
