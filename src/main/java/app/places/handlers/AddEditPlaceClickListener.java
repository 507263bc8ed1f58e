/*
 * Handles taps on the add/edit-place screen, and the kind passed to the constructor picks one
 * action on a shared AddEditPlaceFragment. Saving a new place first finds the map point under the
 * add-place marker, using whichever provider the user's settings select. It stores that point on
 * MapActivity as pending latitude, longitude and radius. It then builds the Place from those
 * pending values, the fragment's static icon fields, the name text, the group and the notification
 * sets. The other kinds flip fragment flags that drive two collapsible lists and the inline name
 * editor, so each tap undoes the one before.
 */
package app.places.handlers;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;

import android.graphics.PointF;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.ui.dialog.InfoDialogFragment;

import app.base.BaseActivity2;

import app.calendar.AvatarLoadCallback;

import app.map.MapFragment;
import app.map.MapFragment2;
import app.map.MapFragment3;
import app.map.MapKitFragment;

import app.util2.LocationUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.mapview.MapView;

import ai.myfamily.android.core.tasks.GeoCodeTask;

import kotlin.Triple;

import org.osmdroid.api.IGeoPoint;

import java.util.Locale;
import java.util.Random;

/**
 * The kind is fixed at construction and read only in onClick to choose the action. Kinds 0 to 5
 * each have their own branch, and any other value falls to the default branch, which enters edit
 * mode.
 */
public final class AddEditPlaceClickListener implements View.OnClickListener {
    public final int kind;
    public final AddEditPlaceFragment fragment;

