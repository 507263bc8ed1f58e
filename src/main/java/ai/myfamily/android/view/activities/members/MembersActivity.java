/*
 * Lists the members of the selected group and offers add, settings, home and refresh buttons plus
 * voice calls to a member. The group arrives through an observer on the group repository's
 * selectedGroup, and user updates through callViewModel's userLiveData. Observers, click listeners
 * and the refresh runnable are all given this activity, so they can reach its public fields and
 * methods. refreshMembers rebuilds the shared members list for MembersAdapter, and updateGroupView
 * redraws the header from group. onResume schedules refreshRunnable 5 s ahead and onPause cancels
 * it.
 */
package ai.myfamily.android.view.activities.members;

import androidx.core.content.ContextCompat;

import ai.myfamily.android.R;
import ai.myfamily.android.core.crypto.MultiActionHandler;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.voip.VoIpActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MembersAdapter;
import adapters.MembersView;

import app.base.BaseActivity2;

import app.binding.GroupDetailBaseBinding;


import app.ui.dialog.InfoOkCancelDialog;

import holders.ActivityHolder;

import imageloading.FragmentHolder;

import memberactions.MemberComparator;
import memberactions.MembersClickListener;
import memberactions.MembersObserver;

import model.Section;

import app.common.PermissionHelper;

import app.listeners2.TaskRunnable;

import app.util.StringUtils;

import app.calendar.AvatarLoadCallback;
import app.calendar.ColorSchemeHelper;
import app.calendar.IconResources;
import app.calendar.PermissionChecker;

import app.util2.AppUtils;
import app.util2.SingleLiveEvent;

import app.viewmodel.GroupViewModel;
import app.viewmodel.MasterViewModel;
import app.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.List;

public class MembersActivity extends BaseActivity2 implements MembersView {

    public static final int NONE = 0;

    public GroupDetailBaseBinding binding;
    public MasterViewModel sessionViewModel;
    public GroupViewModel groupViewModel2;
    public Group group;
    /**
     * The adapter is handed this same list instance, so clearing it also empties the adapter's
     * items until notifyDataSetChanged is called.
     */
    public final ArrayList members = new ArrayList();
    public ActivityHolder adapterListener;
    public MembersAdapter membersAdapter;
    public UserViewModel callViewModel;
    public FragmentHolder imageLoader;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable refreshRunnable = new TaskRunnable(this,10);
    /**
     * The call target kept while the microphone permission is requested. It is cleared when a call
     * actually starts.
     */
    public User selectedUser;

