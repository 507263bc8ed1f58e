/*
 * Builds the second onboarding page the same way as the first. It inflates the layout through data
 * binding, tints the action area, the confirm button background and the title with the theme
 * color, and then attaches listeners to the button and the title.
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

import app.binding.ActionBarBinding;

import app.base.NavigationClickListener;

import app.ui.listeners.MultiClickListener;

public class OnboardFragmentStep2 extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    public ActionBarBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = (ActionBarBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_onboard_step2, container, false);

        // ColorStateList.valueOf wraps one color, so the tint is the same in every view state.
        AppUtils.tintDrawable(binding.actionArea.getBackground(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));

        AppUtils.tintDrawable(binding.confirmButton.getBackground(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));

        binding.titleView.setTextColor(ColorSchemeHelper.getThemeColor(requireContext()));

        // Both listeners carry 6, one more than the 5 used on the first page.
        binding.confirmButton.setOnClickListener(new NavigationClickListener(6));
        binding.titleView.setOnClickListener(new MultiClickListener(this, 6));

        return binding.getRoot();
    }
}
