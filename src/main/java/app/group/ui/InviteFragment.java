/*
 * Screen that shows and shares an invite code for the selected group. It observes the repository's
 * selected group through InviteObserver action 0, which sets group and may call fetchInviteCode.
 * Then InviteObserver action 1 fills in the code text and QR image, and the buttons work through
 * InviteClickListener.
 */
package app.group.ui;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity2;
import app.binding.MembersInviteBinding;
import app.calendar.ColorSchemeHelper;
import app.viewmodel.GroupViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;

public class InviteFragment extends Fragment {
    public static final int                       ZERO;
    public Group            group;
    /**
     * Null until the first successful fetch. The share button and the refresh check both depend on
     * it.
     */
    public String          inviteCode;
    /**
     * Time of the last automatic fetch, in milliseconds. InviteObserver fetches again once it is
     * more than an hour old.
     */
    public long         lastRefreshTime = 0;
    public MembersInviteBinding    binding;
    public GroupViewModel   groupViewModel;
    public MainViewModel sharedViewModel;

    static {
        ZERO = 0;
    }

    /**
     * The group must already be set, which InviteObserver does before calling this. The refresh
     * button is hidden and the spinner shown until InviteObserver action 1 restores them.
     */
    public final void fetchInviteCode(boolean forced, boolean option) {
        binding.updateInviteButton.setVisibility(View.GONE);
        this.binding.inviteLoading.setVisibility(View.VISIBLE);
        this.groupViewModel.requestInviteCode(this.group.getGroupId(), forced, option).observe(getViewLifecycleOwner(), new InviteObserver(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (MembersInviteBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_invite, viewGroup, false);
        this.groupViewModel = ((BaseActivity2) requireActivity()).createViewModel(GroupViewModel.class);
        MasterViewModel masterViewModel = ((BaseActivity2) requireActivity()).createViewModel(MasterViewModel.class);
        this.sharedViewModel = ((BaseActivity2) requireActivity()).createViewModel(MainViewModel.class);
        // Each new selected group value may start a fetch; see InviteObserver action 0.
        this.groupViewModel.groupRepository.selectedGroup.observe(getViewLifecycleOwner(), new InviteObserver(this, 0));
        this.binding.shareInviteButton.setOnClickListener(new InviteClickListener(this, 0));
        this.binding.updateInviteButton.setOnClickListener(new InviteClickListener(this, 1));
        this.binding.inviteQrCodeText.setTextColor(ColorSchemeHelper.getThemeColor(requireContext()));
        int[] iArr = {ColorSchemeHelper.getThemeColor(requireContext()), ColorSchemeHelper.getThemeColor(requireContext())};
        // Both entries use the theme color, so the buttons keep the same tint in every state.
        this.binding.shareInviteButton.setBackgroundTintList(new ColorStateList(new int[][]{new int[]{16842910}, new int[0]}, iArr));
        this.binding.updateInviteButton.setBackgroundTintList(new ColorStateList(new int[][]{new int[]{16842910}, new int[0]}, iArr));
        // Multiplying by black removes the drawable's own color, and adding the theme color leaves
        // a spinner in plain theme color.
        this.binding.inviteLoading.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, ColorSchemeHelper.getThemeColor(requireContext())));
        return this.binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BaseActivity2) requireActivity()).binding.slidingPanel.setScrollableView(this.binding.sectionMembers);
    }
}
