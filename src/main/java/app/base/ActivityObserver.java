/*
 * One LiveData observer class whose int type, fixed at construction, decides how each emitted
 * value is cast and handled for the base activity. Values from the activity's view models flow
 * into these branches. The branches update the binding's layouts, set badges on the bottom
 * navigation, replace the activity's currentGroup or extraData, or start foreground services for
 * incoming calls. Each branch casts the raw Object to the type it expects, so an observer must be
 * registered on a LiveData carrying that type; a mismatch throws ClassCastException when a value
 * arrives.
 */
package app.base;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.MsgInfo;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.core.services.BackgroundCallService;
import ai.myfamily.android.core.services.BackgroundRadioNannyService;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.voip.VoIpActivity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.android.material.badge.BadgeDrawable;
import app.calendar.ColorSchemeHelper;
import androidx.core.content.ContextCompat;
import app.ui.dialog.DeviceRootedDialog;

import model.ConnectionState;

import java.util.Map;

public final class ActivityObserver implements Observer {
    public final int type;
    public final BaseActivity2 activity;

    public ActivityObserver(BaseActivity2 activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object s) {
        switch (type) {
            case 0:
                ResEmpty empty = (ResEmpty) s;
                // equals is called on the response string. A match with the master's last group id
                // leads to a new group with the default name.
                if (empty.response.equals(activity.userViewModel.getMaster().getLastGroupId())) {
                    activity.groupViewModel.createGroup(activity.getString(R.string.default_group_name));
                }
                break;
            case 1:
                ConnectionState state = (ConnectionState) s;
                // An incoming one-to-one call is handed to BackgroundCallService only when
                // incomingCall is set and flagged isAdmin. The call id, peer id, timestamp and
                // group id travel as intent extras. ContextCompat uses startForegroundService on
                // API 26 and later and startService before that.
                if (state == ConnectionState.CONNECTING_INCOMING && activity.peerVoipViewModel.incomingCall != null && activity.peerVoipViewModel.incomingCall.isAdmin) {
                    Intent intent = new Intent(activity, BackgroundCallService.class);
                    intent.putExtra("ACTION_FIELD", "ai.myfamily.android.action.VOIP_OFFER_ACTION");
                    intent.putExtra("INTENT_VOIP_CALL_ID", activity.peerVoipViewModel.incomingCall.callId);
                    intent.putExtra("INTENT_VOIP_PEER_ID", activity.peerVoipViewModel.incomingCall.peerId);
                    intent.putExtra("INTENT_VOIP_TS", activity.peerVoipViewModel.incomingCall.ts);
                    intent.putExtra("intent_group_id", activity.peerVoipViewModel.incomingCall.groupId);
                    ContextCompat.startForegroundService(activity, intent);
                }
                // The actions row is visible only while the state is ACTIVE and the host is not
                // VoIpActivity itself. Every other state, including CONNECTING_INCOMING above,
                // hides it.
                if (state == ConnectionState.ACTIVE && !(activity instanceof VoIpActivity)) {
                    activity.binding.actionsLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.actionsLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                ConnectionState state1 = (ConnectionState) s;
                // Group calls start BackgroundRadioNannyService without extras, and only when
                // groupVoipViewModel has an incoming call.
                if (state1 == ConnectionState.CONNECTING_INCOMING) {
                    if (activity.groupVoipViewModel.incomingCall != null) {
                        Intent intent1 = new Intent(activity, BackgroundRadioNannyService.class);
                        ContextCompat.startForegroundService(activity, intent1);
                    }
                }
                break;
            case 3:
                ChatMessage chatMessage = (ChatMessage) s;
                activity.refreshGroupData();
                break;
            case 4:
                MsgInfo msgInfo = (MsgInfo) s;
                // A null message, or errorId 0 outside MapActivity, hides the bottom banner. For
                // example, errorId 0 on MapActivity skips this branch and shows the description,
                // with the OK button label on the tabs layout.
                if (msgInfo == null || (msgInfo.getErrorId() == 0 && !(activity instanceof MapActivity))) {
                    activity.binding.bottomLayout.setVisibility(View.GONE);
                } else {
                    if (msgInfo.getErrorId() == 2) {
                        // errorId 2 shows the update-needed text on the theme colour. The banner
                        // stays hidden only on ChatActivity while chatOpened holds TRUE; a null
                        // chatOpened value counts as not opened.
                        int visibility = activity instanceof ChatActivity && Boolean.TRUE.equals(activity.permissionViewModel.chatOpened.getValue()) ? View.GONE : View.VISIBLE;
                        activity.binding.bottomLayout.setVisibility(visibility);
                        activity.binding.tabsLayout.setVisibility(View.GONE);
                        activity.binding.bottomLayout.setBackgroundColor(ColorSchemeHelper.getThemeColor(activity));
                        activity.binding.counterText.setText(activity.getString(R.string.txt_member_app_need_update));
                    } else {
                        activity.binding.bottomLayout.setVisibility(View.VISIBLE);
                        activity.binding.counterText.setText(msgInfo.getDescription());
                        if (msgInfo.getErrorId() == 0) {
                            activity.binding.tabsLayout.setVisibility(View.VISIBLE);
                            activity.binding.titleText.setText(msgInfo.getBtnOk());
                            // ActivityClickListener has no case 9, so a tap runs its default
                            // branch, openPermissionsFix.
                            activity.binding.tabsLayout.setOnClickListener(new ActivityClickListener(activity, 9));
                        } else {
                            activity.binding.tabsLayout.setVisibility(View.GONE);
                        }
                        // Color 10 paints the banner red and 11 uses the theme colour. Any other
                        // value leaves the background it already had.
                        if (msgInfo.getColor() == 10) {
                            activity.binding.bottomLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.ErrorRed));
                        } else if (msgInfo.getColor() == 11) {
                            activity.binding.bottomLayout.setBackgroundColor(ColorSchemeHelper.getThemeColor(activity));
                        }
                    }
                }
                break;
            case 5:
                String chatBadge = (String) s;
                activity.binding.statusText.setText(chatBadge);
                break;
            case 6:
                Integer value = (Integer) s;
                // The emitted Integer is not read; only the repository's connectionState decides.
                // Any value other than null and 3 posts pendingHide after 3000 ms. Null or 3 hides
                // the footer at once and cancels a queued pendingHide.
                if (activity.permissionViewModel.appRepository.connectionState.getValue() != null && activity.permissionViewModel.appRepository.connectionState.getValue() != 3) {
                    activity.uiHandler.postDelayed(activity.pendingHide, 3000);
                } else {
                    activity.binding.footerLayout.setVisibility(View.GONE);
                    activity.uiHandler.removeCallbacks(activity.pendingHide);
                }
                break;
            case 7:
                Boolean launchUpdate = (Boolean) s;
                if (launchUpdate) {
                    activity.updatePermissionState();
                }
                break;
            case 8:
                Boolean rootFound = (Boolean) s;
                if (rootFound) new DeviceRootedDialog().show(activity.getSupportFragmentManager(), "");
                break;
            case 9:
                Boolean finish = (Boolean) s;
                if (finish) activity.finish();
                break;
            case 10:
                // The map is keyed by group id. A positive count for the current group shows the
                // chat badge outside ChatActivity, while zero, a negative count or being on
                // ChatActivity removes it. A group missing from the map, or no current group,
                // leaves the badge as it is.
                activity.extraData = (Map<String, Integer>) s;
                if (activity.currentGroup != null && activity.extraData.get(activity.currentGroup.getGroupId()) != null) {
                    if (activity.extraData.get(activity.currentGroup.getGroupId()) > 0 && !(activity instanceof ChatActivity)) {
                        BadgeDrawable chatMenuBadge;
                        // The red background is set only when the badge is first created, so an
                        // existing badge keeps its colour.
                        if (activity.bottomNav.getBadge(R.id.chat_menu) == null) {
                            chatMenuBadge = activity.bottomNav.getOrCreateBadge(R.id.chat_menu);
                            chatMenuBadge.setBackgroundColor(ContextCompat.getColor(activity, R.color.BadgeRed));
                        } else {
                            chatMenuBadge = activity.bottomNav.getBadge(R.id.chat_menu);
                        }
                        if (chatMenuBadge != null) chatMenuBadge.setVisible(true);
                    } else {
                        activity.bottomNav.removeBadge(R.id.chat_menu);
                    }
                }
                break;
            case 11:
                String imageKey = (String) s;
                // A non-empty key is posted to loadedImage. A null or empty key shows a long error
                // toast and posts null, so loadedImage observers also see the failure.
                if (imageKey != null && !imageKey.equals("")) {
                    activity.permissionViewModel.loadedImage.postValue(imageKey);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.load_image_txt_error), Toast.LENGTH_LONG).show();
                    activity.permissionViewModel.loadedImage.postValue(null);
                }
                break;
            // Every type above 11 lands here and expects a Group. A null group selects a remaining
            // group, or a new default group when none is left.
            default:
                Group group = (Group) s;
                if (group != null) {
                    activity.currentGroup = group;
                    // currentGroup is assigned first, so onFragmentReady and updateTasksBadge run
                    // with the new group already in place.
                    activity.onFragmentReady();
                    activity.updateTasksBadge();
                    // Any premium type other than NONE and DEMO, including null, removes the
                    // profile badge. NONE or DEMO shows a badge that is given a red background
                    // when first created.
                    if (!"NONE".equals(activity.userViewModel.getMaster().getPremiumType()) && !"DEMO".equals(activity.userViewModel.getMaster().getPremiumType())) {
                        activity.bottomNav.removeBadge(R.id.profile_menu);
                    } else {
                        BadgeDrawable profileMenuBadge;
                        if (activity.bottomNav.getBadge(R.id.profile_menu) == null) {
                            profileMenuBadge = activity.bottomNav.getOrCreateBadge(R.id.profile_menu);
                            profileMenuBadge.setBackgroundColor(ContextCompat.getColor(activity, R.color.BadgeRed));
                        } else {
                            profileMenuBadge = activity.bottomNav.getBadge(R.id.profile_menu);
                        }
                        if (profileMenuBadge != null) {
                            profileMenuBadge.setVisible(true);
                        }
                    }
                } else {
                    activity.groupViewModel.ensureGroup(activity.getString(R.string.default_group_name));
                    activity.groupViewModel.selectFirstGroup();
                }

                break;
        }
    }
}