    @SuppressLint({"ClickableViewAccessibility", "ResourceType"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (GroupDetailBaseBinding) inflateLayout(R.layout.activity_members);
        sessionViewModel = createViewModel(MasterViewModel.class);
        groupViewModel2 = createViewModel(GroupViewModel.class);
        callViewModel = createViewModel(UserViewModel.class);
        adapterListener = new ActivityHolder(this,5);
        imageLoader = new FragmentHolder(this,4);
        // Observing with this activity as lifecycle owner ties each observer to the screen's
        // lifecycle.
        groupViewModel2.groupRepository.selectedGroup.observe(this,new MembersObserver(this,0));
        callViewModel.userLiveData.userLiveData.observe(this,new MembersObserver(this,1));

        binding.addBigButton.setOnClickListener(new MembersClickListener(this,0));
        binding.addBigText.setOnClickListener(new MembersClickListener(this,1));
        binding.addMemberButton.setOnClickListener(new MembersClickListener(this,2));
        binding.settingsButton.setOnClickListener(new MembersClickListener(this,3));
        binding.homeButton.setOnClickListener(new MembersClickListener(this,4));
        binding.refreshIcon.setOnClickListener(new MembersClickListener(this,5));

        // Fresh events are created on every onCreate, replacing any held by permissionViewModel,
        // before this screen's observers are attached.
        permissionViewModel.micEvent = new SingleLiveEvent<>();
        permissionViewModel.micEvent.observe(this,new MembersObserver(this,3));
        permissionViewModel.cameraEvent = new SingleLiveEvent<>();
        permissionViewModel.cameraEvent.observe(this,new MembersObserver(this,2));

        // The adapter starts empty; refreshMembers later swaps in the members list and the group.
        membersAdapter = new MembersAdapter(new ArrayList(),this,adapterListener,new AvatarLoadCallback(this,5), sessionViewModel.getMaster());
        binding.membersList.setNestedScrollingEnabled(false);
        binding.membersList.setLayoutManager(new LinearLayoutManager(this));
        binding.membersList.setAdapter(membersAdapter);

        sessionViewModel.persistMaster();
    }

    /**
     * Has three outcomes. Without RECORD_AUDIO, it remembers the target and requests the
     * permission with code 11. If the callee's permissions show the microphone denied, it shows an
     * info dialog and saves the user. Otherwise it opens VoIpActivity for the callee's login with
     * auto-start on.
     */
    public final void startCall(User to) {
        if (!PermissionHelper.hasPermission(this,Manifest.permission.RECORD_AUDIO)) {
            // Recorded before the request, because the rationale flag reads false both before the
            // first ask and after the user has chosen not to be asked again.
            permissionViewModel.micAsked = shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO);
            selectedUser = to;
            // Resetting to false before observing means the new observer first receives false, so
            // a later grant arrives as a change to true.
            permissionViewModel.micPermissionGranted.setValue(false);
            permissionViewModel.micPermissionGranted.observe(this,new MembersObserver(this,6));
            PermissionHelper.requestPermissions(this,PermissionHelper.MICROPHONE_PERMISSIONS,11);
        } else {
            if (PermissionChecker.isMicDenied(to.getPermissions())) {
                // The bold tags mark the microphone name inside the formatted dialog message.
                String mic = StringUtils.concatPair("<b>" + getString(R.string.f_user_profile_dialog_txt_microphone),"</b>");
                MultiActionHandler actionListener = new MultiActionHandler(9);
                String message = getString(R.string.f_user_profile_dialog_txt_not_call_camera_microphone_permissions, mic);
                String ok = getString(R.string.ok);
                new InfoOkCancelDialog(actionListener, message,ok,null,false).show(getSupportFragmentManager(), "");
                callViewModel.saveUser(to);
            } else {
                selectedUser = null;
                Intent intent = new Intent(this, VoIpActivity.class);
                intent.putExtra("intent_user_login",to.getLogin());
                intent.putExtra("INTENT_VOIP_IS_AUTO_START",true);
                startActivity(intent);
            }
        }
    }

