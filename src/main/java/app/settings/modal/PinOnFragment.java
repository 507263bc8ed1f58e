/*
 * Builds the modal that turns PIN protection on. onCreateView inflates the layout and, when hosted
 * by SettingsActivity, gets three view models from it. onViewCreated then attaches listeners and
 * observers, so it relies on viewModel and userViewModel already being set. onViewCreated wires
 * the text fields and the emergency switch to listeners and subscribes to validation-error and
 * save-result LiveData. onResume re-tints the confirm button and the switch from the theme colour
 * each time the fragment comes back to the foreground, and onDestroy resets the settings view
 * model.
 */
package app.settings.modal;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.settings.SettingsActivity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity2;
import app.base.CheckedChangeListener;
import app.binding.PinSettingsBinding;
import app.calendar.ColorSchemeHelper;
import app.listeners2.SwitchTextWatcher;
import app.ui.listeners.MultiClickListener;
import app.util2.AppUtils;
import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;
import app.viewmodel.SettingsViewModel;
import androidx.core.content.ContextCompat;

public class PinOnFragment extends Fragment {

	public static final int DEFAULT_MODE = 0;
	public PinSettingsBinding binding;

	public SettingsViewModel viewModel;
	public MasterViewModel userViewModel;

	/**
	 * One watcher instance is added to the PIN, emergency PIN and email fields in onViewCreated,
	 * so it receives edits from all three. It is built with this fragment when the field is
	 * initialised, before any view exists.
	 */
	public final SwitchTextWatcher pinTextWatcher = new SwitchTextWatcher(this, 11);

	@Override
	public final View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (getActivity() instanceof SettingsActivity) {
			// SOFT_INPUT_ADJUST_PAN pans the window instead of resizing it, so the focused field
			// stays above the keyboard without the layout being squeezed.
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

			viewModel = ((SettingsActivity) getActivity()).createViewModel(SettingsViewModel.class);
			MainViewModel mainViewModel = ((SettingsActivity) getActivity()).createViewModel(MainViewModel.class);
			userViewModel = ((SettingsActivity) getActivity()).createViewModel(MasterViewModel.class);
		}

		// attachToParent is false because the fragment manager adds the returned root view to the
		// container itself.
		binding = (PinSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_modal_pin_on, container, false);
		binding.pinOnButton.setOnClickListener(new MultiClickListener(this, 8));
		return binding.getRoot();
	}

	@Override
	public final void onDestroy() {
		// Runs on every destruction of the fragment, before super.onDestroy, so the view model
		// starts from reset state the next time this modal is opened.
		viewModel.resetAll();

		if (getActivity() != null) {
			BaseActivity2 baseActivity = (BaseActivity2) getActivity();
		}

		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();

		AppUtils.tintDrawable(
				binding.pinOnButton.getBackground(),
				ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext()))
		);


		// A ColorStateList uses the first state set that matches, so the two entries are paired by
		// position with trackColors below: index 0 for checked, index 1 for unchecked.
		int[][] states = new int[][]{
				new int[]{android.R.attr.state_checked},   // checked
				new int[]{-android.R.attr.state_checked}   // unchecked
		};

		int[] trackColors = new int[]{
				ColorSchemeHelper.getThemeColor(requireContext()), // чекнуто
				ContextCompat.getColor(requireContext(), R.color.LightGray)  // не чекнуто
		};

		// Only the track follows the checked state. The thumb is given a single white colour for
		// both states.
		binding.epinSwitch.setTrackTintList(new ColorStateList(states, trackColors));
		binding.epinSwitch.setThumbTintList(ColorStateList.valueOf(
				ContextCompat.getColor(requireContext(), R.color.White))
		);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		if (getActivity() != null) {

			BaseActivity2 baseActivity = (BaseActivity2) getActivity();
		}
		// The status label is hidden each time the view is created.
		binding.pinLabelStatus.setVisibility(View.GONE);
		binding.pinEditText.addTextChangedListener(pinTextWatcher);
		binding.epinEditText.addTextChangedListener(pinTextWatcher);
		binding.emailEditText.addTextChangedListener(pinTextWatcher);
		binding.epinSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 4));

		// Observers are bound to the view lifecycle owner, so they are dropped when the view is
		// destroyed and not stacked up when the view is recreated. Each PinOnObserver gets a code
		// from 0 to 6, one per LiveData.
		viewModel.emailEmptyError.observe(getViewLifecycleOwner(), new PinOnObserver(this, 0));
		viewModel.pinLengthError.observe(getViewLifecycleOwner(), new PinOnObserver(this, 1));
		viewModel.pinTooSimpleError.observe(getViewLifecycleOwner(), new PinOnObserver(this, 2));
		viewModel.emergencyPinLengthError.observe(getViewLifecycleOwner(), new PinOnObserver(this, 3));
		viewModel.emergencyPinSameError.observe(getViewLifecycleOwner(), new PinOnObserver(this, 4));
		viewModel.pinSaved.observe(getViewLifecycleOwner(), new PinOnObserver(this, 5));
		viewModel.emergencyPinSet.observe(getViewLifecycleOwner(), new PinOnObserver(this, 6));

		// The email field is prefilled only when a master PIN email is already stored. The isEmpty
		// call requires that getMasterPinEmail returns a non-null string.
		if (!userViewModel.getMasterPinEmail().isEmpty()) {
			binding.emailEditText.setText(userViewModel.getMasterPinEmail());
		}

	}

}
