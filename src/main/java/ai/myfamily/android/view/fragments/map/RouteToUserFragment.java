package ai.myfamily.android.view.fragments.map;

import ai.myfamily.android.R;
import ai.myfamily.android.Secrets;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.map.MapActivity;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity2;
import app.binding.RouteInfoBinding;
import app.map.RouteCallback;
import app.callbacks.ActionResultObserver;
import app.util2.AppUtils;
import app.viewmodel.MainViewModel;
import app.viewmodel.MapViewModel;
import app.viewmodel.MasterViewModel;
import app.viewmodel.UserViewModel;

import com.google.maps.DirectionsApi;
import com.google.maps.GeoApiContext;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.TravelMode;
import com.google.maps.model.Unit;

import java.util.List;

import model.UnitSystem;

/**
 * Shows driving and walking routes from the device owner's last location to the selected user's
 * last location. onCreateView gets the view models, fills both addresses, requests a driving route
 * and observes the shared travel mode. requestRoute rejects targets too far by straight line,
 * setting a flag, else sends an async Directions API request whose result goes to RouteCallback
 * with the mode. updateRouteUi shows the text for the current travelMode or an error naming the
 * limit. onDestroy shuts down the shared GeoApiContext and clears the route values in
 * MapViewModel.
 */
public class RouteToUserFragment extends Fragment {
    public UserViewModel userViewModel;
    public MapViewModel routeViewModel;
    public RouteInfoBinding binding;
    public MasterViewModel masterViewModel;
    public DirectionsResult directionsResult;
    public User user;
    public List alternativeRoutes;
    public List routes;
    /**
     * Route texts start empty and are read by updateRouteUi, which also copies both times into the
     * MapViewModel.
     */
    public String drivingText = "";
    public String drivingSummary = "";
    public String walkingText = "";
    public String walkingSummary = "";
    /**
     * Picks which mode's texts and too-far flag updateRouteUi shows.
     */
    public TravelMode travelMode = TravelMode.DRIVING;
    /**
     * Set by requestRoute before any request; true makes updateRouteUi show the distance error.
     */
    public boolean drivingTooFar = false;
    public boolean walkingTooFar = false;
    /**
     * Built once on first request, reused after, shut down and nulled in onDestroy.
     */
    private GeoApiContext geoApiContext;

    public final void requestRoute(TravelMode mode) {
        // Platform Location objects are built only to use distanceTo, which gives straight-line
        // metres.
        Location currentLocation = new Location(LocationManager.GPS_PROVIDER);
        currentLocation.setLatitude(masterViewModel.getMaster().getLastLocation().getLat());
        currentLocation.setLongitude(masterViewModel.getMaster().getLastLocation().getLng());

        Location userLocation = new Location(LocationManager.GPS_PROVIDER);
        userLocation.setLatitude(userViewModel.selectedUser.getLastLocation().getLat());
        userLocation.setLongitude(userViewModel.selectedUser.getLastLocation().getLng());
        float distance = currentLocation.distanceTo(userLocation);
        if (mode == TravelMode.DRIVING) {
            // 1E06 m is 1000 km, matching the 1000 shown in the driving error; walking's 100000 m
            // is 100 km. Other modes skip both checks.
            if (distance > 1E06F) {
                drivingTooFar = true;
                return;
            } else {
                drivingTooFar = false;
            }
        } else if (mode == TravelMode.WALKING) {
            if (distance > 100000.0F) {
                walkingTooFar = true;
                return;
            } else {
                walkingTooFar = false;
            }
        }
        // A detached fragment returns here, before requireActivity would throw.
        if (getActivity() == null) {
            return;
        }
        // The key is read on every call but only the first one builds the context.
        Secrets secrets = new Secrets();
        String apiKey = secrets.getGoogleApiKey(requireActivity().getPackageName());
        if (geoApiContext == null) {
            geoApiContext = new GeoApiContext.Builder().apiKey(apiKey).build();
        }
        GeoApiContext context = geoApiContext;
        // Sent asynchronously with alternatives requested, language from settings and units from
        // the owner's unit system; RouteCallback gets the mode to know which result it holds.
        DirectionsApi.newRequest(context).mode(mode).alternatives(true).language(masterViewModel.getMaster().getSettings().getLanguage()).units(masterViewModel.getMaster().getUnit() == UnitSystem.METRIC ? Unit.METRIC : Unit.IMPERIAL).origin(new com.google.maps.model.LatLng(masterViewModel.getMaster().getLastLocation().getLat(), masterViewModel.getMaster().getLastLocation().getLng())).destination(new com.google.maps.model.LatLng(userViewModel.selectedUser.getLastLocation().getLat(), userViewModel.selectedUser.getLastLocation().getLng())).setCallback(new RouteCallback(this, mode));
    }

