/*
 * Reacts to LiveData values for the first-group onboarding screen, branching on the type fixed at
 * construction: type 0 receives a Group, type 1 a picked avatar string, and any other type a
 * Boolean permission result. Each branch writes straight into the activity's public fields (group,
 * editingName, inputFocused, items, adapter), so the activity and this observer share that state.
 * The first entry of items serves as the group's own icon slot and is updated by both the group
 * and the avatar branches.
 */
package app.listeners;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.view.activities.onboard.FirstGroupActivity;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.calendar.IconInfo;

public final class FirstGroupObserver implements Observer {
    public final int type;

    public FirstGroupObserver(FirstGroupActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final FirstGroupActivity activity;


    @Override
    public final void onChanged(Object t) {
        switch (this.type) {
            case 0: {
                FirstGroupActivity owner = this.activity;

                owner.group = (Group) t;
                if (owner.group != null) {
                    if (!owner.editingName) {
                        owner.refreshNameView();
                    }

                    // The icon slot and adapter selection are seeded only while inputFocused is
                    // false; the flag is set right after, so later group values leave them alone
                    // unless something clears it.
                    if (!owner.inputFocused) {
                        ((IconInfo) owner.items.get(0)).label = owner.group.getAvatar();
                        ((IconInfo) owner.items.get(0)).tag = owner.group.getPrivateKey();
                        int logo;
                        // A null or empty avatar selects by the group's logo value; a non-empty
                        // avatar makes selectByType get -1 instead.
                        if (owner.group.getAvatar() == null || owner.group.getAvatar().isEmpty()) {
                            logo = owner.group.getLogo();
                        } else {
                            logo = -1;
                        }

                        owner.adapter.selectByType(logo);
                    }

                    owner.inputFocused = true;
                    // For a user who isn't the group admin, a type 2 runnable is queued on the
                    // root view and later moves on to SelectGroupActivity, guarded by
                    // animateEnabled.
                    if (!TextUtils.equals(owner.userViewModel.getCurrentUserId(), owner.group.getAdmin())) {
                        owner.groupBinding.getRoot().post(new FirstGroupRunnable(owner, 2));
                    }
                }

                return;
            }
            case 1: {
                FirstGroupActivity target = this.activity;
                String avatar = (String) t;
                int mode = FirstGroupActivity.defaultMode;
                // The avatar is applied only for a non-empty string; the adapter is collapsed in
                // every case, null included.
                if (avatar != null && !avatar.isEmpty()) {
                    target.updateAvatar(avatar);
                    ((IconInfo) target.items.get(0)).label = avatar;
                    ((IconInfo) target.items.get(0)).tag = target.group.getPrivateKey();
                    target.adapter.notifyDataSetChanged();
                    target.permissionViewModel.loadedImage.setValue(null);
                }

                target.adapter.setExpanded(false);

                return;
            }
            default: {
                FirstGroupActivity requester = this.activity;
                int mode = FirstGroupActivity.defaultMode;
                Boolean granted = (Boolean) t;
                // t must be non-null because it is unboxed here; false does nothing.
                if (granted) {
                    requester.openImagePicker();
                }

                return;
            }
        }
    }
}
