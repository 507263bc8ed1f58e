/*
 * Shows a title-less dialog with the ARG_MSG_TEXT argument and posts dismissRunnable on a
 * main-thread handler 7 seconds after the view is built. Pausing removes the pending post, and
 * destruction records the current time through LocationUtils.
 */
package app.ui.dialog;

import ai.myfamily.android.R;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.binding.TextBaseBinding;
import app.listeners2.TaskRunnable;
import app.util2.LocationUtils;

public class TextDialogFragment extends DialogFragment {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String message;
    public TextBaseBinding binding;
    /**
     * Posting and removing use the same runnable instance, so removeCallbacks finds exactly the
     * post made in onCreateView.
     */
    public final TaskRunnable dismissRunnable = new TaskRunnable(this, 15);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            message = getArguments().getString("ARG_MSG_TEXT");
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Custom_Dialog_Style);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_text, container, false);
        binding.textView.setText(message);
        // 7 * 1000 = 7000 ms. If the dialog pauses before then, onPause cancels the post, and
        // nothing posts it again until a new view is created.
        handler.postDelayed(dismissRunnable, 7 * 1000);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationUtils.recordTime(requireContext(), System.currentTimeMillis());
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(dismissRunnable);
    }
}
