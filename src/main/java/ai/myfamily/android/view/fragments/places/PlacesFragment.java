/*
 * Lists the selected group's places either as a vertical list or as a horizontal carousel, using
 * the list mode that LocationUtils returns each time it is asked. onCreateView seeds the shared
 * places list with six default placeholders, gets view models from the host activity, observes the
 * selected group and wires the toggle, members and add buttons. setupLayout builds the adapter for
 * the current mode and refreshAdapters pushes places into it. setupLayout must run for a mode
 * before refreshAdapters, because refreshAdapters uses the adapter, list and snap helper fields
 * that setupLayout assigns. updateMapPanel sizes the host MapActivity's sliding panel to match the
 * mode.
 */
package ai.myfamily.android.view.fragments.places;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.view.activities.map.MapActivity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity2;
import app.binding.PlacesLayoutBindingBase;
import app.calendar.ColorSchemeHelper;
import app.places.handlers.PlacesClickListener;
import app.places.handlers.PlacesIndexListener;
import app.places.handlers.PlacesObserver;
import app.util2.AppUtils;
import app.util2.LocationUtils;
import app.viewmodel.GroupViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;

import adapters.CenterSnapHelper;
import adapters.PlaceAdapter;
import adapters.PlaceCarouselAdapter;
import adapters.HorizontalSpacingDecoration;

import callbacks.FragmentHolder;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.util.ArrayList;

public class PlacesFragment extends Fragment {

    public PlacesLayoutBindingBase binding;

    public GroupViewModel groupViewModel;

    public MasterViewModel masterViewModel;

    public MainViewModel driveViewModel;

    /**
     * Both adapters read from places. horizontalPlaces is a copy of it for the carousel, and
     * refreshAdapters adds one extra entry to that copy. defaultPlaces holds the placeholders with
     * ids 0 to 5.
     */
    public final ArrayList<Place> places = new ArrayList<>();
    public final ArrayList<Place> horizontalPlaces = new ArrayList<>();
    public final ArrayList<Place> defaultPlaces = new ArrayList<>();

    public static final int DEFAULT_INDEX = 0;

    /**
     * These views, adapters and the snap helper stay null until setupLayout runs for the matching
     * mode, and each setupLayout call replaces the adapter and snap helper for that mode.
     */
    public RecyclerView verticalList;
    public PlaceAdapter verticalAdapter;
    public RecyclerView horizontalList;
    public PlaceCarouselAdapter horizontalAdapter;
    public CenterSnapHelper snapHelper;

