/*
 * Confirmation dialog whose message, opaque userData string and event code travel in its arguments
 * Bundle, so they survive recreation. The action button's YesNoClickListener later reads event,
 * userData and viewModel from this fragment's public fields to choose what to fire, so viewModel
 * must be set in onCreateView before any click.
 */
package app.ui.dialog;

import ai.myfamily.android.R;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.binding.ButtonBaseBinding;
import app.calendar.ColorSchemeHelper;
import app.viewmodel.MainViewModel;
import app.base.BaseActivity2;

// Fragment with Yes/No Options/Buttons
public class YesNoDialogFragment extends DialogFragment {

    public String message;
    public String userData;
    public int event;
    public static final int
            CLICK_NONE = 0;

    public MainViewModel viewModel;

    public ButtonBaseBinding binding;

    // New instance with arguments
    public static YesNoDialogFragment newInstance(int event, String message, String userData) {
        YesNoDialogFragment fragment = new YesNoDialogFragment();
        Bundle args = new Bundle();
        args.putString("ARG_MSG_TEXT", message);
        args.putString("ARG_USER_DATA", userData);
        args.putInt("ARG_EVENT", event);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            message = getArguments().getString("ARG_MSG_TEXT");
            userData = getArguments().getString("ARG_USER_DATA");
            event = getArguments().getInt("ARG_EVENT");
        }

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Custom_Dialog_Style);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_yes_no, container, false);
        // The host activity must be a BaseActivity2, or this cast throws.
        viewModel = ((BaseActivity2)this.requireActivity()).createViewModel(MainViewModel.class);

        // message must be non-null here. Newlines become <br/> because Html.fromHtml collapses raw
        // line breaks, so "Delete?\nSure" renders on two lines. The converted text is also written
        // back into message.
        String mSubTitleText = message = message.replace("\n", "<br/>");
        binding.subtitleText.setText(Html.fromHtml(mSubTitleText));

        // Icon (0) and title (1) only call dismiss(). Only the action button's index 2 runs the confirm
        // path.
        binding.iconImage.setOnClickListener(new YesNoClickListener(YesNoDialogFragment.this, CLICK_NONE));
        binding.titleText.setOnClickListener(new YesNoClickListener(YesNoDialogFragment.this, 1));

        binding.actionButton.setOnClickListener(new YesNoClickListener(YesNoDialogFragment.this, 2));

        // Only the action button takes the theme tint.
        int baseColor = ColorSchemeHelper.getThemeColor(requireContext());
        binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(baseColor));


        return binding.getRoot();
    }

}
