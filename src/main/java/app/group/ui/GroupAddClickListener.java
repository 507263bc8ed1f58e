/*
 * Routes clicks on the group-creation screen by the kind code fixed at construction. Chip clicks
 * copy their label into the name field, and the apply button checks input, then creates and
 * registers the group. The icon view focuses the field and raises the keyboard, and any other kind
 * resets the field's hint colour. All state is read from and written to the GroupAddFragment
 * passed in, so its binding must already be inflated. Creation ends by observing the invite-code
 * request with a GroupAddObserver of kind 2, which undoes the busy state set here.
 */
package app.group.ui;

import androidx.core.content.ContextCompat;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.chip.Chip;

import app.base.BaseActivity;
import app.util2.AppUtils;
import app.viewmodel.GroupViewModel;

public final class GroupAddClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch: GroupAddFragment passes 0 and 2 to 6 for the six chips, 1 for the
     * apply button, 7 for the icon view and 8 for the name field, so the Chip casts below only run
     * for chip kinds.
     */
    public final int kind;
    public final GroupAddFragment fragment;

    public GroupAddClickListener(GroupAddFragment groupAddFragment, int i) {
        this.kind = i;
        this.fragment = groupAddFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        GroupAddFragment groupAddFragment = this.fragment;
        switch (kind) {
            case 0:
                groupAddFragment.binding.searchInput.setText(((Chip) view).getText());
                return;
            case 1:
                // Checked first, so an offline tap only shows a toast and leaves the field and
                // button as they are.
                if (!AppUtils.isNetworkAvailable(groupAddFragment.requireContext())) {
                    Toast.makeText(groupAddFragment.requireContext(), groupAddFragment.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                    return;
                }
                // An empty name shows the empty-text message and turns the hint red; the default
                // branch here and HintColorFocusListener kind 0 turn it back to gray.
                if (groupAddFragment.binding.searchInput.getText().toString().isEmpty()) {
                    groupAddFragment.binding.emptyText.setVisibility(View.VISIBLE);
                    groupAddFragment.binding.searchInput.setHintTextColor(ContextCompat.getColor(groupAddFragment.requireContext(), R.color.ErrorRed));
                    return;
                }
                // Disabling the button keeps a second tap from creating another group while the
                // invite-code request is pending; GroupAddObserver's default branch re-enables it
                // and hides the progress bar for any response.
                groupAddFragment.binding.applyButton.setEnabled(false);
                groupAddFragment.binding.progressBar.setVisibility(View.VISIBLE);
                GroupViewModel groupViewModel = groupAddFragment.groupViewModel;
                String name = groupAddFragment.binding.searchInput.getText().toString();
                int logo = groupAddFragment.logoIndex;
                // The stored avatar is sent only when the last icon pick took the avatar path;
                // picking a numbered icon clears hasAvatar, so avatar becomes null even if an
                // image was loaded.
                String avatar = groupAddFragment.hasAvatar ? groupAddFragment.avatar : null;
                boolean isPrivate = groupAddFragment.privateGroup;
                Group createGroup = groupViewModel.createGroup(name);
                createGroup.setLogo(logo);
                createGroup.setAvatar(avatar);
                // The new group gets the session master's private key and is registered before its
                // invite code is requested by group id.
                createGroup.setPrivateKey(groupViewModel.sessionRepository.getMaster().getPrivateKey());
                createGroup.setPrivate(isPrivate);
                groupViewModel.registerGroup(createGroup);
                groupAddFragment.groupViewModel.requestInviteCode(createGroup.getGroupId(), false, false).observe(groupAddFragment.getViewLifecycleOwner(), new GroupAddObserver(groupAddFragment, 2));
                return;
            case 2:
                groupAddFragment.binding.searchInput.setText(((Chip) view).getText());
                return;
            case 3:
                groupAddFragment.binding.searchInput.setText(((Chip) view).getText());
                return;
            case 4:
                groupAddFragment.binding.searchInput.setText(((Chip) view).getText());
                return;
            case 5:
                groupAddFragment.binding.searchInput.setText(((Chip) view).getText());
                return;
            case 6:
                groupAddFragment.binding.searchInput.setText(((Chip) view).getText());
                return;
            case 7:
                groupAddFragment.binding.searchInput.requestFocus();
                ((BaseActivity) groupAddFragment.requireActivity()).requestKeyboard(groupAddFragment.binding.searchInput);
                return;
            default:
                // Reached with kind 8 from a click on the name field itself, restoring the gray
                // hint after a red empty-name warning.
                groupAddFragment.binding.searchInput.setHintTextColor(ContextCompat.getColor(groupAddFragment.requireContext(), R.color.Gray));
                return;
        }
    }
}
