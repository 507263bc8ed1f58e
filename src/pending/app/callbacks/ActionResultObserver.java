package app.callbacks;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.core.services.BackgroundRadioNannyService;
import ai.myfamily.android.core.voip.CustomConsumer;
import ai.myfamily.android.core.voip.event.VoipEvent;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.onboard.FirstGroupActivity;
import ai.myfamily.android.view.activities.premium.PremiumNewActivity;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;
import ai.myfamily.android.view.fragments.map.HistoryAllDayFragment;
import ai.myfamily.android.view.fragments.map.RouteToUserFragment;
import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;
import ai.myfamily.android.view.fragments.places.PlacesFragment;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityHolder;
import app.calendar.ImageHelper;
import app.group.ui.GroupAddFragment;
import app.group.ui.GroupManageFragment;
import app.holder.FragmentHolder;
import app.ui.listeners.ImageLoadCallback;
import app.util2.CompatDispatcher;
import app.viewmodel.MasterViewModel;

import com.google.maps.model.TravelMode;

import java.util.List;

/**
 * One observer for many screens: kind picks the branch, and target and the emitted value must have
 * the types that branch casts to, or a ClassCastException is thrown. Kinds other than 0 to 14 all
 * fall to default.
 */
public final class ActionResultObserver implements Observer {
    public final int kind;
    public final Object target;

