/*
 * Shows the current group's members in one of two layouts, chosen by a stored list-layout value: a
 * vertical UserListAdapter list or a horizontal snapping HorizontalUserAdapter list. refreshUsers
 * rebuilds users from the group's members, attaches each member's parent from the group's parent
 * map and clears locations that are not shown. For the vertical layout it then orders members into
 * parent branches through sortUsers and getUsersByParent. Clicks and LiveData updates go to
 * MembersClickListener and MembersObserver objects built with this fragment and an action code.
 * When hosted in MapActivity, onResume sizes the sliding panel to match the layout.
 */
package ai.myfamily.android.view.fragments.users;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.map.MapActivity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.CenterSnapHelper;
import adapters.HorizontalSpacingDecoration;
import adapters.HorizontalUserAdapter;
import adapters.ListMembersFragmentHolder;
import adapters.UserListAdapter;

import app.base.BaseActivity2;
import app.binding.MembersBaseBinding;
import app.members.MemberListCallbacks;
import app.members.MembersClickListener;
import app.members.MembersObserver;
import app.calendar.ColorSchemeHelper;
import app.util2.AppUtils;
import app.util2.LocationUtils;
import app.viewmodel.GroupViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;
import app.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed as the holder argument to HorizontalUserAdapter.
 */
public class ListMembersFragment extends Fragment implements ListMembersFragmentHolder {

    public static final int DEFAULT_VALUE = 0;

    public MembersBaseBinding binding;

    public HorizontalUserAdapter membersAdapter;
    public UserListAdapter dataListAdapter;
    /**
     * Not final because sortUsers replaces it with a new list. refreshUsers therefore hands the
     * current reference to the adapters after each rebuild.
     */
    public ArrayList<User> users = new ArrayList<>();
    /**
     * Holds only the members that sortUsers placed under a branch; it becomes the vertical
     * adapter's allUsers.
     */
    public final ArrayList<User> visibleUsers = new ArrayList<>();
    public MemberListCallbacks memberListener;
    public MasterViewModel sessionManager;
    public GroupViewModel groupManager;
    public UserViewModel userViewModel;
    public MainViewModel mainViewModel;
    public Group group;
    public CenterSnapHelper linearScrollHelper;