    public AddEditPlaceClickListener(AddEditPlaceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AddEditPlaceFragment fragment = this.fragment;
        int kind = this.kind;
        switch (kind) {
            case 0:
                int iconIndex = AddEditPlaceFragment.iconIndex;
                // Kind 0 only shows an information dialog through the activity's fragment manager,
                // with an empty tag, and changes no fragment state.
                new InfoDialogFragment(fragment, 0, 0, fragment.getString(R.string.f_places_dialog_txt_message1)).show(fragment.requireActivity().getSupportFragmentManager(), "");
                return;

            case 1:
                // Kind 1 sets the name hint back to gray, which undoes the error red that kind 2
                // sets when the name is blank.
                fragment.binding.nameEditText.setHintTextColor(
                        ContextCompat.getColor(fragment.getContext(), R.color.Gray));
                return;

            case 2:
                // Kind 2 saves. A blank or whitespace-only name stops here with a red hint, a long
                // toast and a scroll. A new place is built only while fragment.place is still
                // null, so a valid tap on an existing place does nothing in this branch.
                if (fragment.binding.nameEditText.getText().toString().trim().isEmpty()) {
                    fragment.binding.nameEditText.setHintTextColor(
                            ContextCompat.getColor(fragment.getContext(), R.color.ErrorRed));
                    Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.f_places_txt_no_name_error),
                            Toast.LENGTH_LONG
                    ).show();
                    NestedScrollView sv = fragment.binding.rootScrollView;
                    // Scrolling by the negated current offsets lands at (0, 0); for example, at
                    // scroll (0, 640) it scrolls by (0, -640).
                    sv.smoothScrollBy(0 - sv.getScrollX(), 0 - sv.getScrollY());
                } else if (fragment.place == null) {
                    // The loader is shown and the button disabled before the work starts. Once
                    // fragment.place is assigned below, the null check above skips this branch on
                    // any later tap.
                    fragment.binding.saveLoading.setVisibility(View.VISIBLE);
                    fragment.binding.addPlaceButton.setEnabled(false);
                    MapActivity mapActivity = (MapActivity) fragment.getActivity();
                    Triple<Double, Double, Integer> center = null;
                    // The anchor is the bottom center of the marker on screen: a marker at (500,
                    // 900) sized 60x80 gives (530, 980). getLocationOnScreen writes into the
                    // activity's shared viewLocation array, which is then adjusted in place.
                    mapActivity.binding4.addPlaceMarker.getLocationOnScreen(mapActivity.viewLocation);
                    int[] arr = mapActivity.viewLocation;
                    arr[0] += mapActivity.binding4.addPlaceMarker.getWidth() / 2;
                    arr = mapActivity.viewLocation;
                    arr[1] += mapActivity.binding4.addPlaceMarker.getHeight();
                    // Each provider yields the map point under the anchor and a radius of half the
                    // distance across the top edge of the map container.
                    switch (mapActivity.userViewModel.getMaster().getSettings().getMapProvider()) {
                        case MAPBOX: {
                            MapFragment2 mapFragment = mapActivity.mapboxMapFragment;
                            int x = mapActivity.viewLocation[0];
                            int y = mapActivity.viewLocation[1];
                            com.mapbox.mapboxsdk.maps.Projection projection;
                            MapboxMap map = mapFragment.mapboxMap;
                            if (map != null) {
                                PointF point = new PointF((float) x, (float) y);
                                projection = map.getProjection();
                                // The anchor pixel and both corners below go through this one
                                // projection, so all three points come from the same camera state.
                                com.mapbox.mapboxsdk.geometry.LatLng centerLatLng = projection.fromScreenLocation(point);
                                Double lat = centerLatLng.getLatitude();
                                Double lng = centerLatLng.getLongitude();
                                int[] context1Location = new int[2];
                                int[] context2Location = new int[2];
                                // The container's position in the window gives the top-left
                                // corner, and adding its width gives the top-right corner at the
                                // same y.
                                mapFragment.activity.binding4.mapContainer.getLocationInWindow(context2Location);
                                context1Location[0] = context2Location[0] + mapFragment.activity.binding4.mapContainer.getWidth();
                                context1Location[1] = context2Location[1];
                                com.mapbox.mapboxsdk.geometry.LatLng topLeft = projection.fromScreenLocation(
                                        new PointF((float) context2Location[0], (float) context2Location[1]));
                                com.mapbox.mapboxsdk.geometry.LatLng topRight = projection.fromScreenLocation(
                                        new PointF((float) context1Location[0], (float) context1Location[1]));
                                double topLeftLat = topLeft.getLatitude();
                                double topLeftLng = topLeft.getLongitude();
                                double topRightLat = topRight.getLatitude();
                                double topRightLng = topRight.getLongitude();
                                // Integer division halves the top-edge distance in meters, so an
                                // edge of 1501 m gives a radius of 750.
                                Integer integer = LocationUtils.distanceMeters(topLeftLat, topLeftLng, topRightLat, topRightLng) / 2;
                                center = new Triple<>(lat, lng, integer);
                            }
                            break;
                        }
                        case GOOGLE: {
                            Integer distance;
                            MapKitFragment mapFragment = mapActivity.googleMapFragment;
                            int x = mapActivity.viewLocation[0];
                            int y = mapActivity.viewLocation[1];
                            GoogleMap controller = mapFragment.mapController;
                            if (controller != null) {
                                Projection projection = controller.getProjection();
                                // Google's Projection takes an android.graphics.Point in integer
                                // pixels, so the anchor is passed without a float conversion.
                                LatLng centerLatLng = projection.fromScreenLocation(new android.graphics.Point(x, y));
                                Double lat = centerLatLng.latitude;
                                Double lng = centerLatLng.longitude;
                                int[] context1Location = new int[2];
                                int[] context2Location = new int[2];
                                mapFragment.activity.binding4.mapContainer.getLocationInWindow(context2Location);
                                context1Location[0] = context2Location[0] + mapFragment.activity.binding4.mapContainer.getWidth();
                                context1Location[1] = context2Location[1];
                                LatLng topLeft = projection.fromScreenLocation(new android.graphics.Point(context2Location[0], context2Location[1]));
                                LatLng topRight = projection.fromScreenLocation(new android.graphics.Point(context1Location[0], context1Location[1]));
                                double topLeftLat = topLeft.latitude;
                                double topLeftLng = topLeft.longitude;
                                double topRightLat = topRight.latitude;
                                double topRightLng = topRight.longitude;
                                distance = LocationUtils.distanceMeters(topLeftLat, topLeftLng, topRightLat, topRightLng) / 2;
                                center = new Triple<>(lat, lng, distance);
                            }
                            break;
                        }
                        case OSM: {
                            MapFragment3 mapFragment = mapActivity.osmMapFragment;
                            int x = mapActivity.viewLocation[0];
                            int y = mapActivity.viewLocation[1];
                            org.osmdroid.views.MapView mapView = mapFragment.mapView;
                            if (mapView != null) {
                                org.osmdroid.views.Projection projection = mapView.getProjection();
                                // osmdroid's fromPixels returns an IGeoPoint. The corner and
                                // radius steps match the other providers.
                                IGeoPoint centerLatLng = projection.fromPixels(x, y);
                                Double lat = centerLatLng.getLatitude();
                                Double lng = centerLatLng.getLongitude();
                                int[] rightLocation = new int[2];
                                int[] leftLocation = new int[2];
                                mapFragment.activity.binding4.mapContainer.getLocationInWindow(leftLocation);
                                rightLocation[0] = leftLocation[0] + mapFragment.activity.binding4.mapContainer.getWidth();
                                rightLocation[1] = leftLocation[1];
                                IGeoPoint topLeft = projection.fromPixels(leftLocation[0], leftLocation[1]);
                                IGeoPoint topRight = projection.fromPixels(rightLocation[0], rightLocation[1]);
                                Integer integer = LocationUtils.distanceMeters(topLeft.getLatitude(), topLeft.getLongitude(), topRight.getLatitude(), topRight.getLongitude()) / 2;
                                center = new Triple<>(lat, lng, integer);
                            }
                            break;
                        }
                        case YANDEX: {
                            Integer distance;
                            MapFragment mapFragment = mapActivity.yandexMapFragment;
                            int x = mapActivity.viewLocation[0];
                            int y = mapActivity.viewLocation[1];
                            MapView mapView = mapFragment.mapView;
                            if (mapView != null) {
                                // Yandex converts screen points through the MapWindow of the
                                // MapView. The corner lookups below read mapFragment.mapView
                                // again, which is the same view checked for null here.
                                Point centerLatLng = mapView.getMapWindow().screenToWorld(new ScreenPoint((float) x, (float) y));
                                Double lat = centerLatLng.getLatitude();
                                Double lng = centerLatLng.getLongitude();
                                int[] context1Location = new int[2];
                                int[] context2Location = new int[2];
                                mapFragment.activity.binding4.mapContainer.getLocationInWindow(context2Location);
                                context1Location[0] = context2Location[0] + mapFragment.activity.binding4.mapContainer.getWidth();
                                context1Location[1] = context2Location[1];
                                Point topLeft = mapFragment.mapView.getMapWindow().screenToWorld(
                                        new ScreenPoint((float) context2Location[0], (float) context2Location[1]));
                                Point topRight = mapFragment.mapView.getMapWindow().screenToWorld(
                                        new ScreenPoint((float) context1Location[0], (float) context1Location[1]));
                                double topLeftLat = topLeft.getLatitude();
                                double topLeftLng = topLeft.getLongitude();
                                double topRightLat = topRight.getLatitude();
                                double topRightLng = topRight.getLongitude();
                                distance = LocationUtils.distanceMeters(topLeftLat, topLeftLng, topRightLat, topRightLng) / 2;
                                center = new Triple<>(lat, lng, distance);
                            }
                            break;
                        }
                        default:
                            // A provider value outside the four handled cases throws
                            // IllegalStateException, so no place is built.
                            throw new IllegalStateException("Unexpected value: " + mapActivity.userViewModel.getMaster().getSettings().getMapProvider());
                    }
                    // Only a ready map overwrites the pending fields. If center is null, for
                    // example because the provider's map object is not yet set, the values left on
                    // MapActivity by an earlier pass feed the Place below. pendingRoutes receives
                    // the radius in meters.
                    if (center != null) {
                        mapActivity.pendingLatitude = center.getFirst();
                        mapActivity.pendingLongitude = center.getSecond();
                        mapActivity.pendingRoutes = center.getThird();
                    }
                    // Random 10-character id for the new place.
                    Random random = new Random();
                    StringBuilder random10 = new StringBuilder(10);
                    for (int j = 0; j < 10; j++) {
                        // Each of the 10 characters is drawn uniformly from 36 symbols: 10 digits
                        // and 26 lowercase letters.
                        random10.append("0123456789qwertyuiopasdfghjklzxcvbnm".charAt(random.nextInt("0123456789qwertyuiopasdfghjklzxcvbnm".length())));
                    }
                    String str = random10.toString();
                    // Upper-casing with a fixed English locale keeps the result independent of the
                    // device locale, so an id holds only digits and the letters A to Z.
                    String ID = str.toUpperCase(new Locale("en"));
                    String author = fragment.sessionManager.getCurrentUserId();
                    // The coordinates and zoom are read back from MapActivity rather than from
                    // center, so the fallback described above applies here.
                    double latitude = ((MapActivity) fragment.getActivity()).pendingLatitude;
                    double longitude = ((MapActivity) fragment.getActivity()).pendingLongitude;
                    // The icon index, avatar URL and key come from static fields of
                    // AddEditPlaceFragment, which every instance shares. The upload observer
                    // writes the last two.
                    int icon = AddEditPlaceFragment.iconIndex;
                    String iconUrl = AddEditPlaceFragment.avatar;
                    String iconPrivateKey = AddEditPlaceFragment.privateKey;
                    int zoom = ((MapActivity) fragment.getActivity()).pendingRoutes;
                    String trim = fragment.binding.nameEditText.getText().toString().trim();
                    // groupName holds the group id.
                    String groupName = fragment.group.getGroupId();
                    boolean isForAll = fragment.binding.isPublicThumbSwitch.isChecked();
                    // The arrive and leave sets passed here are the fragment's own collections,
                    // the same objects the list adapters use for their selections.
                    fragment.place = new Place(
                            ID, author, latitude, longitude, icon, iconUrl, iconPrivateKey, zoom, trim, groupName, "", isForAll,
                            fragment.arriveNotifications, fragment.leftNotifications);
                    // Reverse geocoding starts from the pending coordinates, in the master's
                    // language setting, and reports to an AvatarLoadCallback bound to this
                    // fragment. This method returns without hiding the loader or re-enabling the
                    // button.
                    GeoCodeTask.startGeoCode(((MapActivity) fragment.getActivity()).pendingLatitude, ((MapActivity) fragment.getActivity()).pendingLongitude, new AvatarLoadCallback(fragment,13), fragment.getContext(), fragment.sessionManager.getMaster().getSettings().getLanguage(), true);
                }
                return;

