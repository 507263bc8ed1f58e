/*
 * Builds the third onboarding page. After inflating its layout through data binding, it colors
 * four images and tints the third line and the next button backgrounds with the theme color. Only
 * the next button gets a listener; unlike the first two pages, no title is made clickable here.
 */
package ai.myfamily.android.view.fragments.onboard;

import ai.myfamily.android.R;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.calendar.ColorSchemeHelper;

import app.util2.AppUtils;

import app.binding.ImageSlideBaseBinding;

import app.ui.listeners.MultiClickListener;

public class OnboardFragmentStep3 extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    public ImageSlideBaseBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = (ImageSlideBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_onboard_step3, container, false);

        // setColorFilter with a plain color uses the SRC_ATOP mode, so each image keeps its shape
        // and alpha while taking the theme color.
        binding.firstImage.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.secondImage.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.thirdImage.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.fourthImage.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));

        AppUtils.tintDrawable(binding.thirdLine.getBackground(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));

        AppUtils.tintDrawable(binding.nextButton.getBackground(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));

        // The next button gets a MultiClickListener built with 7, while the earlier pages put a
        // NavigationClickListener on their button.
        binding.nextButton.setOnClickListener(new MultiClickListener(this, 7));

        return binding.getRoot();
    }
}
