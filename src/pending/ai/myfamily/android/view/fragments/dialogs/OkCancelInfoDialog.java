/*
 * Confirm dialog that shows an HTML-formatted message with a confirm button, a second text view
 * and an icon, given OkCancelClickListener instances with codes 0, 1 and 2. The full constructor
 * fills in the texts and the callback, and the default one leaves them null. onCreateView wires
 * the confirm button first and returns the bare view if message is null. Otherwise it fills in and
 * aligns the texts and tints the confirm button.
 */
package ai.myfamily.android.view.fragments.dialogs;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.MsgInfo;
import ai.myfamily.android.databinding.DialorInfoOkCancelLayoutBinding;

import android.app.Dialog;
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

public class OkCancelInfoDialog extends DialogFragment {
    public DialorInfoOkCancelLayoutBinding binding;
    public MsgInfo.OnCallbackBtnOk callback;
    public String message;
    public String title;
    public String cancelText;
    /**
     * Both constructors set centerText to true.
     */
    public final boolean centerText;
    public final boolean showOkButton;

    public OkCancelInfoDialog() {
        showOkButton = true;
        centerText = true;
    }

    public OkCancelInfoDialog(MsgInfo.OnCallbackBtnOk callback, String message, String title, String cancelText, boolean showOkButton) {
        this.callback = callback;
        this.message = message;
        this.title = title;
        this.cancelText = cancelText;
        this.centerText = true;
        this.showOkButton = showOkButton;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        q();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialor_info_ok_cancel_layout, container, false, null);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        // This is wired before the null check, so even the bare view's confirm button has its
        // listener.
        binding.confirmButton.setOnClickListener(new OkCancelClickListener(this, 0));
        if (message == null) {
            n(false, false);
            return binding.getRoot();
        }
        // Html.fromHtml treats raw newlines as spaces, so each one becomes a br tag; for example,
        // a newline between One and Two makes them render on two lines. The field itself is
        // rewritten, which does no harm on a later call because no newlines remain.
        message = message.replace("\n", "<br/>");
        binding.messageText.setText(Html.fromHtml(message));
        // title sets the confirm button's text and cancelText sets the titleText view's text; each
        // falls back to a string resource when null.
        binding.confirmButton.setText(title == null ? getString(R.string.ok_button) : title);
        binding.titleText.setText(cancelText == null ? getString(R.string.cancel_button) : cancelText);
        if (centerText) {
            binding.messageText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            binding.messageText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }
        binding.titleText.setOnClickListener(new OkCancelClickListener(this, 1));
        binding.iconImage.setOnClickListener(new OkCancelClickListener(this, 2));
        // showOkButton controls titleText, not confirmButton.
        binding.titleText.setVisibility(showOkButton ? View.VISIBLE : View.GONE);
        binding.confirmButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getMainColor(getContext())));
        return binding.getRoot();
    }
}
