/*
 * Reacts to LiveData emissions for the add/edit-place screen, and kind decides how the value is
 * cast and used. A group emission rebuilds the member lists and the arrive and leave notification
 * sets, which the two adapters share by reference. An uploaded image URL makes that image the
 * place's icon and refreshes the map markers. A Boolean permission result opens the image picker
 * when true.
 */
package app.places.handlers;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.common.NotificationHelper;

import app.map.update.MapMarkersUpdater;

import java.util.ArrayList;

public final class AddEditPlaceObserver implements Observer {
    public final int kind;
    public final AddEditPlaceFragment fragment;

    public AddEditPlaceObserver(AddEditPlaceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        AddEditPlaceFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Group group = (Group) value;
                // A null group leaves the fragment's lists and adapters unchanged.
                if (group == null) {
                    int iconIndex = AddEditPlaceFragment.iconIndex;
                    fragment.getClass();
                    return;
                }
                fragment.group = group;
                // The same contact list fills both userItems and memberItems, so the two lists
                // start out identical.
                ArrayList memberContacts = fragment.repository.getUsers(group.getMembers(), false);
                fragment.userItems.clear();
                fragment.userItems.addAll(memberContacts);
                fragment.memberItems.clear();
                fragment.memberItems.addAll(memberContacts);
                fragment.arriveNotifications.clear();
                fragment.leftNotifications.clear();
                // A new or non-public place defaults to notifying every member except the current
                // user, so members {a, b, me} give {a, b}. An existing public place restores its
                // own stored arrive and leave lists instead.
                if (fragment.place == null || !fragment.place.isPublic()) {
                    fragment.arriveNotifications.addAll(group.getMembers());
                    fragment.leftNotifications.addAll(group.getMembers());
                    fragment.arriveNotifications.remove(fragment.sessionManager.getCurrentUserId());
                    fragment.leftNotifications.remove(fragment.sessionManager.getCurrentUserId());
                } else {
                    fragment.arriveNotifications.addAll(fragment.place.getArriveNotification());
                    fragment.leftNotifications.addAll(fragment.place.getLeftNotification());
                }
                // The adapters receive the fragment's own collections, so selection changes in
                // either list show up in the sets that the click listener later passes into Place.
                fragment.placeAdapter.items = fragment.userItems;
                fragment.placeAdapter.selectedLogins = fragment.arriveNotifications;
                fragment.placeAdapter.notifyDataSetChanged();
                fragment.memberAdapter.items = fragment.memberItems;
                fragment.memberAdapter.selectedLogins = fragment.leftNotifications;
                fragment.memberAdapter.notifyDataSetChanged();
                return;

            case 1:
                String str = (String) value;
                int iconIndex = AddEditPlaceFragment.iconIndex;
                NotificationHelper.log(Log.DEBUG, "AddEditPlaceFragment", "iconImageUploaded: " + fragment.avatarAssigned);
                // The upload is applied only when the URL is non-empty and avatarAssigned is set.
                // Any other value just collapses the icon list below.
                if (str != null && !str.isEmpty() && fragment.avatarAssigned) {
                    // These static fields are the ones the click listener reads when it builds a
                    // new Place.
                    AddEditPlaceFragment.avatar = str;
                    AddEditPlaceFragment.privateKey = fragment.sessionManager.getMaster().getPrivateKey();
                    fragment.setPlaceIconOnMap();
                    fragment.saveUpdatedPlace();
                    // The first icon item is rewritten to carry the uploaded image URL and its
                    // key.
                    fragment.iconItems.get(0).label = AddEditPlaceFragment.avatar;
                    fragment.iconItems.get(0).tag = AddEditPlaceFragment.privateKey;
                    fragment.ignoreIconClick = true;
                    if (fragment.place != null) {
                        // The selection is -1 when the place already has an avatar, and the static
                        // iconIndex otherwise.
                        fragment.iconAdapter.selectByType(fragment.place.getAvatar() != null ? -1 : AddEditPlaceFragment.iconIndex);
                    }
                    fragment.iconAdapter.notifyDataSetChanged();
                    if (fragment.getActivity() != null) {
                        MapActivity activity = (MapActivity) fragment.requireActivity();
                        // The marker refresh runs on the UI thread through MapMarkersUpdater kind
                        // 1.
                        activity.runOnUiThread(new MapMarkersUpdater(activity, activity.markers, 1));
                    }
                    // Posting null clears the upload result, so if it is delivered again to this
                    // observer it fails the null check and only collapses the list.
                    fragment.placesViewModel.loadedImage.postValue(null);
                }
                fragment.iconAdapter.setExpanded(false);
                return;

            default: {
                Boolean bool = (Boolean) value;
                fragment.getClass();
                // The value is unboxed, so it must be non-null. False does nothing.
                if (bool) {
                    NotificationHelper.log(Log.DEBUG, "AddEditPlaceFragment", "eventSdPermissionGranted: ");
                    fragment.openImagePicker();
                    return;
                }
                return;
            }
        }
    }
}
