/*
 * Shows a five-star rating dialog, keeping the chosen score in rating and drawing it with five
 * icons. onCreateView tints the icons, draws the starting score, and binds the star targets,
 * title, close icon and action button to EstimateClickListener with types that select each action.
 * Star clicks change rating and call updateStars, and the action button reads rating to pick
 * between store page and email.
 */
package app.ui.dialog;

import ai.myfamily.android.R;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import androidx.core.content.ContextCompat;
import app.binding.ActionsBaseBinding;
import app.common.NotificationHelper;
import app.calendar.ColorSchemeHelper;
import app.util2.CompatDispatcher;

public class EstimateDialog extends DialogFragment {
    public static final int DEFAULT_STATE;
    public ActionsBaseBinding binding;
    /**
     * Starts at 5 so an untouched dialog shows every star; EstimateClickListener only stores
     * values 1 to 5.
     */
    public int rating = 5;
    /**
     * Its target is cast to SettingsFragment by EstimateClickListener to start activities; the
     * no-argument constructor leaves this field null.
     */
    public CompatDispatcher fragmentRef;
    
    public EstimateDialog() {
    }
    
    public EstimateDialog(CompatDispatcher fragment) {
        fragmentRef = fragment;
    }
    
    
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Custom_Dialog_Style);
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ActionsBaseBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_estimate_layout, container, false);
        requireDialog().setCanceledOnTouchOutside(true);
        // Title and close icon both only dismiss.
        binding.titleText.setOnClickListener(new EstimateClickListener(this, 0));
        binding.closeIcon.setOnClickListener(new EstimateClickListener(this, 1));
        binding.leftIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.Yellow));
        binding.rightIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.Yellow));
        binding.topIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.Yellow));
        binding.bottomIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.Yellow));
        binding.centerIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.Yellow));
        NotificationHelper.log(Log.DEBUG, "TAG", "initStars: " + binding.getRoot().getWidth());
        // Drawn before the listeners are bound; rating is not written to the saved bundle, so a
        // recreated dialog starts again at 5.
        updateStars();
        // extraIcon1 to extraIcon5 get types 3 to 7, which the listener turns into ratings 1 to 5.
        binding.extraIcon1.setOnClickListener(new EstimateClickListener(this, 3));
        binding.extraIcon2.setOnClickListener(new EstimateClickListener(this, 4));
        binding.extraIcon3.setOnClickListener(new EstimateClickListener(this, 5));
        binding.extraIcon4.setOnClickListener(new EstimateClickListener(this, 6));
        binding.extraIcon5.setOnClickListener(new EstimateClickListener(this, 7));
        binding.actionButton.setOnClickListener(new EstimateClickListener(this, 2));
        binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(getContext())));
        return binding.getRoot();
    }
    
    public final void updateStars() {
        // All five icons are hidden first, then the switch falls through from the rating down to
        // case 1, showing one more icon per point; rating 3 shows top, right and left. A rating
        // outside 1 to 5 matches no case and leaves every icon hidden.
        binding.leftIcon.setVisibility(View.GONE);
        binding.rightIcon.setVisibility(View.GONE);
        binding.topIcon.setVisibility(View.GONE);
        binding.bottomIcon.setVisibility(View.GONE);
        binding.centerIcon.setVisibility(View.GONE);
        switch (rating) {
            case 5:
                binding.centerIcon.setVisibility(View.VISIBLE);
                // noinspection fallthrough
            case 4:
                binding.bottomIcon.setVisibility(View.VISIBLE);
                // noinspection fallthrough
            case 3:
                binding.topIcon.setVisibility(View.VISIBLE);
                // noinspection fallthrough
            case 2:
                binding.rightIcon.setVisibility(View.VISIBLE);
                // noinspection fallthrough
            case 1:
                binding.leftIcon.setVisibility(View.VISIBLE);
                break;
        }
    }
    
    static {
        DEFAULT_STATE = 0;
    }
}
