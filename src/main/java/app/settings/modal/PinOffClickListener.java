/*
 * Click handler for the PIN-off modal: kind defaultValue (0) submits the entered PIN, any other
 * kind emails the stored PIN to the master's PIN email.
 */
package app.settings.modal;

import ai.myfamily.android.R;
import app.group.ui.GroupAddHelpers;
import app.viewmodel.SettingsViewModel;
import repository.MasterRepo;
import repository.MessageTask;

import android.graphics.Color;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PinOffClickListener implements View.OnClickListener {
    public final PinOffFragment fragment;
    public final int kind;

    public PinOffClickListener(PinOffFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case PinOffFragment.defaultValue:
                fragment.disablePin();
                break;
            default:
                // Shows a dark-grey sent notice and hides the title view; PinOffFragment.onResume
                // restores both.
                this.fragment.binding.errorText.setVisibility(View.VISIBLE);
                fragment.binding.errorText.setVisibility(View.VISIBLE);
                fragment.binding.errorText.setText(fragment.getString(R.string.m_kid_off_pass_sent));
                fragment.binding.errorText.setTextColor(Color.DKGRAY);
                this.fragment.binding.titleView.setVisibility(View.GONE);
                SettingsViewModel settingsViewModel = this.fragment.viewModel;
                String subject = this.fragment.getString(R.string.email_restore_pin);
                String text = this.fragment.getString(R.string.email_restore_pin_text);
                MasterRepo masterRepository = settingsViewModel.masterRepository;
                String masterPinEmail = masterRepository.masterDao.getMasterPinEmail();
                // The body is built from the restore text and a space, with the stored PIN
                // appended, read from the master DAO at click time.
                String body = GroupAddHelpers.builderOf2(text, " ").append(masterRepository.masterDao.getMasterPin()).toString();
                // A new single-thread executor runs the send off the main thread; shutdown lets
                // the queued task finish but accepts no more work.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new MessageTask(masterPinEmail, subject, body, 6));
                executor.shutdown();
                break;
        }
    }
}