    public ActionResultObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                BackgroundRadioNannyService backgroundRadioNannyService = (BackgroundRadioNannyService) target;
                VoipEvent voipEvent = (VoipEvent) o;
                // The handler is looked up by the event's exact runtime class, so a subclass
                // without its own entry gets no handler. An event with no handler is dropped
                // silently.
                CustomConsumer customConsumer = (CustomConsumer) backgroundRadioNannyService.eventHandlers.get(voipEvent.getClass());
                if (customConsumer != null) {
                    customConsumer.accept(voipEvent);
                }
                return;
            case 1:
                ImageLoadCallback imageLoadCallback = (ImageLoadCallback) target;
                ResEmpty resEmpty = (ResEmpty) o;
                // A failed result is ignored with no message; only success triggers the refresh.
                if (resEmpty.isSuccess) {
                    imageLoadCallback.activity.onFragmentReady();
                    return;
                }
                return;
            case 2:
                ActivityHolder chatHolder = (ActivityHolder) target;
                ResEmpty resEmpty2 = (ResEmpty) o;
                if (resEmpty2.isSuccess) {
                    ((ChatActivity) chatHolder.target).messagesAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 3:
                ImageLoadCallback imageLoadCallback2 = (ImageLoadCallback) target;
                ResEmpty resEmpty11 = (ResEmpty) o;
                if (resEmpty11.isSuccess) {
                    imageLoadCallback2.activity.updateGroupImage();
                    return;
                }
                return;
            case 4:
                ActivityHolder activityHolder = (ActivityHolder) target;
                ResEmpty resEmpty3 = (ResEmpty) o;
                if (resEmpty3.isSuccess) {
                    // The adapter can be null if the list was never set up; the refresh is then
                    // skipped.
                    RecyclerView.Adapter adapter = ((MembersActivity) activityHolder.target).membersAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                FragmentHolder fragmentHolder = (FragmentHolder) target;
                ResEmpty resEmpty4 = (ResEmpty) o;
                if (resEmpty4.isSuccess) {
                    MembersActivity membersActivity = (MembersActivity) fragmentHolder.target;
                    membersActivity.updateGroupView();
                    return;
                }
                return;
            case 6:
                CompatDispatcher compatDispatcher = (CompatDispatcher) target;
                ResEmpty resEmpty5 = (ResEmpty) o;
                if (resEmpty5.isSuccess) {
                    RecyclerView.Adapter adapter2 = ((FirstGroupActivity) compatDispatcher.target).membersAdapter;
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                // The emitted value is not read; any emission refreshes all three parts.
                PremiumNewActivity premiumNewActivity = (PremiumNewActivity) target;
                premiumNewActivity.updateSubscriptionStatus();
                premiumNewActivity.updatePromoVisibility();
                premiumNewActivity.selectPlanFromCurrent();
                return;
            case 8:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                String avatarUrl = (String) o;
                // A null or empty URL counts as a failed upload: a toast is shown and the current
                // avatar is kept.
                if (avatarUrl != null && !avatarUrl.equals("")) {
                    // The old image file is deleted only if a previous URL existed. The URL is
                    // then set, persisted and synced before the master is pushed to live data, so
                    // observers see the saved state.
                    if (settingsActivity.userViewModel.getMaster().getAvatarUrl() != null
                            && !settingsActivity.userViewModel.getMaster().getAvatarUrl().equals("")) {
                        ImageHelper.deleteImageFile(settingsActivity, settingsActivity.userViewModel.getMaster().getAvatarUrl());
                    }
                    settingsActivity.userViewModel.getMaster().setAvatarUrl(avatarUrl);
                    settingsActivity.userViewModel.persistMaster();
                    settingsActivity.userViewModel.session.scheduleUserSync();
                    MasterViewModel masterViewModel = settingsActivity.userViewModel;
                    masterViewModel.masterLiveData.i(masterViewModel.getMaster());
                    return;
                }
                Toast.makeText(settingsActivity, settingsActivity.getString(R.string.load_image_txt_error), Toast.LENGTH_LONG).show();
                return;
            case 9:
                ActivityHolder activityHolder2 = (ActivityHolder) target;
                ResEmpty resEmpty6 = (ResEmpty) o;
                if (resEmpty6.isSuccess) {
                    TasksActivity tasksActivity = (TasksActivity) activityHolder2.target;
                    tasksActivity.updateGroupHeader();
                    return;
                }
                return;
            case 10:
                FragmentHolder fragmentHolder2 = (FragmentHolder) target;
                ResEmpty resEmpty7 = (ResEmpty) o;
                if (resEmpty7.isSuccess) {
                    RecyclerView.Adapter adapter4 = ((GroupAddFragment) fragmentHolder2.target).adapter;
                    if (adapter4 != null) {
                        adapter4.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 11:
                CompatDispatcher compatDispatcher2 = (CompatDispatcher) target;
                ResEmpty resEmpty8 = (ResEmpty) o;
                if (resEmpty8.isSuccess) {
                    RecyclerView.Adapter adapter5 = ((GroupManageFragment) compatDispatcher2.target).adapter;
                    if (adapter5 != null) {
                        adapter5.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 12:
                HistoryAllDayFragment historyAllDayFragment = (HistoryAllDayFragment) target;
                User user = (User) o;
                // Reacts only to the user this fragment shows. The day keyed by startDate millis
                // is marked with state 3 before the history reloads.
                if (historyAllDayFragment.userId.equals(user.getLogin())) {
                    historyAllDayFragment.displayState = 3;
                    historyAllDayFragment.dayStates.put(Long.valueOf(historyAllDayFragment.startDate.getTime()), 3);
                    historyAllDayFragment.loadHistory(historyAllDayFragment.startDate, historyAllDayFragment.endDate);
                    return;
                }
                return;
            case 13:
                RouteToUserFragment routeToUserFragment = (RouteToUserFragment) target;
                TravelMode travelMode = (TravelMode) o;
                TravelMode driving = TravelMode.DRIVING;
                // A route is requested only when the cached list for that mode is null or empty,
                // so switching back reuses earlier routes. Any mode other than DRIVING or WALKING
                // leaves travelMode unchanged, but the UI is still refreshed.
                if (travelMode == driving) {
                    routeToUserFragment.travelMode = driving;
                    if (routeToUserFragment.routeViewModel.drivingRoutes.d() == null
                            || ((List) routeToUserFragment.routeViewModel.drivingRoutes.d()).isEmpty()) {
                        routeToUserFragment.requestRoute(driving);
                    }
                } else {
                    TravelMode walking = TravelMode.WALKING;
                    if (travelMode == walking) {
                        routeToUserFragment.travelMode = walking;
                        if (routeToUserFragment.routeViewModel.walkingRoutes.d() == null
                                || ((List) routeToUserFragment.routeViewModel.walkingRoutes.d()).isEmpty()) {
                            routeToUserFragment.requestRoute(walking);
                        }
                    }
                }
                routeToUserFragment.updateRouteUi();
                return;
            case 14:
                ActivityHolder activityHolder3 = (ActivityHolder) target;
                ResEmpty resEmpty9 = (ResEmpty) o;
                if (resEmpty9.isSuccess) {
                    RecyclerView.Adapter adapter6 = ((AddEditPlaceFragment) activityHolder3.target).iconAdapter;
                    if (adapter6 != null) {
                        adapter6.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            // Covers every kind not listed above. The vertical adapter refresh does not depend on
            // the horizontal adapter existing.
            default:
                FragmentHolder fragmentHolder3 = (FragmentHolder) target;
                ResEmpty resEmpty10 = (ResEmpty) o;
                if (resEmpty10.isSuccess) {
                    RecyclerView.Adapter adapter7 = ((PlacesFragment) fragmentHolder3.target).verticalAdapter;
                    if (adapter7 != null) {
                        adapter7.notifyDataSetChanged();
                    }
                    RecyclerView.Adapter adapter8 = ((PlacesFragment) fragmentHolder3.target).horizontalAdapter;
                    if (adapter8 != null) {
                        adapter8.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
