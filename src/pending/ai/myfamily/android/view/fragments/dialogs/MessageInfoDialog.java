/*
 * Message info dialog that sorts conversation members into read, delivered and pending groups for
 * one message and shows each group in its own list. onCreateView walks the members list three
 * times. Logins found in message.readMembers go to readMembers, then logins in
 * message.deliveredMembers go to deliveredMembers, and everyone left goes to pendingMembers;
 * currentUserLogin is skipped each time. Each group gets a UserRvAdapter in a vertical list, and a
 * group that ends up empty has its list and title hidden. The message, members and login fields
 * must be set before the view is created.
 */
package ai.myfamily.android.view.fragments.dialogs;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.OldUser;
import ai.myfamily.android.databinding.DialogMessageInfoLayoutBinding;
import ai.myfamily.android.view.adapters.UserRvAdapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoDialog extends DialogFragment {
    public DialogMessageInfoLayoutBinding binding;
    public ChatMessage message;
    public String conversationId;
    public String currentUserLogin;
    /**
     * List shared with the caller; onCreateView removes the read and delivered members from it.
     */
    public List<OldUser> members;
    public ArrayList<AbstractUser> readMembers;
    public ArrayList<AbstractUser> deliveredMembers;
    public ArrayList<AbstractUser> pendingMembers;
    public UserRvAdapter pendingAdapter;
    public UserRvAdapter deliveredAdapter;
    public UserRvAdapter readAdapter;

    /**
     * Starts the three group lists empty for onCreateView to fill.
     */
    public MessageInfoDialog() {
        readMembers = new ArrayList<>();
        deliveredMembers = new ArrayList<>();
        pendingMembers = new ArrayList<>();
    }

    public MessageInfoDialog(int i) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        q();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_message_info_layout, container, false, null);
        final Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        // Without a message nothing is sorted or bound, and the bare view is returned.
        if (message == null) {
            n(false, false);
            return binding.getRoot();
        }
        binding.emptyImage.setOnClickListener(new DialogButtonClickListener(1, this));
        // The read pass is skipped when the message has no read logins, which leaves members
        // whole.
        if (!message.readMembers.isEmpty()) {
            for (AbstractUser member : members) {
                if (!member.getLogin().equals(currentUserLogin) && message.readMembers.contains(member.getLogin())) {
                    readMembers.add(member);
                }
            }
            // Read members are removed first, so a login present in both the read and delivered
            // logins is listed only as read.
            members.removeAll(readMembers);
        }
        if (!message.deliveredMembers.isEmpty()) {
            for (AbstractUser member : members) {
                if (!member.getLogin().equals(currentUserLogin) && message.deliveredMembers.contains(member.getLogin())) {
                    deliveredMembers.add(member);
                }
            }
            members.removeAll(deliveredMembers);
        }
        // Example: members [me, A, B, C], read logins [A] and delivered logins [A, B] give read A,
        // delivered B and pending C; me is skipped each time and stays in members.
        for (AbstractUser member : members) {
            if (!member.getLogin().equals(currentUserLogin)) {
                pendingMembers.add(member);
            }
        }
        // Read members fill thirdList, delivered members fill firstList and pending members fill
        // secondList; the titles below follow the same pairing.
        readAdapter = new UserRvAdapter(readMembers, null, 0, false, conversationId, currentUserLogin);
        binding.thirdList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.thirdList.setAdapter(readAdapter);
        binding.thirdList.setNestedScrollingEnabled(false);
        deliveredAdapter = new UserRvAdapter(deliveredMembers, null, 0, false, conversationId, currentUserLogin);
        binding.firstList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.firstList.setAdapter(deliveredAdapter);
        binding.firstList.setNestedScrollingEnabled(false);
        pendingAdapter = new UserRvAdapter(pendingMembers, null, 0, false, conversationId, currentUserLogin);
        binding.secondList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.secondList.setAdapter(pendingAdapter);
        binding.secondList.setNestedScrollingEnabled(false);
        if (readMembers.isEmpty()) {
            binding.thirdList.setVisibility(View.GONE);
            binding.thirdTitle.setVisibility(View.GONE);
        }
        if (deliveredMembers.isEmpty()) {
            binding.firstList.setVisibility(View.GONE);
            binding.firstTitle.setVisibility(View.GONE);
        }
        if (pendingMembers.isEmpty()) {
            binding.secondList.setVisibility(View.GONE);
            binding.secondTitle.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }
}