    /**
     * Reset to 0 in setupHorizontalList, so the next refresh always pushes the list and width to
     * the new adapter.
     */
    public int itemCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_members, container, false);

        // The cast requires a BaseActivity2 host and throws ClassCastException otherwise.
        sessionManager = ((BaseActivity2) getActivity()).createViewModel(MasterViewModel.class);
        groupManager = ((BaseActivity2) getActivity()).createViewModel(GroupViewModel.class);
        userViewModel = ((BaseActivity2) getActivity()).createViewModel(UserViewModel.class);
        mainViewModel = ((BaseActivity2) getActivity()).createViewModel(MainViewModel.class);

        memberListener = new MemberListCallbacks(this);

        // On first creation group is still null at this point, so a vertical setup returns early
        // and refreshUsers builds the adapter later.
        applyStyle();

        setupListByOrientation();

        updateToggleIcon();

        group = groupManager.getGroup(sessionManager.getMaster().getLastGroupId());

        groupManager.groupRepository.selectedGroup.observe(getViewLifecycleOwner(), new MembersObserver(this, 0));

        userViewModel.userLiveData.userLiveData.observe(getViewLifecycleOwner(), new MembersObserver(this, 1));

        binding.placesButton.setOnClickListener(new MembersClickListener(this, 0));
        binding.listTypeButton.setOnClickListener(new MembersClickListener(this, 1));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() instanceof MapActivity) {
            // VERTICAL opens the panel to 0.9 with an anchor at 0.45, and HORIZONTAL collapses it
            // to 0. Any other value leaves the panel as it is.
            if (LocationUtils.getListLayout(requireContext()).equals("VERTICAL")) {
                ((MapActivity) getActivity()).setPanelHeight(0.9F);
                ((MapActivity) getActivity()).binding4.slidingUpPanel.setAnchorPoint(0.45F);
            } else if(LocationUtils.getListLayout(requireContext()).equals("HORIZONTAL")){
                ((MapActivity) getActivity()).setPanelHeight(0.0F);
            }

            ((MapActivity) getActivity()).addSlidingScroll(binding.verticalMembersList);
        }
        applyStyle();
    }

    public void applyStyle(){

        // Elevation of 8 dp, converted to pixels for setElevation.
        binding.nameAddressLayout.setElevation(AppUtils.dpToPx(requireContext(),8));

        binding.listTypeButton.setColorFilter(ColorSchemeHelper.getThemeColor(getContext()));

        Drawable dr = binding.membersButton.getBackground();
        // mutate keeps the tint from spreading to other views that share this drawable's state.
        dr.mutate();
        DrawableCompat.setTintList(dr, ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(binding.getRoot().getContext())));



    }


    public void setupHorizontalList(){
        binding.verticalMembersList.setVisibility(View.GONE);
        binding.horizontalMembersList.setVisibility(View.VISIBLE);
        binding.horizontalControls.setVisibility(View.VISIBLE);

        itemCount = 0;

        // Appends an extra entry with the invite label and empty fields as the last item of the
        // horizontal list.
        users.add(new User("", getString(R.string.a_chat_btn_invite), "", ""));
        membersAdapter = new HorizontalUserAdapter(users, this, sessionManager.getCurrentUserId(), sessionManager.getMaster().getLastGroupId(), memberListener);

        membersAdapter.resolver = userViewModel;

        binding.horizontalMembersList.addItemDecoration(new HorizontalSpacingDecoration());
        linearScrollHelper= new CenterSnapHelper(new MemberListCallbacks(this));
        linearScrollHelper.attachToRecyclerView(binding.horizontalMembersList);

        binding.horizontalMembersList.setAdapter(membersAdapter);
        // Jumps to a fixed large position. refreshUsers later aligns that position to a multiple
        // of the list size.
        binding.horizontalMembersList.scrollToPosition(1073741823);
    }

    public void setupVerticalList(){
        binding.verticalMembersList.setVisibility(View.VISIBLE);
        binding.horizontalMembersList.setVisibility(View.GONE);
        binding.horizontalControls.setVisibility(View.GONE);

        // Without a group no vertical adapter is built; refreshUsers calls this again once one
        // exists.
        if(group == null) return;

        dataListAdapter = new UserListAdapter(new MemberListCallbacks(this), new MemberListCallbacks(this), group.groupId, memberListener);

        dataListAdapter.parentInfo = userViewModel;

        if(group!=null) dataListAdapter.locationVisible = group.getShowUserLocation();

        binding.verticalMembersList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.verticalMembersList.setAdapter(dataListAdapter);
    }

    public void setupListByOrientation(){
        // A layout value other than these two strings sets up neither list.
        if (LocationUtils.getListLayout(requireContext()).equals("VERTICAL")) {
            setupVerticalList();
        } else if (LocationUtils.getListLayout(requireContext()).equals("HORIZONTAL")) {
            setupHorizontalList();
        }
    }

    /**
     * Each layout shows the icon of the other layout on the toggle button.
     */
    public void updateToggleIcon(){
        if(LocationUtils.getListLayout(requireContext()).equals("VERTICAL"))
            binding.listTypeButton.setImageResource(R.drawable.ic_list_horisontal);
        else if(LocationUtils.getListLayout(requireContext()).equals("HORIZONTAL"))
            binding.listTypeButton.setImageResource(R.drawable.ic_list_vertical);
    }

    /**
     * Puts the parent itself first, then its children in users order. With users [A, B(parent A),
     * C(parent A)] and parentId A, it returns [A, B, C]. parentId must be non-null.
     */
    public ArrayList<User>getUsersByParent(String parentId){
        ArrayList<User> newMembers = new ArrayList<>();
        if(users.isEmpty()) return newMembers;
        for (User member: users) {
            String userId = member.getLogin();
            if(TextUtils.equals(userId,"master")) userId=sessionManager.getCurrentUserId();
            if(userId.equals(parentId)) newMembers.add(0, member);
            else if(parentId.equals(member.getParent())) newMembers.add(member);

        }
        return newMembers;
    }

    // Groups the members under their parents, the given parent's branch first; members without a branch go last
    public void sortUsers(String parentId){

        ArrayList<User> newMembers = new ArrayList<>();

        for (User member: users) {
            String userId = member.getLogin();
            if(TextUtils.equals(userId,"master")) userId=sessionManager.getCurrentUserId();

            // Only members that appear as a parent value in the map start a branch.
            if(!group.getParentDevicesMap().containsValue(userId)) continue;

            // The branch of parentId is inserted at the front; other branches are appended in
            // users order.
            if(userId.equals(parentId)) newMembers.addAll(0, getUsersByParent(userId));
            else newMembers.addAll(getUsersByParent(userId));



        }

        visibleUsers.clear();

        visibleUsers.addAll(newMembers);

        // Members that fell into no branch are matched by login and appended at the end.
        // visibleUsers was copied before this step, so it leaves them out.
        if(users.size()!= newMembers.size()){
            for(User user: users){
                boolean userUsed = false;
                for (User newUser: newMembers) {
                    if(user.getLogin().equals(newUser.getLogin())) userUsed=true;
                }
                if(!userUsed) newMembers.add(user);
            }
        }

        users = newMembers;

    }

    public void refreshUsers(){

        // Requires a group; users is cleared and then rebuilt in getUsers order.
        if(group == null) return;
        users.clear();

        for (AbstractUser user: (List<AbstractUser>) groupManager.getUsers(group.getMembers(), true)) {
            if (user instanceof Master) {
                // The master becomes a User and gets the parent stored under the current user's
                // id.
                User masterUser = ((Master) user).getUserFromThisMaster();
                masterUser.setParent(group.getParentDevicesMap().get(sessionManager.getCurrentUserId()));
                users.add(masterUser);
            }
            if (user instanceof User){
                User user1 = (User)user;
                user1.setShowLocation(group.getShowUserLocationByLogin(user1.getLogin()));
                // A member whose location is not shown also loses its last location.
                if (!user1.isShowLocation()) user1.setLastLocation(null);

                user1.setParent(group.getParentDevicesMap().get(user1.getLogin()));
                users.add(user1);
            }
        }

         if(LocationUtils.getListLayout(requireContext()).equals("VERTICAL")){
             // Sorts only with two or more members. The root is the master's parent, or the
             // current user when that parent is null or empty.
             if(users.size()>1) {
                 if (sessionManager.getMaster().getParent() == null || sessionManager.getMaster().getParent().isEmpty())
                     sortUsers(sessionManager.getCurrentUserId());
                 else
                     sortUsers((sessionManager.getMaster().getParent()));
             }

            // Builds the vertical adapter here when setup skipped it because the group was
            // missing.
            if(dataListAdapter==null) setupVerticalList();

            dataListAdapter.selectedLogin = group.getAdmin();
            dataListAdapter.allUsers = visibleUsers;
            dataListAdapter.users = users;
            dataListAdapter.notifyDataSetChanged();

        } else if(LocationUtils.getListLayout(requireContext()).equals("HORIZONTAL")){
            if(group==null) return;

            if(membersAdapter==null) setupHorizontalList();

            membersAdapter.currentLogin = group.getAdmin();
            // itemCount is the size last given to the adapter. An empty list skips the modulo
            // below.
            if(itemCount!=users.size()) {
                itemCount = users.size();
                // The item width comes from a column calculation based on the member count.
                membersAdapter.itemWidth = AppUtils.calculateGridColumns(requireActivity(), users.size());
                membersAdapter.users = users;
                membersAdapter.notifyDataSetChanged();
                // For 4 members, 1073741823 % 4 is 3, so the target is 1073741820, a multiple of
                // 4.
                if(!users.isEmpty()) binding.horizontalMembersList.scrollToPosition(1073741823-(1073741823%users.size()));
            }else {

                membersAdapter.notifyDataSetChanged();
            }
            // Snaps the horizontal list to its centered item again after each data change.
            linearScrollHelper.updateSnapPosition(binding.horizontalMembersList, true);
        }

    }

}