            case 3:
                // Kind 3 toggles the icon list. When allowSave is true the list is showing. Each
                // tap flips the flag, rotates arriveIcon over 100 ms with a linear curve (180°
                // when hidden, 0° when shown) and sets the list's visibility to match.
                if (fragment.allowSave) {
                    fragment.allowSave = false;
                    fragment.binding.arriveIcon.animate().rotation(180.0f).setDuration(100L).setInterpolator(new LinearInterpolator()).start();
                    fragment.iconRecycler.setVisibility(View.GONE);
                }
                else {
                    fragment.allowSave = true;
                    fragment.binding.arriveIcon.animate().rotation(0.0f).setDuration(100L).setInterpolator(new LinearInterpolator()).start();
                    fragment.iconRecycler.setVisibility(View.VISIBLE);
                }
                return;

            case 4:
                // Kind 4 mirrors kind 3 for the member list, using allowEdit, leftIcon and
                // memberRecycler.
                if (fragment.allowEdit) {
                    fragment.allowEdit = false;
                    fragment.binding.leftIcon.animate().rotation(180.0f).setDuration(100L)
                            .setInterpolator(new LinearInterpolator()).start();
                    fragment.memberRecycler.setVisibility(View.GONE);
                }
                else {
                    fragment.allowEdit = true;
                    fragment.binding.leftIcon.animate().rotation(0.0f).setDuration(100L)
                            .setInterpolator(new LinearInterpolator()).start();
                    fragment.memberRecycler.setVisibility(View.VISIBLE);
                }
                return;