    public final void updateRouteUi() {
        routeViewModel.drivingTime = drivingText;
        routeViewModel.walkingTime = walkingText;
        // postValue is usable from any thread.
        routeViewModel.routeMessage.postValue("");
        if (travelMode == TravelMode.DRIVING) {
            if ((!drivingTooFar)) {
                binding.routeTimeText.setText(drivingText);
                binding.distanceText.setText(drivingSummary);
                binding.errorMessage.setVisibility(View.GONE);
            } else {
                // Formats the user's name, or a default, with the 1000 km limit.
                binding.errorMessage.setText(getString(R.string.f_route_to_user_txt_distance_err_msg, AppUtils.getNameOrDefault(requireContext(), userViewModel.selectedUser.getName()), Integer.valueOf(1000)));
                binding.errorMessage.setVisibility(View.VISIBLE);
            }
        } else {
            if ((!walkingTooFar)) {
                binding.routeTimeText.setText(walkingText);
                binding.distanceText.setText(walkingSummary);
                binding.errorMessage.setVisibility(View.GONE);
            } else {
                binding.errorMessage.setText(getString(R.string.f_route_to_user_txt_distance_err_msg, AppUtils.getNameOrDefault(requireContext(), userViewModel.selectedUser.getName()), Integer.valueOf(100)));
                binding.errorMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_route_to_user, container, false);
        if (getActivity() instanceof BaseActivity2) {
            MainViewModel mMainViewModel = ((BaseActivity2) getActivity()).createViewModel(MainViewModel.class);
            masterViewModel = ((BaseActivity2) getActivity()).createViewModel(MasterViewModel.class);
            routeViewModel = ((BaseActivity2) getActivity()).createViewModel(MapViewModel.class);
            userViewModel = ((BaseActivity2) getActivity()).createViewModel(UserViewModel.class);

            // The owner's last location must be set, or this throws.
            binding.myAddress.setText(masterViewModel.getMaster().getLastLocation().getAddress());

            user = userViewModel.selectedUser;
            // Without a selected user, no route is requested and no observer is registered.
            if (user == null) {
                return binding.getRoot();
            }
            // An empty location stands in so the address read below and the coordinates in
            // requestRoute don't hit null.
            if (user.getLastLocation() == null) {
                user.setLastLocation(new ai.myfamily.android.core.model.Location());
            }

            binding.userAddress.setText(AppUtils.getAddressOrDefault(requireContext(), user.getLastLocation().getAddress()));
            requestRoute(TravelMode.DRIVING);
            // Tied to the view lifecycle, so observation stops when the view is destroyed.
            routeViewModel.travelMode.observe(getViewLifecycleOwner(), new ActionResultObserver(this, 13));
        }
        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (geoApiContext != null) {
            geoApiContext.shutdown();
            geoApiContext = null;
        }
        // routeViewModel stays null when the host was not a BaseActivity2.
        if (routeViewModel == null) {
            return;
        }
        // Posting false and nulls tells observers of the shared model to hide the route.
        routeViewModel.routeVisible.postValue(false);
        routeViewModel.drivingRoute.postValue(null);
        routeViewModel.walkingRoute.postValue(null);
        routeViewModel.selectedRoute.postValue(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sets the sliding panel to anchor at 35% of its range.
        if (getActivity() instanceof MapActivity) {
            ((MapActivity) getActivity()).binding4.slidingUpPanel.setAnchorPoint(0.35f);
        }
    }
}
