/*
 * Reacts to three LiveData sources of the group-creation form, chosen by kind. Kind 0 takes a
 * loaded avatar image into the fragment and the icon grid. Kind 1 opens the image chooser once
 * storage permission is granted. Any other kind handles the invite-code response after group
 * creation: it restores the apply button and collapses the sliding panel.
 */
package app.group.ui;

import ai.myfamily.android.R;
import ai.myfamily.android.core.network.response.ApiResponse;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;

import android.widget.Toast;
import android.view.View;

import androidx.lifecycle.Observer;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;

public final class GroupAddObserver implements Observer {
    public final int kind;
    public final GroupAddFragment fragment;

    public GroupAddObserver(GroupAddFragment groupAddFragment, int i) {
        this.kind = i;
        this.fragment = groupAddFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        GroupAddFragment groupAddFragment = this.fragment;
        switch (i) {
            case 0:
                String str = (String) obj;
                // A null or empty value only collapses the adapter; posting null after a real
                // image causes one more call that takes this path.
                if (str != null && !str.isEmpty()) {
                    groupAddFragment.avatar = str;
                    groupAddFragment.items.get(0).label = str;
                    groupAddFragment.items.get(0).tag = groupAddFragment.sessionViewModel.getMaster().getPrivateKey();
                    groupAddFragment.adapter.notifyDataSetChanged();
                    groupAddFragment.selectionViewModel.loadedImage.postValue(null);
                }
                groupAddFragment.adapter.setExpanded(false);
                return;
            case 1:
                if (((Boolean) obj).booleanValue()) {
                    groupAddFragment.openImagePicker();
                    return;
                }
                return;
            default:
                // Any status but 200 shows the no-internet toast, and the button, progress bar and
                // panel are reset either way.
                if (((ApiResponse) obj).getStatus() != 200) {
                    Toast.makeText(groupAddFragment.requireContext(), groupAddFragment.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                }
                groupAddFragment.binding.applyButton.setEnabled(true);
                groupAddFragment.binding.progressBar.setVisibility(View.GONE);
                ((SelectGroupActivity) groupAddFragment.requireActivity()).binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                return;
        }
    }
}
