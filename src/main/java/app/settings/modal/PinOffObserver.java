/*
 * Reacts to the PIN-off events: kind 0 shows the red wrong-PIN message, any other kind closes the
 * modal.
 */
package app.settings.modal;

import ai.myfamily.android.R;
import app.base.BaseActivity2;

import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Observer;

public final class PinOffObserver implements Observer {
    public final PinOffFragment fragment;
    public final int kind;

    public PinOffObserver(PinOffFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                // Only an explicit false is ignored; a null value is treated like true.
                if (bool != null && !bool.booleanValue()) {
                    return;
                }
                fragment.binding.errorText.setVisibility(View.VISIBLE);
                fragment.binding.errorText.setText(fragment.getString(R.string.m_pin_off_bad_pin));
                fragment.binding.errorText.setTextColor(Color.RED);
                break;
            default:
                Boolean bool2 = (Boolean) obj;
                if (bool2 == null || bool2.booleanValue()) {
                    // Closing needs an attached BaseActivity2 host: its container is hidden and
                    // the fragment removed by the tag PinOffFragment.class.toString(), so it must
                    // have been added under that same tag.
                    if (fragment.getActivity() != null){
                        BaseActivity2 baseActivity = ((BaseActivity2)fragment.getActivity());
                        baseActivity.binding.fragmentContainer.setVisibility(View.GONE);
                        baseActivity.removeFragmentByTag(PinOffFragment.class.toString());
                    }
                }
                break;
        }
    }
}
