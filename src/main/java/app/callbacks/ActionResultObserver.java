/*
 * Routes LiveData emissions to screen and service callbacks. Each instance holds a target object
 * and a numeric kind. onChanged casts both the target and the emitted value for that kind, then
 * calls into the target's fields and methods. The branches cover voice-call event dispatch, chat
 * list refresh, premium screen refresh, avatar replacement in settings, day-history reload and
 * route mode switching. No state is kept besides the two final fields, so one class can back many
 * independent observers.
 */
package app.callbacks;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.core.services.BackgroundRadioNannyService;
import ai.myfamily.android.core.voip.CustomConsumer;
import ai.myfamily.android.core.voip.event.VoipEvent;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.premium.PremiumNewActivity;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.fragments.map.HistoryAllDayFragment;
import ai.myfamily.android.view.fragments.map.RouteToUserFragment;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import images.ChatImageLoader;
import app.calendar.ImageHelper;
import app.viewmodel.MasterViewModel;

import com.google.maps.model.TravelMode;

import java.util.List;

/**
 * One observer for many screens: kind picks the branch, and target and the emitted value must have
 * the types that branch casts to, or a ClassCastException is thrown. Other kinds do nothing.
 */
public final class ActionResultObserver implements Observer {
    /**
     * Fixed at construction, so a given observer runs the same branch on every emission.
     */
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
                // Handlers are looked up by the event's runtime class. When no handler is
                // registered for that class, the event is dropped without any effect.
                CustomConsumer customConsumer = (CustomConsumer) backgroundRadioNannyService.eventHandlers.get(voipEvent.getClass());
                if (customConsumer != null) {
                    customConsumer.accept(voipEvent);
                }
                return;
            case 2:
                ChatImageLoader chatHolder = (ChatImageLoader) target;
                ResEmpty resEmpty2 = (ResEmpty) o;
                // A failed result leaves the message list as it is, and only a successful one
                // redraws the adapter.
                if (resEmpty2.isSuccess) {
                    chatHolder.activity.messagesAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 7:
                // The emitted value is not read here. Any emission refreshes the subscription
                // status, promo visibility and selected plan, in that order.
                PremiumNewActivity premiumNewActivity = (PremiumNewActivity) target;
                premiumNewActivity.updateSubscriptionStatus();
                premiumNewActivity.updatePromoVisibility();
                premiumNewActivity.selectPlanFromCurrent();
                return;
            case 8:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                String avatarUrl = (String) o;
                // A null or empty URL skips the whole update and shows the load-image error toast
                // at the end instead.
                if (avatarUrl != null && !avatarUrl.equals("")) {
                    if (settingsActivity.userViewModel.getMaster().getAvatarUrl() != null
                            && !settingsActivity.userViewModel.getMaster().getAvatarUrl().equals("")) {
                        // The previous avatar file is deleted before the URL is overwritten,
                        // because after setAvatarUrl the old path is no longer held by the master.
                        ImageHelper.deleteImageFile(settingsActivity, settingsActivity.userViewModel.getMaster().getAvatarUrl());
                    }
                    settingsActivity.userViewModel.getMaster().setAvatarUrl(avatarUrl);
                    // The new URL is persisted first, then a user sync is scheduled, then the
                    // master is posted to masterLiveData so its observers redraw with the new
                    // avatar.
                    settingsActivity.userViewModel.persistMaster();
                    settingsActivity.userViewModel.session.scheduleUserSync();
                    MasterViewModel masterViewModel = settingsActivity.userViewModel;
                    masterViewModel.masterLiveData.postValue(masterViewModel.getMaster());
                    return;
                }
                Toast.makeText(settingsActivity, settingsActivity.getString(R.string.load_image_txt_error), Toast.LENGTH_LONG).show();
                return;
            case 12:
                HistoryAllDayFragment historyAllDayFragment = (HistoryAllDayFragment) target;
                User user = (User) o;
                // Updates for other users are ignored, and only the user this history screen shows
                // triggers a reload.
                if (historyAllDayFragment.userId.equals(user.getLogin())) {
                    historyAllDayFragment.displayState = 3;
                    // State 3 is stored both on the screen and for the day keyed by startDate in
                    // epoch milliseconds. Only then does loadHistory run for the startDate to
                    // endDate range.
                    historyAllDayFragment.dayStates.put(Long.valueOf(historyAllDayFragment.startDate.getTime()), 3);
                    historyAllDayFragment.loadHistory(historyAllDayFragment.startDate, historyAllDayFragment.endDate);
                    return;
                }
                return;
            case 13:
                RouteToUserFragment routeToUserFragment = (RouteToUserFragment) target;
                TravelMode travelMode = (TravelMode) o;
                TravelMode driving = TravelMode.DRIVING;
                // Only DRIVING and WALKING change travelMode. Any other mode keeps the current one
                // but still reaches updateRouteUi below.
                if (travelMode == driving) {
                    routeToUserFragment.travelMode = driving;
                    // A route is requested only when none is held for that mode. A null or empty
                    // list triggers requestRoute, while a non-empty list is reused as is.
                    if (routeToUserFragment.routeViewModel.drivingRoute.getValue() == null
                            || ((List) routeToUserFragment.routeViewModel.drivingRoute.getValue()).isEmpty()) {
                        routeToUserFragment.requestRoute(driving);
                    }
                } else {
                    TravelMode walking = TravelMode.WALKING;
                    if (travelMode == walking) {
                        routeToUserFragment.travelMode = walking;
                        if (routeToUserFragment.routeViewModel.walkingRoute.getValue() == null
                                || ((List) routeToUserFragment.routeViewModel.walkingRoute.getValue()).isEmpty()) {
                            routeToUserFragment.requestRoute(walking);
                        }
                    }
                }
                // Runs after either mode branch and also for unmatched modes, so the route UI is
                // refreshed on every emission.
                routeToUserFragment.updateRouteUi();
                return;
            default:
                return;
        }
    }
}
