/*
 * Location dialog with a text view and a confirm button, given LocationClickListener instances
 * with codes 0 and 1. onCreateView fetches a BaseViewModel through the hosting BaseActivity, keeps
 * it in the public viewModel field and tints the confirm button with the main scheme color.
 */
package ai.myfamily.android.view.fragments.dialogs;

import ai.myfamily.android.R;
import ai.myfamily.android.databinding.FragmentDialogLocationBinding;
import ai.myfamily.android.view.activities.BaseActivity;
import ai.myfamily.android.viewmodel.BaseViewModel;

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

public class LocationDialogFragment extends DialogFragment {

    public BaseViewModel viewModel;
    public FragmentDialogLocationBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        q();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_location, container, false, null);
        // requireActivity throws IllegalStateException when the fragment is not attached, and the
        // cast fails unless the host is a BaseActivity; unlike the rooted-device dialog, there is
        // no null check here.
        viewModel = ((BaseActivity) requireActivity()).createViewModel(BaseViewModel.class);
        binding.locationText.setOnClickListener(new LocationClickListener(this, 0));
        binding.confirmButton.setOnClickListener(new LocationClickListener(this, 1));
        binding.confirmButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getMainColor(requireContext())));
        return binding.getRoot();
    }
}