            case 5:
                // Kind 5 uses pickingImage as the name-edit flag. When it is set, finishNameEdit
                // ends editing. Otherwise the label is swapped for an edit field filled with the
                // current name, the button shows a done icon, and the keyboard is requested.
                if (fragment.pickingImage) {
                    fragment.finishNameEdit();

                } else {
                    fragment.binding.editButton.setImageResource(R.drawable.ic_done);
                    fragment.binding.nameText.setVisibility(View.GONE);
                    fragment.binding.nameEditText.setVisibility(View.VISIBLE);
                    // fragment.place must be non-null here, because its name fills the field.
                    fragment.binding.nameEditText.setText(fragment.place.getName());
                    // A detached fragment skips only the keyboard request; the edit field is still
                    // shown.
                    if (fragment.getActivity() != null) {
                        BaseActivity2 baseActivity2 = (BaseActivity2) fragment.requireActivity();
                        baseActivity2.requestKeyboard(fragment.binding.nameEditText);
                    }
                }
                // The flag is flipped after either branch, so the next tap takes the other branch.
                fragment.pickingImage = !fragment.pickingImage;
                return;
            default:
                // Any other kind enters edit mode unconditionally and sets the flag to true
                // without requesting the keyboard. A following kind 5 tap then finishes editing.
                fragment.binding.editButton.setImageResource(R.drawable.ic_done);
                fragment.binding.nameText.setVisibility(View.GONE);
                fragment.binding.nameEditText.setVisibility(View.VISIBLE);
                fragment.binding.nameEditText.setText(fragment.place.getName());
                fragment.pickingImage = true;
        }
    }
}
