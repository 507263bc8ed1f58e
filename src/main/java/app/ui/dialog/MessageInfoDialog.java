/*
 * Shows who has read, received or not yet received a chat message. It splits the passed member
 * list into three lists, each shown in its own RecyclerView with a PlaceUserAdapter. The sort runs
 * in onCreateView in a fixed order: readers first, then delivered members, with each group removed
 * from members after it is collected. Whatever remains, apart from the current user, becomes
 * pending. Sections whose list is empty are hidden together with their titles.
 */
package app.ui.dialog;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.ChatMessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.PlaceUserAdapter;

import app.binding.ChatFilterBaseBinding2;
import app.ui.listeners.MultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoDialog extends DialogFragment {

  public static final int DEFAULT_VALUE = 0;

  public ChatFilterBaseBinding2 binding;
  public ChatMessage message;
  /**
   * The constructor stores the caller's list itself, so the removeAll calls in onCreateView change
   * that list too.
   */
  public List members;
  public String currentLogin, chatId;
  public PlaceUserAdapter ADAPTER_LIST_VALUE, deliveredAdapter, pendingAdapter;
  /**
   * These final lists back the three adapters and are filled only in onCreateView.
   */
  public final ArrayList<AbstractUser> readList = new ArrayList();
  public final ArrayList<AbstractUser> deliveredList = new ArrayList();
  public final ArrayList<AbstractUser> pendingList = new ArrayList();

  public MessageInfoDialog() {
  }

  public MessageInfoDialog(ChatMessage msg, ArrayList users, String login, String chatId) {
    this.message = msg;
    this.members = users;
    this.currentLogin = login;
    this.chatId = chatId;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Theme 0 keeps the default dialog theme; only the title is removed.
    setStyle(DialogFragment.STYLE_NO_TITLE, 0);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_message_info_layout, container, false);
    requireDialog().setCanceledOnTouchOutside(true);
    // Without a message, the close listener and the lists are never set up; the dialog is only
    // dismissed.
    if (null == message) {
      dismiss();
      return binding.getRoot();
    }
    binding.closeButton.setOnClickListener(new MultiClickListener(this, 4));
    // Members who read the message, then those it was delivered to, then the rest;
    // the current user is left out of every list.
    if (!this.message.getReadMembers().isEmpty()) {
      for (AbstractUser user : (List<AbstractUser>) members) {
        if (!user.getLogin().equals(currentLogin)) {
          if (this.message.getReadMembers().contains(user.getLogin())) {
            readList.add(user);
          }
        }
      }
      // Removing readers here means a member who both read and received the message appears only
      // under read.
      members.removeAll(readList);
    }
    // Example: members A, B and me, read {A}, delivered {A, B}. read becomes [A] and members
    // becomes [B, me]. delivered becomes [B] and members becomes [me]. pending stays empty because
    // the current user is skipped.
    if (!this.message.getDeliveredMembers().isEmpty()) {
      for (AbstractUser user : (List<AbstractUser>) members) {
        if (!user.getLogin().equals(currentLogin)) {
          if (this.message.getDeliveredMembers().contains(user.getLogin())) {
            deliveredList.add(user);
          }
        }
      }
      members.removeAll(deliveredList);
    }
    // Anyone left here, other than the current user, has neither read nor received the message.
    for (AbstractUser user : (List<AbstractUser>) members) {
      if (!user.getLogin().equals(currentLogin)) {
        pendingList.add(user);
      }
    }
    this.ADAPTER_LIST_VALUE =
        new PlaceUserAdapter(readList, null, 0, false, chatId, currentLogin);
    this.binding.readRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
    this.binding.readRecycler.setAdapter(this.ADAPTER_LIST_VALUE);
    // Nested scrolling is turned off on each list so the three lists scroll with their parent
    // rather than on their own.
    this.binding.readRecycler.setNestedScrollingEnabled(false);
    this.deliveredAdapter =
        new PlaceUserAdapter(deliveredList, null, 0, false, chatId, currentLogin);
    this.binding.deliveredRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
    this.binding.deliveredRecycler.setAdapter(this.deliveredAdapter);
    this.binding.deliveredRecycler.setNestedScrollingEnabled(false);
    this.pendingAdapter =
        new PlaceUserAdapter(pendingList, null, 0, false, chatId, currentLogin);
    this.binding.pendingRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
    this.binding.pendingRecycler.setAdapter(this.pendingAdapter);
    this.binding.pendingRecycler.setNestedScrollingEnabled(false);
    if (readList.isEmpty()) {
      this.binding.readRecycler.setVisibility(View.GONE);
      this.binding.readTitle.setVisibility(View.GONE);
    }
    if (deliveredList.isEmpty()) {
      this.binding.deliveredRecycler.setVisibility(View.GONE);
      this.binding.deliveredTitle.setVisibility(View.GONE);
    }
    if (pendingList.isEmpty()) {
      this.binding.pendingRecycler.setVisibility(View.GONE);
      this.binding.pendingTitle.setVisibility(View.GONE);
    }
    return binding.getRoot();
  }
}
