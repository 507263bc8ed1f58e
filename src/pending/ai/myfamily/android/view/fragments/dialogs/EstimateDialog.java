/*
 * Rating dialog that shows between one and five icons for the level in selectedLevel. onCreateView
 * tints the first five icons grey and calls updateButtonVisibility so the number of visible icons
 * matches the current level. It then attaches EstimateClickListener instances with codes 0 to 7 to
 * the value text, the sixth to eleventh icons and the action button, and tints the action button
 * with the main scheme color.
 */
package ai.myfamily.android.view.fragments.dialogs;

import ai.myfamily.android.R;
import ai.myfamily.android.databinding.DialogEstimateLayoutBinding;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public class EstimateDialog extends DialogFragment {

    /**
     * Level from 1 to 5 that updateButtonVisibility turns into visible icons; starting at 5 shows
     * all five on first display.
     */
    public int selectedLevel = 5;
    public DialogEstimateLayoutBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        q();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_estimate_layout, container, false, null);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        binding.valueText.setOnClickListener(new EstimateClickListener(this, 0));
        binding.iconSixth.setOnClickListener(new EstimateClickListener(this, 1));
        // Only the first five icons, the ones updateButtonVisibility toggles, get the grey filter.
        binding.iconFirst.setColorFilter(requireContext().getColor(R.color.primary_grey));
        binding.iconSecond.setColorFilter(requireContext().getColor(R.color.primary_grey));
        binding.iconThird.setColorFilter(requireContext().getColor(R.color.primary_grey));
        binding.iconFourth.setColorFilter(requireContext().getColor(R.color.primary_grey));
        binding.iconFifth.setColorFilter(requireContext().getColor(R.color.primary_grey));
        binding.getRoot().getWidth();
        updateButtonVisibility();

        // Codes do not follow layout order: valueText is 0, iconSixth 1, actionButton 2, and the
        // seventh to eleventh icons take 3 to 7.
        binding.iconSeventh.setOnClickListener(new EstimateClickListener(this, 3));
        binding.iconEighth.setOnClickListener(new EstimateClickListener(this, 4));
        binding.iconNinth.setOnClickListener(new EstimateClickListener(this, 5));
        binding.iconTenth.setOnClickListener(new EstimateClickListener(this, 6));
        binding.iconEleventh.setOnClickListener(new EstimateClickListener(this, 7));
        binding.actionButton.setOnClickListener(new EstimateClickListener(this, 2));
        binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getMainColor(getContext())));

        return binding.getRoot();
    }

    // Shows one icon per level, up to the selected level.
    public void updateButtonVisibility() {
        // Hiding all five first means a lower level leaves no icon from a higher level showing.
        binding.iconFirst.setVisibility(View.GONE);
        binding.iconSecond.setVisibility(View.GONE);
        binding.iconThird.setVisibility(View.GONE);
        binding.iconFourth.setVisibility(View.GONE);
        binding.iconFifth.setVisibility(View.GONE);

        // The cases have no break on purpose: each one falls through to the lower ones, so level 3
        // enters at case 3 and shows the third, second and first icons. A value outside 1 to 5
        // matches no case and leaves all five hidden.
        switch (selectedLevel) {
            case 5:
                binding.iconFifth.setVisibility(View.VISIBLE);
            case 4:
                binding.iconFourth.setVisibility(View.VISIBLE);
            case 3:
                binding.iconThird.setVisibility(View.VISIBLE);
            case 2:
                binding.iconSecond.setVisibility(View.VISIBLE);
            case 1:
                binding.iconFirst.setVisibility(View.VISIBLE);
        }
    }

    public interface OnEstimateClickListener {
    }
}
