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
                boolean emailError = (Boolean) o;
                if (emailError) {
                    fragment.binding.emailIcon.setColorFilter(ContextCompat.getColor(fragment.requireContext(), R.color.ErrorRed));
                    fragment.binding.errorText.setVisibility(View.VISIBLE);
                    fragment.binding.errorText.setText(fragment.getString(R.string.m_pin_on_email_placeholder));
                } else {
                    fragment.binding.errorText.setVisibility(View.GONE);
                    fragment.binding.emailIcon.setColorFilter(Color.DKGRAY);
                }
                break;
            case 1:
                boolean pinLengthError = (Boolean) o;
                if (pinLengthError) {
                    fragment.binding.notifyIcon.setColorFilter(ContextCompat.getColor(fragment.requireContext(), R.color.ErrorRed));
                    fragment.binding.notifyText.setVisibility(View.VISIBLE);
                    fragment.binding.notifyText.setText(String.format("%s %s", fragment.getString(R.string.m_pin_on_notify_pin), fragment.binding.pinInput.getText().length()));
                } else {
                    fragment.binding.notifyText.setVisibility(View.GONE);
                    fragment.binding.notifyIcon.setColorFilter(Color.DKGRAY);
                }
                break;
            case 2:
                boolean blackListError = (Boolean) o;
                if (blackListError) {
                    fragment.binding.notifyIcon.setColorFilter(ContextCompat.getColor(fragment.requireContext(), R.color.ErrorRed));
                    fragment.binding.notifyText.setVisibility(View.VISIBLE);
                    fragment.binding.notifyText.setText(fragment.getString(R.string.m_pin_on_err_in_black_list));
                } else {
                    fragment.binding.notifyText.setVisibility(View.GONE);
                    fragment.binding.notifyIcon.setColorFilter(Color.DKGRAY);
                }
                break;
            case 3:
                boolean confirmLengthError = (Boolean) o;
                if (confirmLengthError) {
                    fragment.binding.pinIcon.setColorFilter(ContextCompat.getColor(fragment.requireContext(), R.color.ErrorRed));
                    fragment.binding.confirmNotifyText.setVisibility(View.VISIBLE);
                    fragment.binding.confirmNotifyText.setText(String.format("%s %s", fragment.getString(R.string.m_pin_on_notify_pin), fragment.binding.confirmInput.getText().length()));
                } else {
                    fragment.binding.confirmNotifyText.setVisibility(View.GONE);
                    fragment.binding.pinIcon.setColorFilter(Color.DKGRAY);
                }
                break;
            case 4:
                boolean samePinError = (Boolean) o;
                if (samePinError) {
                    fragment.binding.pinIcon.setColorFilter(ContextCompat.getColor(fragment.requireContext(), R.color.ErrorRed));
                    fragment.binding.errorText.setVisibility(View.VISIBLE);
                    fragment.binding.errorText.setText(fragment.getString(R.string.m_pin_on_err_pin_the_same));
                } else {
                    fragment.binding.errorText.setVisibility(View.GONE);
                    fragment.binding.pinIcon.setColorFilter(Color.DKGRAY);
                }
                break;
            case 5:
                Boolean bool = (Boolean) o;
                if (bool != null && !bool.booleanValue()) {
                    return;
                }
                if (fragment.getActivity() != null){
                    BaseActivity2 baseActivity = ((BaseActivity2)fragment.getActivity());
                    baseActivity.binding.extras.setVisibility(View.GONE);
                    baseActivity.removeFragmentByTag(PinOnFragment.class.toString());
                }
                break;
            default:
                boolean toggleOn = (Boolean) o;
                fragment.binding.toggleContainer.setVisibility(toggleOn ? View.VISIBLE : View.GONE);
                fragment.binding.toggleSwitch.setChecked(toggleOn);
                break;
        }
    }
}
