/*
 * Shows a title-less styled dialog with a text line and three buttons, wiring them to
 * InfoClickListener indexes 0, 1 and 2. The listener reads titleRes, messageRes and listener
 * straight from this fragment's public fields when clicked, so they must be set before any click.
 */
package app.ui.dialog;

import ai.myfamily.android.R;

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

import app.calendar.ColorSchemeHelper;
import callback.DialogResultListener;

// Fragment with an info text and Ok/Cancel/Close buttons
public class InfoDialogFragment extends DialogFragment {

    public int titleRes;
    public int messageRes;
    public String text;
    public DialogResultListener listener;
    public static final int
            CLICK_NONE = 0;

    public InfoDialogFragment() {
    }

    /**
     * These values live only in fields, not in the arguments Bundle, so a fragment the system
     * recreates through the empty constructor comes back with a null listener and text and zero
     * resource ids.
     */
    public InfoDialogFragment(DialogResultListener listener, int titleRes, int messageRes, String text) {
        this.listener = listener;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.text = text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Custom_Dialog_Style);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialor_info_yes_no_layout, container, true);
        // requireDialog() succeeds here because DialogFragment builds its dialog before it creates
        // the content view; tapping outside cancels the dialog without any listener call.
        requireDialog().setCanceledOnTouchOutside(true);

        AppCompatButton mOkButton = (AppCompatButton) view.findViewById(R.id.taskDialogOk);
        mOkButton.setOnClickListener(new InfoClickListener(this, 0));

        ((TextView) view.findViewById(R.id.taskDialogText)).setText(text);

        // Cancel button
        View closeButton = view.findViewById(R.id.taskDialogCancel);
        closeButton.setOnClickListener(new InfoClickListener(this, 1));

        // Close button
        View closeButton2 = view.findViewById(R.id.taskDialogClose);
        closeButton2.setOnClickListener(new InfoClickListener(this, 2));

        // Only the OK button takes the theme color tint; Cancel and Close keep the layout's look.
        int baseColor = ColorSchemeHelper.getThemeColor(getContext());
        mOkButton.setBackgroundTintList(ColorStateList.valueOf(baseColor));

        return view;
    }

}