    public FragmentHolder itemClickHandler;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_places, container, false);
        // The host must be a BaseActivity2, otherwise the cast throws.
        groupViewModel = ((BaseActivity2) getActivity()).createViewModel(GroupViewModel.class);
        masterViewModel = ((BaseActivity2) getActivity()).createViewModel(MasterViewModel.class);
        driveViewModel = ((BaseActivity2) getActivity()).createViewModel(MainViewModel.class);

        itemClickHandler = new FragmentHolder(this, 8);

        // Clearing first keeps defaultPlaces at six entries when the view is created again for the
        // same fragment instance.
        defaultPlaces.clear();
        defaultPlaces.add(new Place(0, getString(R.string.f_places_default_1)));
        defaultPlaces.add(new Place(1, getString(R.string.f_places_default_2)));
        defaultPlaces.add(new Place(2, getString(R.string.f_places_default_3)));
        defaultPlaces.add(new Place(3, getString(R.string.f_places_default_4)));
        defaultPlaces.add(new Place(4, getString(R.string.f_places_default_5)));
        defaultPlaces.add(new Place(5, getString(R.string.f_places_default_6)));

        places.addAll(defaultPlaces);

        updateToggleIcon();

        // The observer is bound to the view lifecycle owner, so it is removed when the view is
        // destroyed.
        groupViewModel.groupRepository.selectedGroup.observe(getViewLifecycleOwner(), new PlacesObserver(this, 0));

        binding.listTypeChange.setOnClickListener(new PlacesClickListener(this, 0));
        binding.placesBtnMembers.setOnClickListener(new PlacesClickListener(this, 1));
        binding.placesBtnAdd.setOnClickListener(new PlacesClickListener(this, 2));

        return binding.getRoot();
    }


    /**
     * A default placeholder opens the add-place screen and shows the map activity's add-place icon
     * container. The screen is prefilled with the placeholder's name and icon unless its logo is
     * -1. Any other place is shown on the map. Both branches cast the host to MapActivity.
     */
    public final void onPlaceClicked(Place place) {
        if (place.isDefault()) {
            Bundle bundleSelected = new Bundle();
            if (place.getLogo() != -1) {
                bundleSelected.putString("placeName", place.getName());
                bundleSelected.putInt("placeIcon", place.getLogo());
            }
            Navigation.findNavController(binding.getRoot()).navigate(R.id.addPlaceFragment, bundleSelected);
            ((MapActivity) requireActivity()).binding4.addPlaceIconContainer.setVisibility(View.VISIBLE);
        } else {
            ((MapActivity) getActivity()).showPlace(place);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The panel wiring needs a MapActivity host. The tinting below runs on every resume, so a
        // changed theme colour is picked up.
        if (getActivity() instanceof MapActivity) {
            ((MapActivity) getActivity()).addSlidingScroll(binding.placeRvVertical);
            updateMapPanel();
        }

        (binding.placesSelector).setElevation(AppUtils.dpToPx(requireContext(), 8.0));

        (binding.placesBtnAddText).setTextColor(ColorSchemeHelper.getThemeColor(getContext()));

        (binding.placesBtnAddIcon).setColorFilter(ColorSchemeHelper.getThemeColor(getContext()));

        (binding.listTypeChange).setColorFilter(ColorSchemeHelper.getThemeColor(getContext()));

        Drawable background = binding.placesBtnPlaces.getBackground();
        // mutate gives this view its own drawable state, so the tint does not spread to other
        // views that share the same background resource.
        background.mutate();
        DrawableCompat.setTintList(background, ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(binding.getRoot().getContext())));
    }

    /**
     * In vertical mode the adapter receives the places list itself. In horizontal mode the list is
     * copied with an id -1 entry at index 0, so the six defaults become 7 carousel entries. Any
     * other mode value does nothing.
     */
    public final void refreshAdapters() {
        if (LocationUtils.getListMode(requireContext()).equals("VERTICAL")) {
            verticalAdapter.places = places;
            verticalAdapter.notifyDataSetChanged();
        } else if (LocationUtils.getListMode(requireContext()).equals("HORIZONTAL")) {
            horizontalPlaces.clear();
            horizontalPlaces.addAll(places);
            horizontalPlaces.add(0, new Place(-1, getString(R.string.f_places_default_new)));

            // The column count computed from the entry count is stored as the carousel item width.
            int columnsLength = AppUtils.calculateGridColumns(requireActivity(), horizontalPlaces.size());

            horizontalAdapter.itemWidth = columnsLength;
            horizontalAdapter.places = horizontalPlaces;
            horizontalAdapter.notifyDataSetChanged();
            // Start in the middle of the virtually endless carousel so it can scroll both ways
            int startPosition = 1073741823 - 1073741823 % horizontalPlaces.size();
            // The start position is rounded down to a multiple of the entry count. For 7 entries,
            // 1073741823 % 7 is 0, so the start is 1073741823. The count is never zero here
            // because of the entry inserted at index 0.
            horizontalList.scrollToPosition(startPosition);

            snapHelper.updateSnapPosition(horizontalList, true);


        }
    }

    /**
     * The icon shows the mode the toggle switches to. Any mode other than these two leaves the
     * icon unchanged.
     */
    public final void updateToggleIcon() {
        if (LocationUtils.getListMode(requireContext()).equals("VERTICAL")) {
            binding.listTypeChange.setImageResource(R.drawable.ic_list_horisontal);
        } else if (LocationUtils.getListMode(requireContext()).equals("HORIZONTAL")) {
            binding.listTypeChange.setImageResource(R.drawable.ic_list_vertical);
        }
    }

    /**
     * Shows the list for the current mode and hides the other one. The add button appears only in
     * vertical mode and the place name layout only in horizontal mode. The horizontal copy made
     * here lacks the -1 entry that refreshAdapters adds.
     */
    public final void setupLayout() {
        if (LocationUtils.getListMode(requireContext()).equals("VERTICAL")) {

            binding.placeRvVertical.setVisibility(View.VISIBLE);
            binding.placeRvHorizontal.setVisibility(View.GONE);
            binding.placeNameLayout.setVisibility(View.GONE);
            binding.placesBtnAdd.setVisibility(View.VISIBLE);

            verticalList = binding.placeRvVertical;
            verticalAdapter = new PlaceAdapter(places, new PlacesIndexListener(this, 0), itemClickHandler);
            verticalList.setAdapter(verticalAdapter);

        } else if (LocationUtils.getListMode(requireContext()).equals("HORIZONTAL")) {

            binding.placeRvVertical.setVisibility(View.GONE);
            binding.placeRvHorizontal.setVisibility(View.VISIBLE);
            binding.placeNameLayout.setVisibility(View.VISIBLE);
            binding.placesBtnAdd.setVisibility(View.GONE);

            horizontalPlaces.clear();
            horizontalPlaces.addAll(places);
            horizontalAdapter = new PlaceCarouselAdapter(horizontalPlaces, new PlacesIndexListener(this, 1), itemClickHandler);
            horizontalList = binding.placeRvHorizontal;
            // Checking the count stops repeated calls from stacking spacing decorations.
            if (horizontalList.getItemDecorationCount() == 0) {
                horizontalList.addItemDecoration(new HorizontalSpacingDecoration());
            }

            // The old helper's scroll listener is detached before the new one is attached, so a
            // single helper reacts to scrolls.
            if (snapHelper != null) {
                horizontalList.removeOnScrollListener(snapHelper.scrollListener);
            }
            snapHelper = new CenterSnapHelper(new PlacesIndexListener(this, 2));
            RecyclerView recyclerView = horizontalList;
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(snapHelper.scrollListener);
            }
            horizontalList.setAdapter(horizontalAdapter);


        }
    }

    /**
     * Horizontal mode sets the panel height to 0. Vertical mode sets it to 0.9, anchors at 0.45
     * and moves the panel to the anchored state. Both need a MapActivity host.
     */
    public final void updateMapPanel() {
        if (LocationUtils.getListMode(requireContext()).equals("HORIZONTAL")) {
            ((MapActivity) getActivity()).setPanelHeight(0.0f);
        } else if (LocationUtils.getListMode(requireContext()).equals("VERTICAL")) {
            ((MapActivity) getActivity()).setPanelHeight(0.9f);
            ((MapActivity) getActivity()).binding4.slidingUpPanel.setAnchorPoint(0.45f);
            ((MapActivity) getActivity()).binding4.slidingUpPanel.setPanelState(PanelState.ANCHORED);
        }

        updateToggleIcon();
    }
}