    /**
     * Does nothing until a group has arrived. A Master entry contributes its own user. A User
     * entry gets its showLocation flag from the group by login, and entries of neither type are
     * skipped.
     */
    public final void refreshMembers() {
        if (group == null) {
            return;
        }
        members.clear();
        List groups = groupViewModel2.getUsers(group.getMembers(),true);
        for (Object table : groups) {
            if (table instanceof Master) {
                members.add(((Master) table).getUserFromThisMaster());
            }
            if (table instanceof User) {
                User user = (User) table;
                user.setShowLocation(group.getShowUserLocationByLogin(((AbstractUser) table).getLogin()));
                if (!user.isShowLocation()) {
                    // This changes the user object returned by the view model, so a hidden member
                    // carries no last location into the row.
                    user.setLastLocation(null);
                }
                members.add(user);
            }
        }
        // With zero or one member there is nothing to order.
        if (members.size() > 1) {
            members.sort(new MemberComparator(0));
        }

        membersAdapter.group = group;
        membersAdapter.items = members;
        membersAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing without a group. It redraws the header and the lock marker, and refreshes the
     * rows.
     */
    public final void updateGroupView() {
        if (group == null) {
            return;
        }

        binding.addBigLayout.setVisibility(View.GONE);
        // The large add prompt appears only when the group is public or the current user is its
        // admin, and the group has at most one member. For example, a private group with one
        // member, viewed by a non-admin, keeps it hidden.
        if (!group.isPrivate() || TextUtils.equals(sessionViewModel.getCurrentUserId(), group.getAdmin())) {
            if (group.getMembers().size() <= 1) {
                binding.addBigLayout.setVisibility(View.VISIBLE);
            }
        }

        RecyclerView.Adapter adapter = membersAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // A named group counts as synchronized: its icon is shown and the refresh controls are
        // hidden.
        if (group.getName() != null && !group.getName().isEmpty()) {
            binding.refreshIcon.setVisibility(View.GONE);
            binding.refreshProgress.setVisibility(View.GONE);
            binding.groupIconLayout.setVisibility(View.VISIBLE);
            // With an avatar the tint is cleared and the image is loaded, with the logo icon
            // passed along. Without one, the logo icon is tinted with the theme color.
            if (group.getAvatar() != null && !group.getAvatar().isEmpty()) {
                binding.groupIcon.setColorFilter(null);
                imageLoader.loadImage(binding.groupIcon, group.getAvatar(), group.getPrivateKey(),IconResources.getIconInfo(group.getLogo()).iconRes);
            } else {
                binding.groupIcon.setColorFilter(ColorSchemeHelper.getThemeColor(this));
                binding.groupIcon.setImageResource(IconResources.getIconInfo(group.getLogo()).iconRes);
            }

            binding.groupNameText.setText(group.getName());
        } else {
            // Uses the last entry of the group's codes, so an unnamed group needs at least one
            // code here. The label reads the "not synchronized" text followed by that code in
            // parentheses.
            binding.groupNameText.setText(StringUtils.appendTwoStrings(new StringBuilder().append(getString(R.string.f_group_list_txt_not_synchronized)).append(" ("),group.getCodes().get(group.getCodes().size() - 1),")"));
            binding.groupIconLayout.setVisibility(View.GONE);
            binding.refreshIcon.setVisibility(View.VISIBLE);
            binding.refreshProgress.setVisibility(View.GONE);
        }

        binding.membersText.setText(AppUtils.formatMembersCount(group.getMembers().size(),this));
        binding.lockLayout.setVisibility(group.isPrivate() ? View.VISIBLE : View.GONE);
    }

    /**
     * Calls and the baby monitor are not started from a row while a panel (invite, group settings)
     * lies over the list.
     */
    public final boolean isActionBlocked() {
        return isFragmentShown;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops a pending refresh from running while the screen is not in front.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Stores MEMBERS as the last shown section and persists it on every resume.
        sessionViewModel.getMaster().setLastSection(Section.MEMBERS);
        sessionViewModel.persistMaster();
        binding.addBigButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        binding.addBigText.setTextColor(ColorSchemeHelper.getThemeColor(this));
        binding.lockIcon.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        binding.homeButton.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        binding.settingsButton.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        binding.refreshIcon.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        binding.refreshProgress.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK,ColorSchemeHelper.getThemeColor(this)));
        // States are matched in order: pressed gets the theme color, and any other state gets
        // Black, since each row pairs with the color at the same index.
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed},new int[]{-android.R.attr.state_pressed}};
        // Touching the class first makes sure its static state is initialized.
        int[] colors = new int[]{ColorSchemeHelper.getThemeColor(this), ContextCompat.getColor(this, R.color.Black)};
        ColorStateList buttonColors = new ColorStateList(states,colors);
        binding.addMemberButton.setTextColor(buttonColors);

        // Redrawn on each resume, because the header depends on group and the current user.
        updateGroupView();
        if (membersAdapter != null) {
            membersAdapter.notifyDataSetChanged();
        }
        // Removing first keeps one pending refresh, even if the screen resumes repeatedly within
        // the 5000 ms delay.
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable,5000);
    }

}
