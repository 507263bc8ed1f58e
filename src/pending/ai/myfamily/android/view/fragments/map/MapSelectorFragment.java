/*
 * Builds a map settings screen with three chips for the map type and four images for the map
 * provider. onCreateView colours the chips by checked state and gets the master view model from
 * the host activity. It then marks the image of the saved provider with a white selected
 * background and shows chip and chipSecond only for Google or Mapbox. Next it checks the chip for
 * the saved map type. Finally, it gives all seven views click listeners of one shared class, each
 * with its own index from 0 to 6.
 */
package ai.myfamily.android.view.fragments.map;

import ai.myfamily.android.R;
import ai.myfamily.android.databinding.FragmentMapSelectorBinding;
import ai.myfamily.android.view.activities.BaseActivity;
import ai.myfamily.android.viewmodel.MapViewModel;
import ai.myfamily.android.viewmodel.MasterViewModel;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import net.ixvilix.android.core.db.MapProvider;
import net.ixvilix.android.core.db.MapType;
import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public class MapSelectorFragment extends Fragment {
    public FragmentMapSelectorBinding binding;
    public MasterViewModel masterViewModel;

    /**
     * Sets the layer with id background inside the drawable to white; that layer must be a
     * GradientDrawable, or the cast throws.
     */
    public final void tintSelectionBackground(LayerDrawable layerDrawable) {
        ((GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.background)).setColor(requireContext().getColor(R.color.white));
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.binding = (FragmentMapSelectorBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_map_selector, viewGroup, false, null);
        // Two state sets, the second being the negation of the first; a ColorStateList uses the
        // first matching row, so index 0 colours apply when that state is set and index 1 colours
        // apply otherwise.
        int[][] iArr = new int[][]{new int[]{16842912}, new int[]{-16842912}};
        // The background uses the main colour in the first state and yerlow otherwise; the stroke
        // list below pairs the main colour with lightGreyA.
        int[] iArr2 = new int[]{ColorSchemeHelper.getMainColor(requireContext()), requireContext().getColor(R.color.yerlow)};
        int[] iArr3 = new int[]{ColorSchemeHelper.getMainColor(requireContext()), requireContext().getColor(R.color.lightGreyA)};
        this.binding.chip.setChipBackgroundColor(new ColorStateList(iArr, iArr2));
        this.binding.chip.setChipStrokeColor(new ColorStateList(iArr, iArr3));
        this.binding.chipSecond.setChipBackgroundColor(new ColorStateList(iArr, iArr2));
        this.binding.chipSecond.setChipStrokeColor(new ColorStateList(iArr, iArr3));
        this.binding.chipThird.setChipBackgroundColor(new ColorStateList(iArr, iArr2));
        this.binding.chipThird.setChipStrokeColor(new ColorStateList(iArr, iArr3));
        // imageView is made visible whatever the provider.
        this.binding.imageView.setVisibility(View.VISIBLE);
        // The host must be a BaseActivity; otherwise masterViewModel stays null when the settings
        // are read below.
        if (getActivity() instanceof BaseActivity) {
            this.masterViewModel = (MasterViewModel) ((BaseActivity) getActivity()).createViewModel(MasterViewModel.class);
            MapViewModel mapViewModel = (MapViewModel) ((BaseActivity) getActivity()).createViewModel(MapViewModel.class);
        }
        // Each provider branch puts the selected drawable on its own image and tints it. Yandex
        // and OSM hide chip and chipSecond, leaving only chipThird. Google and Mapbox show both
        // chips. Any other provider leaves every image unmarked.
        if (this.masterViewModel.masterRepository.getMaster().settings.mapProvider.equals(MapProvider.YANDEX)) {
            this.binding.imageViewFourth.setBackgroundResource(R.drawable.ic_selected_white);
            // getCurrent() gives the drawable for the view's present state; it must be a
            // LayerDrawable for the tint helper.
            tintSelectionBackground((LayerDrawable) this.binding.imageViewFourth.getBackground().getCurrent());
            this.binding.chipSecond.setVisibility(View.GONE);
            this.binding.chip.setVisibility(View.GONE);
        } else if (this.masterViewModel.masterRepository.getMaster().settings.mapProvider.equals(MapProvider.GOOGLE)) {
            this.binding.imageView.setBackgroundResource(R.drawable.ic_selected_white);
            tintSelectionBackground((LayerDrawable) this.binding.imageView.getBackground().getCurrent());
            this.binding.chipSecond.setVisibility(View.VISIBLE);
            this.binding.chip.setVisibility(View.VISIBLE);
        } else if (this.masterViewModel.masterRepository.getMaster().settings.mapProvider.equals(MapProvider.OSM)) {
            this.binding.imageViewThird.setBackgroundResource(R.drawable.ic_selected_white);
            tintSelectionBackground((LayerDrawable) this.binding.imageViewThird.getBackground().getCurrent());
            // Only the OSM and Mapbox branches call fullScroll, with direction 66.
            this.binding.scrollView.fullScroll(66);
            this.binding.chipSecond.setVisibility(View.GONE);
            this.binding.chip.setVisibility(View.GONE);
        } else if (this.masterViewModel.masterRepository.getMaster().settings.mapProvider.equals(MapProvider.MAPBOX)) {
            this.binding.imageViewSecond.setBackgroundResource(R.drawable.ic_selected_white);
            tintSelectionBackground((LayerDrawable) this.binding.imageViewSecond.getBackground().getCurrent());
            this.binding.scrollView.fullScroll(66);
            this.binding.chipSecond.setVisibility(View.VISIBLE);
            this.binding.chip.setVisibility(View.VISIBLE);
        }
        // The checked chip follows the map type: NORMAL checks chipThird, SATELLITE checks
        // chipSecond, and HYBRID checks chip. For example, Google with HYBRID shows all three
        // chips with chip checked.
        if (this.masterViewModel.masterRepository.getMaster().settings.mapType.equals(MapType.NORMAL)) {
            this.binding.chipThird.setChecked(true);
        } else if (this.masterViewModel.masterRepository.getMaster().settings.mapType.equals(MapType.SATELLITE)) {
            this.binding.chipSecond.setChecked(true);
        } else if (this.masterViewModel.masterRepository.getMaster().settings.mapType.equals(MapType.HYBRID)) {
            this.binding.chip.setChecked(true);
        }
        // Indexes 0 to 2 go to the chips in the map-type order NORMAL, SATELLITE, HYBRID used
        // above; indexes 3 to 6 go to the provider images for Google, OSM, Yandex and Mapbox, in
        // that order.
        this.binding.chipThird.setOnClickListener(new SelectorClickListener(this, 0));
        this.binding.chipSecond.setOnClickListener(new SelectorClickListener(this, 1));
        this.binding.chip.setOnClickListener(new SelectorClickListener(this, 2));
        this.binding.imageView.setOnClickListener(new SelectorClickListener(this, 3));
        this.binding.imageViewThird.setOnClickListener(new SelectorClickListener(this, 4));
        this.binding.imageViewFourth.setOnClickListener(new SelectorClickListener(this, 5));
        this.binding.imageViewSecond.setOnClickListener(new SelectorClickListener(this, 6));
        return this.binding.getRoot();
    }
}
