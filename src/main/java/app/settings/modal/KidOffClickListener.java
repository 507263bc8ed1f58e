/*
 * Handles the taps of the child mode exit screen, with the constructor's mode picking the action.
 * Mode 0 checks the entered password. Mode 1 shows a "sent" note and emails the stored child
 * password to the stored child email address. Any other mode hides the keyboard and closes the
 * screen.
 */
package app.settings.modal;

import ai.myfamily.android.R;

import android.graphics.Color;
import android.view.View;

import app.group.ui.GroupAddHelpers;
import app.viewmodel.SettingsViewModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import repository.MasterRepo;
import repository.MessageTask;

public final class KidOffClickListener implements View.OnClickListener {
    public final int mode;
    public final KidOffFragment owner;

    public KidOffClickListener(KidOffFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        KidOffFragment f = this.owner;
        switch (mode) {
            case 0:  {
                f.checkPassword();
                return;
            }
            case 1: {
                f.binding.bodyText.setVisibility(View.VISIBLE);
                f.binding.bodyText.setVisibility(View.VISIBLE);
                // The note replaces the title, which is hidden, until onResume shows the title
                // again.
                f.binding.bodyText.setText(f.getString(R.string.m_kid_off_pass_sent));
                f.binding.bodyText.setTextColor(Color.DKGRAY);
                f.binding.titleText.setVisibility(View.GONE);

                SettingsViewModel viewModel = f.kidOffViewModel;
                String subject = f.getString(R.string.email_restore_kid_mode);
                String message = f.getString(R.string.email_restore_kid_mode_text);
                MasterRepo repo = viewModel.masterRepository;
                // The email address and password are read from the DAO on the click's thread; only
                // the sending runs on the executor.
                String email = repo.masterDao.getMasterChildEmail();
                // The body is the message text, a space, then the stored child password.
                String body = GroupAddHelpers.builderOf2(message, " ").append(repo.masterDao.getMasterChildPassword()).toString();
                // A new single-thread executor is made on each tap; shutdown lets the queued
                // MessageTask finish and then ends the thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new MessageTask(email, subject, body, 6));
                executor.shutdown();
                return;
            }
            default:  {
                f.hideKeyboardAndClose();
            }
        }
    }
}
