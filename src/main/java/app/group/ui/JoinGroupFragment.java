/*
 * Lets the user join a group either by typing an invite code or by scanning a QR code with the
 * camera. onCreateView wires the views to OnJoinClickListener, JoinObserver and a text watcher,
 * each picked by an integer kind, and those helpers call back into this fragment's public fields
 * and startScanner. The camera path is gated twice: the secondary button sets cameraRequested, and
 * the scanner then starts either at once or when the permission LiveData fires. The scanner is
 * built lazily once, released on pause, and its preview restarted on resume.
 */
package app.group.ui;

import ai.myfamily.android.R;
import ai.myfamily.android.core.crypto.MultiActionHandler;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.budiyev.android.codescanner.CodeScanner;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseActivity2;
import app.binding.QrScannerBinding;
import app.calendar.AvatarLoadCallback;
import app.calendar.ColorSchemeHelper;
import app.common.NotificationHelper;
import app.listeners2.SwitchTextWatcher;
import app.viewmodel.GroupViewModel;
import app.viewmodel.MainViewModel;

/**
 * Fragment for joining a group by invite code or by scanning a QR code.
 */
public class JoinGroupFragment extends Fragment {
    public static final int STATE_IDLE = 0;
    public CodeScanner scanner;
    /**
     * Set by the first non-null selectedGroup emission in JoinObserver; only later emissions
     * re-enable the button and collapse the panel.
     */
    public boolean scannerReady = false;

    public String code;
    public QrScannerBinding binding;
    public GroupViewModel groupViewModel;
    public MainViewModel inviteViewModel;
    /**
     * Set when the secondary button is tapped, so that a later permission grant starts the scanner
     * only if the user asked for it.
     */
    public boolean cameraRequested = false;

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflator, R.layout.fragment_join_group, container, false);

        groupViewModel = ((BaseActivity) requireActivity()).createViewModel(GroupViewModel.class);
        inviteViewModel = ((BaseActivity) requireActivity()).createViewModel(MainViewModel.class);

        binding.image.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));

        // ColorStateList takes the first matching state set, so the empty set must come last; it
        // matches any state not caught above, which here means disabled.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{} // disabled
        };
        int[] colors = new int[]{
                ColorSchemeHelper.getThemeColor(requireContext()),
                ContextCompat.getColor(requireContext(), R.color.LightGray)
        };
        ColorStateList myList = new ColorStateList(states, colors);
        binding.primaryButton.setBackgroundTintList(myList);

        // Multiplying by black zeroes the drawable's own color, and the add term then paints it
        // entirely in the theme color.
        binding.progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, ColorSchemeHelper.getThemeColor(requireContext())));

        groupViewModel.groupRepository.selectedGroup.observe(getViewLifecycleOwner(), new JoinObserver(this, 1));
        binding.inputField.addTextChangedListener(new SwitchTextWatcher(this, 7));

        // Starts disabled; JoinObserver enables it again after a join result or a later group
        // change.
        binding.primaryButton.setEnabled(false);
        binding.primaryButton.setOnClickListener(new OnJoinClickListener(this, 0));

        binding.image.setOnClickListener(new OnJoinClickListener(this, 1));

        binding.secondaryButton.setOnClickListener(new OnJoinClickListener(this, 2));

        inviteViewModel.cameraPermissionGranted.observe(getViewLifecycleOwner(), new JoinObserver(this, 0));

        binding.overlayLayout.setCornerRadius(getResources().getDimension(R.dimen.button_radius));

        return binding.getRoot();
    }

    /**
     * Creates/initializes the scanner or re-starts it if it already exists
     */
    public final void startScanner() {
        // Shown before the try block and hidden again if scanner setup throws.
        binding.overlayLayout.setVisibility(View.VISIBLE);

        try {
            // An existing scanner is only restarted; the callbacks and formats set below stay
            // attached from its first creation.
            if (scanner != null) {
                scanner.startPreview();
                return;
            }

            scanner = new CodeScanner(requireContext(), binding.scannerView);
            AvatarLoadCallback decodeCallback = new AvatarLoadCallback(this, 10);
            scanner.setDecodeCallback(decodeCallback);
            scanner.setErrorCallback(new MultiActionHandler(19));

            ArrayList<BarcodeFormat> formats = new ArrayList<>();
            formats.add(BarcodeFormat.QR_CODE);

            scanner.setFormats(formats);

            scanner.setAutoFocusEnabled(true);
            scanner.startPreview();
        } catch (Exception e) {
            NotificationHelper.logWarning("JoinGroupFragment", e);
            binding.overlayLayout.setVisibility(View.GONE);
            if (scanner != null) scanner.releaseResources();
            scanner = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only releases camera resources; the instance is kept so onResume can restart its
        // preview.
        if (scanner != null) {
            scanner.releaseResources();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Whichever host activity type is present gets this fragment's scroll view registered on
        // its sliding panel.
        if (requireActivity() instanceof SelectGroupActivity) {
            ((SelectGroupActivity) requireActivity()).binding.slidingPanel.setScrollableView(binding.scrollView);
        }

        if (requireActivity() instanceof BaseActivity2) {
            ((BaseActivity2) requireActivity()).binding.slidingPanel.setScrollableView(binding.scrollView);
        }

        if (scanner != null) scanner.startPreview();

        binding.statusText.setText(R.string.f_enter_invite_varn_one_hour_code);
    }
}
