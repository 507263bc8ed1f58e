/*
 * Reacts to three LiveData streams for JoinGroupFragment, with the stream chosen by kind: 0 for
 * camera permission, 1 for the selected group, any other value for the enter-group response. Each
 * branch writes straight to the fragment's views and flags rather than keeping state of its own.
 */
package app.group.ui;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.network.response.ResEnterToGroup;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;

import android.view.View;

import androidx.lifecycle.Observer;

import app.base.BaseActivity2;
import app.common.PermissionHelper;

/**
 * Observer for join operations
 */
public final class JoinObserver implements Observer<Object> {

    public final int kind;
    public final JoinGroupFragment fragment;

    public JoinObserver(JoinGroupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final Object o) {

    switch (kind) {
        case 0:
            final Boolean permissionGranted = (Boolean) o;
            // Starts the scanner from a fresh permission check, and only if the user tapped the
            // camera button first.
            if (fragment.cameraRequested && PermissionHelper.hasPermission(fragment.requireContext(), "android.permission.CAMERA")) {
                fragment.startScanner();
            }
            return;

        case 1:
            // The first non-null group only sets scannerReady; the UI is released from the second
            // emission onward.
            if ((Group) o == null) return;
            if (fragment.scannerReady) {
                fragment.binding.primaryButton.setEnabled(true);
                fragment.binding.progressBar.setVisibility(View.GONE);
                if (fragment.requireActivity() instanceof SelectGroupActivity) {
                    ((SelectGroupActivity) fragment.requireActivity()).binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                if (fragment.requireActivity() instanceof BaseActivity2) {
                    ((BaseActivity2) fragment.requireActivity()).binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            } else {
                fragment.scannerReady = true;
            }
            return;

        default:
            // Response branch: the button and spinner are reset whether or not there is an error.
            ResEnterToGroup response = (ResEnterToGroup) o;
            fragment.binding.primaryButton.setEnabled(true);
            fragment.binding.progressBar.setVisibility(View.GONE);

            if (response.error != null) {
                // Server errors are mapped to localized text and written back into the response;
                // an exact "isSocketTimeout" and any unrecognised message both fall back to the
                // socket error string, while for example "Incorrect code: abc" becomes the
                // incorrect-code text.
                if (response.error.equals("isSocketTimeout")) {
                    response.error = fragment.getString(R.string.a_enter_invite_err_socket);
                } else {
                    if (response.error.contains("Invite has expired")) {
                        response.error = fragment.getString(R.string.f_enter_invite_err_code_expired);
                    } else if (response.error.contains("Incorrect code")) {
                        response.error = fragment.getString(R.string.f_enter_invite_err_code);
                    } else {
                        response.error = fragment.getString(R.string.a_enter_invite_err_socket);
                    }
                }

                fragment.binding.statusText.setText(response.error);
                fragment.binding.statusText.setVisibility(View.VISIBLE);
            }
        }
    }

}
