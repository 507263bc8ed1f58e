/*
 * Builds the map picker screen: three map-type chips and four provider icons. Chip fill and stroke
 * colors follow each chip's checked state. The icon of the stored provider gets a gray-filled
 * square background, and the chip of the stored map type is checked. Satellite and hybrid chips
 * are shown only for Google and Mapbox. Each chip and icon gets a MapTypeClickListener with its
 * own code, so click handling lives there; this fragment only reflects the stored settings.
 */
package app.map;

import ai.myfamily.android.R;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity2;
import app.binding.AbstractMapSelectorBinding;
import app.calendar.ColorSchemeHelper;
import app.group.ui.GroupAddHelpers;
import app.util.StringUtils;
import app.viewmodel.MapViewModel;
import app.viewmodel.MasterViewModel;
import model.MapProvider;
import model.MapStyle;
import androidx.core.content.ContextCompat;

public class MapSelectorFragment extends Fragment {

    public AbstractMapSelectorBinding binding;

    public MasterViewModel masterViewModel;
    public MapViewModel mapState;

    /**
     * Precondition: the drawable has a layer with id btn_shape that is a GradientDrawable, or the
     * cast or setColor call fails. Only that layer is recolored, to colorAccentGray.
     */
    public final void setButtonFillColor(LayerDrawable drawable) {
        GradientDrawable gradient = (GradientDrawable) drawable.findDrawableByLayerId(R.id.btn_shape);
        gradient.setColor(ContextCompat.getColor(requireContext(), R.color.colorAccentGray));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map_selector, container, false);

        // Paired by index with colors and stroke_color: entry 0 matches a checked chip, entry 1
        // (the negated attribute) any unchecked one.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}
        };

        // Checked chips fill with the theme color, unchecked ones with white.
        int[] colors = new int[]{
                ColorSchemeHelper.getThemeColor(requireContext()),
                ContextCompat.getColor(requireContext(), R.color.white)
        };

        // The stroke follows the same split: theme color when checked, gray otherwise.
        int[] stroke_color = new int[]{
                ColorSchemeHelper.getThemeColor(requireContext()),
                ContextCompat.getColor(requireContext(), R.color.Gray)
        };

        StringUtils.setChipColors(states, colors, binding.hybridChip);
        GroupAddHelpers.setChipStrokeTint(states, stroke_color, binding.hybridChip);

        StringUtils.setChipColors(states, colors, binding.satelliteChip);
        GroupAddHelpers.setChipStrokeTint(states, stroke_color, binding.satelliteChip);

        StringUtils.setChipColors(states, colors, binding.schemeChip);
        GroupAddHelpers.setChipStrokeTint(states, stroke_color, binding.schemeChip);

        // Shown for every provider; the branches below only change backgrounds and chip
        // visibility.
        binding.googleIcon.setVisibility(View.VISIBLE);

        // Precondition: the host activity is a BaseActivity2, since masterViewModel is read right
        // after this and is assigned only here.
        if (getActivity() instanceof BaseActivity2) {
            masterViewModel = ((BaseActivity2) getActivity()).createViewModel(MasterViewModel.class);
            mapState = ((BaseActivity2) getActivity()).createViewModel(MapViewModel.class);
        }

        // A provider matching none of the four leaves every icon and chip visibility as inflated.
        if (masterViewModel.getMaster().getSettings().getMapProvider().equals(MapProvider.YANDEX)) {
            binding.yandexIcon.setBackgroundResource(R.drawable.x_btn_square_no_shadow);
            // getCurrent resolves the background just set to the drawable now shown, which must be
            // a LayerDrawable.
            setButtonFillColor((LayerDrawable) binding.yandexIcon.getBackground().getCurrent());
            binding.satelliteChip.setVisibility(View.GONE);
            binding.hybridChip.setVisibility(View.GONE);
        } else if (masterViewModel.getMaster().getSettings().getMapProvider().equals(MapProvider.GOOGLE)) {
            binding.googleIcon.setBackgroundResource(R.drawable.x_btn_square_no_shadow);
            setButtonFillColor((LayerDrawable) binding.googleIcon.getBackground().getCurrent());
            binding.satelliteChip.setVisibility(View.VISIBLE);
            binding.hybridChip.setVisibility(View.VISIBLE);
        } else if (masterViewModel.getMaster().getSettings().getMapProvider().equals(MapProvider.OSM)) {
            binding.osmIcon.setBackgroundResource(R.drawable.x_btn_square_no_shadow);
            setButtonFillColor((LayerDrawable) binding.osmIcon.getBackground().getCurrent());
            // OSM and Mapbox also scroll the selector to its right end.
            binding.selectorScroll.fullScroll(View.FOCUS_RIGHT);
            binding.satelliteChip.setVisibility(View.GONE);
            binding.hybridChip.setVisibility(View.GONE);
        } else if (masterViewModel.getMaster().getSettings().getMapProvider().equals(MapProvider.MAPBOX)) {
            binding.mapboxIcon.setBackgroundResource(R.drawable.x_btn_square_no_shadow);
            setButtonFillColor((LayerDrawable) binding.mapboxIcon.getBackground().getCurrent());
            binding.selectorScroll.fullScroll(View.FOCUS_RIGHT);
            binding.satelliteChip.setVisibility(View.VISIBLE);
            binding.hybridChip.setVisibility(View.VISIBLE);
        }

        // A map type matching none of the three leaves every chip unchecked.
        if (masterViewModel.getMaster().getSettings().getMapType().equals(MapStyle.NORMAL)) {
            binding.schemeChip.setChecked(true);
        } else if (masterViewModel.getMaster().getSettings().getMapType().equals(MapStyle.SATELLITE)) {
            binding.satelliteChip.setChecked(true);
        } else if (masterViewModel.getMaster().getSettings().getMapType().equals(MapStyle.HYBRID)) {
            binding.hybridChip.setChecked(true);
        }

        // Codes 0 to 2 go to the scheme, satellite and hybrid chips, and 3 to 6 to the Google,
        // OSM, Yandex and Mapbox icons; each listener gets this fragment and its code.
        binding.schemeChip.setOnClickListener(new MapTypeClickListener(this, 0));

        binding.satelliteChip.setOnClickListener(new MapTypeClickListener(this, 1));

        binding.hybridChip.setOnClickListener(new MapTypeClickListener(this, 2));

        binding.googleIcon.setOnClickListener(new MapTypeClickListener(this, 3));

        binding.osmIcon.setOnClickListener(new MapTypeClickListener(this, 4));

        binding.yandexIcon.setOnClickListener(new MapTypeClickListener(this, 5));

        binding.mapboxIcon.setOnClickListener(new MapTypeClickListener(this, 6));

        return binding.getRoot();
    }

    /**
     * Both lifecycle overrides only defer to the superclass.
     */
    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
