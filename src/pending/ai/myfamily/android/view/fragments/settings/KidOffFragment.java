/*
 * Shows a modal that asks for the kid-mode password and, when it matches the one stored in
 * MasterRepository, turns kid mode off and saves the settings. onCreateView takes the view models
 * from a SettingsActivity host and wires the Done key and the button to confirmKidOff. Tapping the
 * title or the scroll area calls exitToKidOn, which hides the keyboard and the activity's modal
 * container. confirmKidOff reports each outcome through a different settingsViewModel field, and
 * onStart observes those same fields once to toggle messageText and titleText. onDestroy resets
 * the settings view model and asks the host for the settings state again.
 */
package ai.myfamily.android.view.fragments.settings;

import ai.myfamily.android.R;
import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.utils.Utils;
import ai.myfamily.android.core.utils.logging.Log;
import ai.myfamily.android.databinding.FragmentModalKidOffBinding;
import ai.myfamily.android.view.activities.BaseActivity;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.viewmodel.BaseViewModel;
import ai.myfamily.android.viewmodel.MasterViewModel;
import ai.myfamily.android.viewmodel.UserSettingsViewModel;
import ai.myfamily.android.viewmodel.UserViewModel;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public class KidOffFragment extends Fragment {

    public UserSettingsViewModel settingsViewModel;
    public FragmentModalKidOffBinding binding;
    public MasterViewModel masterViewModel;
    public UserViewModel userViewModel;
    /**
     * Set on the first onStart so the three observers are registered only once per fragment
     * instance. onStart runs again after every stop, and without the flag each restart would add
     * another set of observers.
     */
    private boolean observersAdded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only a SettingsActivity host supplies the view models. ADJUST_PAN makes the window pan
        // rather than resize when the keyboard opens, so the focused password field stays in view.
        if(getActivity() instanceof SettingsActivity) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            settingsViewModel = ((SettingsActivity)getActivity()).createViewModel(UserSettingsViewModel.class);
            BaseViewModel baseViewModel = ((SettingsActivity)getActivity()).createViewModel(BaseViewModel.class);
            userViewModel = ((SettingsActivity)getActivity()).createViewModel(UserViewModel.class);
            masterViewModel = ((SettingsActivity)getActivity()).createViewModel(MasterViewModel.class);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_modal_kid_off, container, false, null);

        // The message stays hidden until a confirmation attempt makes it visible in confirmKidOff.
        binding.messageText.setVisibility(View.GONE);

        binding.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The Done key runs the same check as the button. Returning true marks the action as
        // handled, and other actions fall through to default handling.
        binding.editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                confirmKidOff();
                return true;
            }
            return false;
        });

        binding.editText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Any edit hides the previous result message and brings the title back, so an outdated
            // outcome is not left on screen while the user retypes.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.messageText.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.VISIBLE);
            }
        });

        binding.button.setOnClickListener(v -> {
            confirmKidOff();
        });

        // Tapping the title, or the scroll area around the form, dismisses the modal without
        // changing kid mode.
        binding.titleText.setOnClickListener(v -> {
            exitToKidOn();
        });

        binding.scrollView.setOnClickListener(v -> {
            exitToKidOn();
        });

        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Asks the host for reuseUserSettings once the view exists; the cast requires the host to
        // be a BaseActivity.
        if(getActivity() != null) {
            ((BaseActivity) getActivity()).reuseUserSettings();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the view model's settings state first, then has the host run requestSettingsState
        // before the fragment is torn down.
        settingsViewModel.resetSettings();
        if(getActivity() != null) {
            ((BaseActivity) getActivity()).requestSettingsState();
        }
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard using the edit text's window token, then hides the activity's modal
     * container and asks hideFragment to remove the entry keyed by KidOnFragment's class string.
     */
    public final void exitToKidOn() {
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binding.editText.getWindowToken(), 0);
        if(getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.binding.modalContainer.setVisibility(View.GONE);
            activity.hideFragment(KidOnFragment.class.toString());
        }
    }

    /**
     * There are three outcomes. Empty text calls l(TRUE) on geoTracking. Text that differs from
     * getKidModePassword calls it on batterySaver. A match sets kid mode to false, saves the
     * settings and calls it on privacyMode. Example: with stored password "abc123", typing "abc12"
     * goes to batterySaver, while typing "abc123" turns kid mode off. messageText is made visible
     * first so the outcome can be seen.
     */
    public final void confirmKidOff() {
        binding.messageText.setVisibility(View.VISIBLE);
        String password = binding.editText.getText().toString();
        UserSettingsViewModel settingsViewModel = this.settingsViewModel;
        if (password.isEmpty()) {
            settingsViewModel.geoTracking.l(Boolean.TRUE);
        } else {
            MasterRepository masterRepository = settingsViewModel.masterRepository;
            if (!password.equals(masterRepository.getKidModePassword())) {
                settingsViewModel.batterySaver.l(Boolean.TRUE);
            } else {
                masterRepository.setKidMode(false);
                masterRepository.saveSettings();
                settingsViewModel.privacyMode.l(Boolean.TRUE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment comes back to the foreground, the result message is hidden and
        // the title is shown, so an earlier outcome is not displayed again.
        binding.messageText.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Colour tinting is wrapped so that an exception from the colour lookup or the tint is
        // only logged and does not prevent the observer registration below.
        try {
            binding.titleText.setTextColor(ColorSchemeHelper.getPrimaryColor(requireContext()));
            Utils.setDrawableTint(binding.button.getBackground(), ColorStateList.valueOf(ColorSchemeHelper.getPrimaryColor(requireContext())));
        } catch (Exception e) {
            Log.error(e);
        }

        if (!observersAdded) {
            observersAdded = true;
            // The geoTracking and privacyMode observers hide the message and show the title, while
            // the batterySaver observer shows the message. The owner is the fragment itself, so
            // these observers follow the fragment's lifecycle rather than the view's.
            settingsViewModel.geoTracking.observe(this, v -> {
                binding.messageText.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.VISIBLE);
            });

            settingsViewModel.batterySaver.observe(this, v -> {
                binding.messageText.setVisibility(View.VISIBLE);
            });

            settingsViewModel.privacyMode.observe(this, v -> {
                binding.messageText.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.VISIBLE);
            });
        }

    }
}
