/*
 * Shows a titleless dialog with a single message and three clickable controls. Callers assign the
 * public message field before the view is built, because onCreateView copies it into the text view
 * only once, after onCreate has applied the custom dialog style. The OK button, the layout around
 * it and the close image each get a listener of one shared class, told apart by the index 0, 1 or
 * 2.
 */
package ai.myfamily.android.view.fragments.dialogs;

import ai.myfamily.android.R;
import ai.myfamily.android.core.utils.interfaces.OnTaskDialogOkClickListener;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public class YesNoInfoDialog extends DialogFragment {
    public String message;
    public OnTaskDialogOkClickListener okClickListener;

    public YesNoInfoDialog() {
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Custom_Dialog_Style);
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_dialog_yes_no_info, viewGroup, true);
        // Tapping outside the dialog window cancels it.
        getDialog().setCanceledOnTouchOutside(true);
        AppCompatButton appCompatButton = (AppCompatButton) inflate.findViewById(R.id.yes_no_info_btn_ok);
        appCompatButton.setOnClickListener(new InfoButtonClickListener(this, 0));
        ((TextView) inflate.findViewById(R.id.yes_no_info_tv_no_data)).setText(this.message);
        inflate.findViewById(R.id.yes_no_info_ll_btn_ok).setOnClickListener(new InfoButtonClickListener(this, 1));
        inflate.findViewById(R.id.close_image_view).setOnClickListener(new InfoButtonClickListener(this, 2));
        // The OK button's tint follows the current main colour each time the view is created.
        appCompatButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.INSTANCE.getMainColor(getContext())));
        return inflate;
    }

    /**
     * This overload ignores its int argument and leaves both fields null.
     */
    public YesNoInfoDialog(int i) {
    }
}
