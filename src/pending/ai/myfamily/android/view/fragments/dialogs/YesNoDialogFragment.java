/*
 * Shows a titleless confirmation dialog with an HTML-rendered message. newInstance packs the
 * message, an empty user data string and event code 104 into the arguments. onCreate copies them
 * into fields. onCreateView then renders the message, obtains a view model from the host activity,
 * and gives the icon, title and confirm button listeners of one shared class, told apart by index.
 */
package ai.myfamily.android.view.fragments.dialogs;

import ai.myfamily.android.R;
import ai.myfamily.android.databinding.FragmentDialogYesNoBinding;
import ai.myfamily.android.view.activities.BaseActivity;
import ai.myfamily.android.viewmodel.BaseViewModel;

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

import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public class YesNoDialogFragment extends DialogFragment {
    public int event;
    public FragmentDialogYesNoBinding binding;
    public String messageText;
    public BaseViewModel viewModel;
    public String userData;

    public static YesNoDialogFragment newInstance(String str) {
        YesNoDialogFragment yesNoDialogFragment = new YesNoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_MSG_TEXT", str);
        bundle.putString("ARG_USER_DATA", "");
        // Every instance built through newInstance carries event 104; the factory offers no way to
        // pick another.
        bundle.putInt("ARG_EVENT", 104);
        yesNoDialogFragment.setArguments(bundle);
        return yesNoDialogFragment;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments the three fields keep their defaults: null strings and event 0.
        if (getArguments() != null) {
            this.messageText = getArguments().getString("ARG_MSG_TEXT");
            this.userData = getArguments().getString("ARG_USER_DATA");
            this.event = getArguments().getInt("ARG_EVENT");
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Custom_Dialog_Style);
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.binding = (FragmentDialogYesNoBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_dialog_yes_no, viewGroup, false, null);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        this.viewModel = (BaseViewModel) ((BaseActivity) requireActivity()).createViewModel(BaseViewModel.class);
        // Html.fromHtml treats plain newlines as whitespace, so each becomes a <br/> tag first;
        // "Yes\nNo" turns into "Yes<br/>No" and shows on two lines.
        this.messageText = this.messageText.replace("\n", "<br/>");
        this.binding.messageText.setText(Html.fromHtml(this.messageText));
        this.binding.iconImage.setOnClickListener(new ButtonClickListener(this, 0));
        this.binding.titleText.setOnClickListener(new ButtonClickListener(this, 1));
        this.binding.confirmButton.setOnClickListener(new ButtonClickListener(this, 2));
        // The confirm button is tinted with the current main colour.
        this.binding.confirmButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getMainColor(requireContext())));
        return this.binding.getRoot();
    }
}
