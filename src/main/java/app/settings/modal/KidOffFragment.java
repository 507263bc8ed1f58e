/*
 * Modal screen for leaving child mode with the child password. onCreateView gets the view models
 * from its SettingsActivity host and wires the input and buttons. onViewCreated observes three
 * LiveData flags that checkPassword sets: empty input, wrong password and success.
 * KidOffStateObserver reacts to them by showing red error text, or on success by closing the
 * screen and posting the updated user. The view models are created only when the host is a
 * SettingsActivity, and the later methods use them without checks. hideKeyboardAndClose also needs
 * the host to be a BaseActivity2.
 */
package app.settings.modal;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.settings.SettingsActivity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity2;
import app.binding.FragmentKidOffBinding;
import app.calendar.ColorSchemeHelper;
import app.common.NotificationHelper;
import app.listeners2.SwitchTextWatcher;
import repository.MasterRepo;
import app.util2.AppUtils;
import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;
import app.viewmodel.SettingsViewModel;
import app.viewmodel.UserViewModel;

public class KidOffFragment extends Fragment {


    /**
     * Holds the emptyPassword, badPassword and passwordOk flags and the master repository that
     * holds the stored child password.
     */
    public SettingsViewModel kidOffViewModel;
    public UserViewModel userViewModel;
    public MasterViewModel masterViewModel;

    /**
     * Set in onCreateView; the listeners and observers reach the views through it.
     */
    public FragmentKidOffBinding binding;
    public static final int DEFAULT_FLAG = 0;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Only a SettingsActivity host supplies the view models; with another host kidOffViewModel
        // stays null, and onViewCreated and onDestroy use it.
        if (getActivity() instanceof SettingsActivity) {
            getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            kidOffViewModel = ((SettingsActivity) getActivity()).createViewModel(SettingsViewModel.class);
            ((SettingsActivity) getActivity()).createViewModel(MainViewModel.class);
            userViewModel = ((SettingsActivity) getActivity()).createViewModel(UserViewModel.class);
            masterViewModel = ((SettingsActivity) getActivity()).createViewModel(MasterViewModel.class);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_modal_kid_off,
                container, false);
        // The message line stays hidden until a check or the password email fills it.
        binding.bodyText.setVisibility(View.GONE);
        binding.inputText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.inputText.setOnEditorActionListener(new KidEditorActionListener(this, 0));
        binding.inputText.addTextChangedListener(new SwitchTextWatcher(this, 8));


        // Mode numbers pick the action in KidOffClickListener: 0 checks the password, 1 emails it,
        // 2 closes the screen.
        binding.okButton.setOnClickListener(new KidOffClickListener(this, 0));

        binding.titleText.setOnClickListener(new KidOffClickListener(this, 1));

        binding.scrollView.setOnClickListener(new KidOffClickListener(this, 2));

        return binding.getRoot();
    }


    @Override
    public final void onDestroy() {
        // Clears the view model's state through resetState before the fragment is destroyed.
        kidOffViewModel.resetState();
        if (getActivity() != null) {
            ((BaseActivity2) getActivity()).getClass();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restores the title and hides any earlier message each time the screen returns to the
        // foreground.
        binding.bodyText.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (getActivity() != null) {
            ((BaseActivity2) getActivity()).getClass();
        }
        // Tied to the view lifecycle, so the observers stop when the view is destroyed even if the
        // fragment lives on. The numbers match the branches of KidOffStateObserver.
        kidOffViewModel.emptyPassword.observe(getViewLifecycleOwner(), new KidOffStateObserver(this, 0));
        kidOffViewModel.badPassword.observe(getViewLifecycleOwner(), new KidOffStateObserver(this, 1));
        kidOffViewModel.passwordOk.observe(getViewLifecycleOwner(), new KidOffStateObserver(this, 2));
    }

    public final void checkPassword() {
        binding.bodyText.setVisibility(View.VISIBLE);
        String password = binding.inputText.getText().toString();
        SettingsViewModel viewModel = kidOffViewModel;
        // An empty field never reaches the repository; it only raises emptyPassword.
        if (password.isEmpty()) {
            viewModel.emptyPassword.setValue(Boolean.TRUE);
        } else {
            MasterRepo repo = viewModel.masterRepository;
            // Exact, case-sensitive match against the password read from the DAO.
            if (!password.equals(repo.masterDao.getMasterChildPassword())) {
                viewModel.badPassword.setValue(Boolean.TRUE);
            } else {
                // Correct password: leave child mode
                repo.getMaster().setChild(false);
                // The master is saved and a user sync scheduled before passwordOk is set, so the
                // observer that closes the screen runs after the change is stored.
                repo.save();
                repo.scheduleUserSync();
                // setValue delivers to active observers right away and must run on the main
                // thread, which holds for the click and editor callbacks that call this method.
                viewModel.passwordOk.setValue(Boolean.TRUE);
            }
        }
    }

    public final void hideKeyboardAndClose() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the input's window token, which is still attached while the fragment is shown.
        imm.hideSoftInputFromWindow(binding.inputText.getWindowToken(), 0);
        if (getActivity() != null) {
            BaseActivity2 activity = (BaseActivity2) getActivity();
            activity.binding.fragmentContainer.setVisibility(View.GONE);
            // The tag is KidOffFragment.class.toString(), "class " followed by the full class
            // name; it must match the tag used when the fragment was added.
            activity.removeFragmentByTag(KidOffFragment.class.toString());
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
        try {
            // Tints the title and OK button with the theme color; any failure is logged and the
            // default colors stay.
            binding.titleText.setTextColor(ColorSchemeHelper.getThemeColor(requireContext()));
            Drawable button = binding.okButton.getBackground();
            AppUtils.tintDrawable(button, ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));
        } catch (Exception e) {
            NotificationHelper.logWarning("KidOffFragment", e);
        }
    }
}
