/*
 * Handles the fragment's three clicks by kind: 0 submits the typed invite code, 1 focuses the
 * input and shows the keyboard, and any other value starts the camera flow.
 */
package app.group.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.regex.Pattern;

import app.base.BaseActivity;
import app.common.PermissionHelper;
import repository.GroupRepository;
import repository.GroupTaskCallback;
import repository.TimeoutTask;

public final class OnJoinClickListener implements View.OnClickListener {

    public final int kind;
    public final JoinGroupFragment fragment;

    public OnJoinClickListener(JoinGroupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        switch (kind) {
            case 0:
                JoinGroupFragment fgmt = fragment;
                // All whitespace is stripped and exactly six word characters are required, so "ab
                // 12 c_" becomes "ab12c_" and passes; anything else does nothing at all.
                fgmt.code = fgmt.binding.inputField.getText().toString().replaceAll("\\s", "");
                if(Pattern.matches("\\w{6}", fgmt.code)) {
                    ((BaseActivity) fgmt.requireActivity()).hideKeyboard(fgmt.binding.inputField);
                    fgmt.binding.primaryButton.setEnabled(false);
                    fgmt.binding.progressBar.setVisibility(View.VISIBLE);
                    GroupRepository groupRepository = fgmt.groupViewModel.groupRepository;
                    String code = fgmt.code;
                    // The flag is reset before the request; the callback and the timeout task both
                    // receive the repository that holds it.
                    groupRepository.joinCompleted = false;
                    TimeoutTask timeoutTask = new TimeoutTask(groupRepository, 1);
                    Handler handler = new Handler(Looper.getMainLooper());
                    groupRepository.dependencies.userStore.acceptInvite(groupRepository.session.getJwt(), code)
                            .enqueue(new GroupTaskCallback(groupRepository, code, handler, timeoutTask, 1));
                    // Give up waiting for the server after one minute
                    handler.postDelayed(timeoutTask, 60000L);
                    // A fresh LiveData is stored on the repository on each submit and observed
                    // with kind 2, which resets the button and shows any error.
                    MutableLiveData result = new MutableLiveData();
                    fgmt.groupViewModel.groupRepository.enterGroupResult = result;
                    result.observe(fgmt.getViewLifecycleOwner(), new JoinObserver(fgmt, 2));
                }

                return;

            case 1:
                fgmt = fragment;
                fgmt.binding.inputField.requestFocus();
                ((BaseActivity) fgmt.requireActivity()).requestKeyboard(fgmt.binding.inputField);
                return;

            default:

                fgmt = fragment;
                // Set before the permission check so that JoinObserver kind 0 can start the
                // scanner once the grant arrives.
                fgmt.cameraRequested = true;
                if (!PermissionHelper.hasPermission(fgmt.requireContext(), "android.permission.CAMERA")) {
                    PermissionHelper.requestPermissions(fgmt.requireActivity(), PermissionHelper.CAMERA_PERMISSIONS, 5);
                } else {
                    fgmt.startScanner();
                }
        }
    }
}
