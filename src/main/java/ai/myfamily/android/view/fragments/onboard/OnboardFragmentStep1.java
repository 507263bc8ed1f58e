/*
 * Builds the first onboarding page. It inflates the page's layout through data binding and paints
 * the four icons, the divider, the action button and the title in the current theme color. It then
 * wires click listeners to the button and the title and returns the root view to the fragment
 * manager.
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

import app.binding.ItemActionsBinding;

import app.base.NavigationClickListener;

import app.ui.listeners.MultiClickListener;

public class OnboardFragmentStep1 extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    public ItemActionsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding is kept in a public field, so its views stay reachable after this method
        // returns. Passing false leaves attaching the root to the fragment manager.
        binding = (ItemActionsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_onboard_step1, container, false);

        // Each call reads the theme color again from the context. requireContext is safe to call
        // here because a fragment is attached during onCreateView.
        binding.leftIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.rightIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.topIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.bottomIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));

        AppUtils.tintDrawable(binding.divider.getBackground(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));

        AppUtils.tintDrawable(binding.actionButton.getBackground(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));

        binding.titleText.setTextColor(ColorSchemeHelper.getThemeColor(requireContext()));

        // Both listeners are built with 5. Step2 uses 6 and Step3 uses 7.
        binding.actionButton.setOnClickListener(new NavigationClickListener(5));
        binding.titleText.setOnClickListener(new MultiClickListener(this, 5));

        return binding.getRoot();
    }
}
