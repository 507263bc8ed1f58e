/*
 * Dispatches a click to one of four behaviours chosen by the mode given to the constructor,
 * casting the holder and two untyped payload objects to different types in each branch. Mode 0
 * reports peer state 3 to the call screen, throttled per holder. Mode 1 marks a member as pending,
 * hands a MessageTask to the group repository's executor and rebinds the row. Mode 2 records a
 * selected user on a gesture handler and its adapter. Any other mode edits a login list on a place
 * fragment and saves the place. The payloads must match the mode, or the casts throw
 * ClassCastException.
 */
package adapters;

import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.voip.VoipPeerInfo;
import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.voip.VoIpActivity;
import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.AvatarLoadCallback;
import app.viewmodel.GroupViewModel;
import app.ui.dialog.GestureDispatcher;
import repository.GroupRepository;
import repository.MessageTask;

public final class MemberClickListener implements View.OnClickListener {
	public final int mode;
	public final RecyclerView.ViewHolder holder;
	/**
	 * The meaning of first and second depends on mode; see the casts at the top of each branch in
	 * onClick.
	 */
	public final Object first, second;

	public MemberClickListener(RecyclerView.ViewHolder holder, Object first, Object second, int mode) {
		this.mode = mode;

		this.holder = holder;
		this.first = first;
		this.second = second;
	}

	@Override
	public void onClick(View view) {
		int mode = this.mode;
		Object second = this.second;
		Object first = this.first;
		RecyclerView.ViewHolder holder = this.holder;
		switch (mode) {
			case 0: {
				CallUserViewHolder vh = (CallUserViewHolder)holder;
				UserClickListener listener = (UserClickListener)first;
				VoipPeerInfo p = (VoipPeerInfo)second;
				// Ignore repeated taps within five seconds
				if (System.currentTimeMillis() - vh.itemId > 5000L) {
					((VoIpActivity) listener).onPeerStateChanged(p.user, 3);
					// itemId is reused as the time of the last accepted tap. A tap at 12000 ms
					// after one accepted at 10000 ms is dropped because 2000 is not above 5000.
					vh.itemId = System.currentTimeMillis();
				}
				break;
			}
			case 1: { // MembersAdapter
				MemberViewHolder mvh = (MemberViewHolder) holder;
				User user = (User) first;
				MembersView listener = (MembersView) second;

				// The login is added on every tap with no duplicate check, so repeated taps add it
				// again.
				mvh.adapter.pendingMembers.add(user.login);

				GroupViewModel gvm = ((MembersActivity) listener).groupViewModel2;
				Group group = ((MembersActivity) listener).group;

				GroupRepository gr = gvm.groupRepository;
				Runnable run = new MessageTask(gr, user, group);
				// The task is handed to the repository's executor, and bindUser below runs
				// straight away without waiting for it.
				gr.executor.execute(run);

				mvh.bindUser(user);
				break;
			}
			case 2: {
				SelectUserViewHolder vh = (SelectUserViewHolder)holder;
				AvatarLoadCallback photoTarget = (AvatarLoadCallback)first;
				AbstractUser p = (AbstractUser)second;
				GestureDispatcher handler = (GestureDispatcher)photoTarget.target;
				// The gesture handler and the adapter both record the same user;
				// notifyDataSetChanged then rebinds every row so the new selection shows.
				handler.rotateGesture = p;
				SelectUserAdapter adapter = vh.adapter;
				adapter.selectedUser = p;
				adapter.notifyDataSetChanged();
				break;
			}
			default: {
				PlaceUserViewHolder vh = (PlaceUserViewHolder)holder;
				AbstractUser p = (AbstractUser)second;
				// type selects the list: 1 edits arrive notifications, 2 edits leave
				// notifications, and any other value edits neither but still reaches the save
				// step.
				int type = vh.adapter.type;
				boolean isChecked = vh.binding.userCheckbox.isChecked();
				AddEditPlaceFragment frag = (AddEditPlaceFragment) first;

				if (type == 1) {
					if (isChecked) {
						// The contains check keeps duplicate logins out when an already-checked
						// box is clicked again.
						if (!frag.arriveNotifications.contains(p.getLogin())) {
							frag.arriveNotifications.add(p.getLogin());
						}
					} else {
						frag.arriveNotifications.remove(p.getLogin());
					}

				} else if (type == 2) {
					if (isChecked) {
						if (!frag.leftNotifications.contains(p.getLogin())) {
							frag.leftNotifications.add(p.getLogin());
						}
					} else
						frag.leftNotifications.remove(p.getLogin());
				}

				// With a null place nothing is saved, and the edited lists stay only in memory on
				// the fragment.
				if (frag.place != null) {
					frag.saveUpdatedPlace();
				}
				break;
			}
		}
	}
}
