/*
 * Maps PIN-on validation events to the form of PinOnFragment, with kind selecting the event. Kinds
 * 0 to 4 each tint an icon red and show a message when the value is true, and restore the
 * dark-grey icon and hide the message when false. Kind 5 closes the modal, and any other kind
 * shows or hides the emergency PIN section and sets its switch to match.
 */
package app.settings.modal;

import ai.myfamily.android.R;
import app.base.BaseActivity2;
import androidx.core.content.ContextCompat;

import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Observer;

public class PinOnObserver implements Observer {
    public final PinOnFragment fragment;
    public final int kind;

    public PinOnObserver(PinOnFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 4 and the default unbox the value directly, so they expect non-null
                // Booleans; only kind 5 handles null.
                boolean emailError = (Boolean) o;
                if (emailError) {
                    fragment.binding.emailRestoreImage.setColorFilter(ContextCompat.getColor(fragment.requireContext(), R.color.ErrorRed));
                    fragment.binding.pinLabelStatus.setVisibility(View.VISIBLE);
                    fragment.binding.pinLabelStatus.setText(fragment.getString(R.string.m_pin_on_email_placeholder));
                } else {
                    fragment.binding.pinLabelStatus.setVisibility(View.GONE);
                    fragment.binding.emailRestoreImage.setColorFilter(Color.DKGRAY);
                }
                break;
            case 1:
                boolean pinLengthError = (Boolean) o;
                if (pinLengthError) {
                    fragment.binding.pinPassImage.setColorFilter(ContextCompat.getColor(fragment.requireContext(), R.color.ErrorRed));
                    fragment.binding.pinStatusText.setVisibility(View.VISIBLE);
                    // The message ends with the current PIN length, e.g. a 3-digit entry shows the
                    // notify text followed by " 3".
                    fragment.binding.pinStatusText.setText(String.format("%s %s", fragment.getString(R.string.m_pin_on_notify_pin), fragment.binding.pinEditText.getText().length()));
                } else {
                    fragment.binding.pinStatusText.setVisibility(View.GONE);
                    fragment.binding.pinPassImage.setColorFilter(Color.DKGRAY);
                }
                break;
            case 2:
                boolean blackListError = (Boolean) o;
                // Shares pinStatusText and pinPassImage with kind 1, so a false from either hides
                // the message the other may have shown.
                if (blackListError) {
                    fragment.binding.pinPassImage.setColorFilter(ContextCompat.getColor(fragment.requireContext(), R.color.ErrorRed));
                    fragment.binding.pinStatusText.setVisibility(View.VISIBLE);
                    fragment.binding.pinStatusText.setText(fragment.getString(R.string.m_pin_on_err_in_black_list));
                } else {
                    fragment.binding.pinStatusText.setVisibility(View.GONE);
                    fragment.binding.pinPassImage.setColorFilter(Color.DKGRAY);
                }
                break;
            case 3:
                boolean confirmLengthError = (Boolean) o;
                if (confirmLengthError) {
                    // Same as kind 1 but for the emergency PIN field and its own status text.
                    fragment.binding.epinPassImage.setColorFilter(ContextCompat.getColor(fragment.requireContext(), R.color.ErrorRed));
                    fragment.binding.epinStatusText.setVisibility(View.VISIBLE);
                    fragment.binding.epinStatusText.setText(String.format("%s %s", fragment.getString(R.string.m_pin_on_notify_pin), fragment.binding.epinEditText.getText().length()));
                } else {
                    fragment.binding.epinStatusText.setVisibility(View.GONE);
                    fragment.binding.epinPassImage.setColorFilter(Color.DKGRAY);
                }
                break;
            case 4:
                boolean samePinError = (Boolean) o;
                if (samePinError) {
                    fragment.binding.epinPassImage.setColorFilter(ContextCompat.getColor(fragment.requireContext(), R.color.ErrorRed));
                    // Writes to pinLabelStatus, the label kind 0 also uses for the email error,
                    // and tints the emergency PIN icon that kind 3 also uses.
                    fragment.binding.pinLabelStatus.setVisibility(View.VISIBLE);
                    fragment.binding.pinLabelStatus.setText(fragment.getString(R.string.m_pin_on_err_pin_the_same));
                } else {
                    fragment.binding.pinLabelStatus.setVisibility(View.GONE);
                    fragment.binding.epinPassImage.setColorFilter(Color.DKGRAY);
                }
                break;
            case 5:
                Boolean bool = (Boolean) o;
                // An explicit false is ignored; null or true closes the modal by hiding the host
                // container and removing the fragment under the tag
                // PinOnFragment.class.toString(), if an activity is attached.
                if (bool != null && !bool.booleanValue()) {
                    return;
                }
                if (fragment.getActivity() != null){
                    BaseActivity2 baseActivity = ((BaseActivity2)fragment.getActivity());
                    baseActivity.binding.fragmentContainer.setVisibility(View.GONE);
                    baseActivity.removeFragmentByTag(PinOnFragment.class.toString());
                }
                break;
            default:
                boolean toggleOn = (Boolean) o;
                // Layout visibility and switch state are set together so the section and the
                // switch agree after each event.
                fragment.binding.epinLayout.setVisibility(toggleOn ? View.VISIBLE : View.GONE);
                fragment.binding.epinSwitch.setChecked(toggleOn);
                break;
        }
    }
}
