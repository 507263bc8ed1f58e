/*
 * Keeps PlacesFragment's place list in step with the selected group. A kind 0 observer watches the
 * group, and for each non-null group it subscribes a kind 1 observer to that group's places. The
 * kind 1 observer filters the emitted places, adds default places by name, and refreshes the
 * layout and adapters.
 */
package app.places.handlers;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.view.fragments.places.PlacesFragment;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.viewmodel.GroupViewModel;

import java.util.ArrayList;
import java.util.List;

public final class PlacesObserver implements Observer {
    public final int kind;
    public final PlacesFragment fragment;
    /**
     * Holds the current places subscription, so the next group emission can detach its observer.
     */
    private LiveData placesLiveData;
    private PlacesObserver placesObserver;

    public PlacesObserver(PlacesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        PlacesFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Group group = (Group) value;
                if (group == null) {
                    // A null group keeps the existing subscription.
                    fragment.getClass();
                }
                else {
                    GroupViewModel groupViewModel = fragment.groupViewModel;
                    String groupName = group.getGroupId();
                    // Each non-null group emission moves the kind-1 observer, tied to the view
                    // lifecycle, to that group's places; the previous group's one is removed first.
                    if (placesLiveData != null) {
                        placesLiveData.removeObserver(placesObserver);
                    }
                    placesLiveData = groupViewModel.placeRepository.placesDao.loadAllPlacesLiveData(groupName);
                    placesObserver = new PlacesObserver(fragment, 1);
                    placesLiveData.observe(fragment.getViewLifecycleOwner(), placesObserver);
                }
                return;

            default:
                List<Place> allPlaces = (List<Place>) value;
                fragment.places.clear();
                for (Place place : allPlaces) {
                    // The filter keeps public places and places authored by the current user.
                    if (place.isPublic() || TextUtils.equals(place.getAuthor(), fragment.masterViewModel.getCurrentUserId())) {
                        fragment.places.add(place);
                    }
                }
                // Default places are appended unless a place with the same name already exists.
                ArrayList<Place> defaultList = new ArrayList<>(fragment.defaultPlaces);
                // The break right after each remove stops iteration over the changed defaultList,
                // so each place removes at most one default. For example, places [Home, Gym] with
                // defaults [Home, Work] leave [Work] to append.
                for (Place place : fragment.places) {
                    for (Place defaultPlace : defaultList) {
                        if (place.getName().equals(defaultPlace.getName())) {
                            defaultList.remove(defaultPlace);
                            break;
                        }
                    }
                }
                if (!defaultList.isEmpty()) {
                    fragment.places.addAll(defaultList);
                }
                defaultList.clear();
                // The layout and adapters are rebuilt only after the list is final.
                fragment.setupLayout();
                fragment.refreshAdapters();
                return;
        }
    }
}
