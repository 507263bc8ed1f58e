/*
 * One TextWatcher shared by many screens: kind chooses the behaviour and target is the object
 * acted on, cast to whatever type that kind expects. onTextChanged clears error or hint state
 * while the user types (input panel, kid-mode and PIN screens), and afterTextChanged edits the
 * text itself or passes it on: capping its length, spacing out a code, filtering a group list or
 * enabling a join button. A kind paired with the wrong target type throws ClassCastException on
 * the first keystroke.
 */
package app.listeners2;

import ai.myfamily.android.core.components.InputPanel;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;
import ai.myfamily.android.view.activities.premium.PremiumNewActivity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.common.NotificationHelper;
import app.group.ui.JoinGroupFragment;
import app.settings.modal.KidOffFragment;
import app.settings.modal.KidOnFragment;
import app.settings.modal.PinOnFragment;
import app.settings.modal.PinOffFragment;

public final class SwitchTextWatcher implements TextWatcher {

    /**
     * Must match kind, e.g. an InputPanel for 0, a PremiumNewActivity for 4, a JoinGroupFragment
     * for 7.
     */
    public final Object target;
    public final int kind;

    public SwitchTextWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only kinds 0 and 8 to 11 act here; every other kind does its work in afterTextChanged or
        // not at all.
        switch (kind) {
            case 0:

                InputPanel inputPanel = ((InputPanel) target);
                inputPanel.onInputChanged();
                break;

            // Any typing hides the body text and reveals the OK button.
            case 8:

                ((KidOffFragment) target).binding.bodyText.setVisibility(View.GONE);
                ((KidOffFragment) target).binding.okButton.setVisibility(View.VISIBLE);
                break;

            // Hides the hint and resets all three icons to dark gray.
            case 9:

                ((KidOnFragment) target).binding.hintText.setVisibility(View.GONE);
                ((KidOnFragment) target).binding.iconThree.setColorFilter(Color.DKGRAY);
                ((KidOnFragment) target).binding.iconOne.setColorFilter(Color.DKGRAY);
                ((KidOnFragment) target).binding.iconTwo.setColorFilter(Color.DKGRAY);
                break;

            case 10:

                ((PinOffFragment) target).binding.errorText.setVisibility(View.GONE);
                ((PinOffFragment) target).binding.submitButton.setVisibility(View.VISIBLE);
                break;

            // Sets the five error flags in the view model to false, so observers see no error
            // while the user edits.
            case 11:

                ((PinOnFragment) target).viewModel.pinLengthError.setValue(false);
                ((PinOnFragment) target).viewModel.pinTooSimpleError.setValue(false);
                ((PinOnFragment) target).viewModel.emergencyPinLengthError.setValue(false);
                ((PinOnFragment) target).viewModel.emergencyPinSameError.setValue(false);
                ((PinOnFragment) target).viewModel.emailEmptyError.setValue(false);
                break;

            default:
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        int len;
        boolean enabled1;
        switch (kind) {

            case 0:

                break;

            case 1:

                // Truncates in place to the configured maximum; deleting from the Editable calls
                // this watcher again, but that second pass finds the length within the limit and
                // stops.
                if (s.length() > AppSettings.DatabaseConfig.maxTextLength) {
                    s.delete(AppSettings.DatabaseConfig.maxTextLength, s.length());
                }
                break;

            // Updates the activity's search query, then asks it to re-sort and filter its groups.
            case 2:
                ((SelectGroupActivity) target).searchQuery = s.toString();
                ((SelectGroupActivity) target).sortAndFilterGroups();
                break;

            case 3:

                if (s.length() > AppSettings.DatabaseConfig.maxTextLength) {
                    s.delete(AppSettings.DatabaseConfig.maxTextLength, s.length());
                }
                break;

            case 4:
                // Groups the code into space-separated characters, at most 11 chars long
                try {

                    if (s.length() > 0) {
                        // Caps the raw input at 11 characters before any spaces are added.
                        if (s.length() > 11) {
                            s.delete(11, s.length());
                        }

                        // Puts a space between each pair of adjacent non-space characters, e.g.
                        // "abc" becomes "a b c"; each insert lengthens s, so the bound is re-read
                        // every pass.
                        for (int i = 1; i < s.length(); i++) {
                            if (s.charAt(i - 1) != ' ' && s.charAt(i) != ' ') {
                                s.insert(i, " ");
                            }
                        }

                        if (s.length() > 0) {
                            // Strips trailing spaces; if s is all spaces, charAt(-1) throws
                            // IndexOutOfBoundsException, which the catch below logs.
                            while (s.charAt(s.length() - 1) == ' ') {
                                s.delete(s.length() - 1, s.length());
                            }
                        }
                    }

                } catch (IndexOutOfBoundsException e) {
                    NotificationHelper.logWarning("PremiumNewActivity", e);
                }
                ((PremiumNewActivity) target).runOnUiThread(new TaskRunnable(this, 14));
                break;

            case 6:

                len = AppSettings.DatabaseConfig.maxTextLength;
                if (s.length() > len) {
                    s.delete(len, s.length());
                }

                break;

            case 5:

                len = AppSettings.DatabaseConfig.maxTextLength;
                if (s.length() > len) {
                    s.delete(len, s.length());
                }

                break;

            case 7:

                JoinGroupFragment joinGroupFragment = ((JoinGroupFragment) target);
                // Enables the button only at exactly six characters, so five or seven leave it
                // disabled; any edit also hides the status text.
                joinGroupFragment.binding.primaryButton.setEnabled(s.length() == 6);
                joinGroupFragment.binding.statusText.setVisibility(View.GONE);
                break;

            case 12:

                // Kind 12 caps the length, then falls through to the shared break below.
                if (s.length() > AppSettings.DatabaseConfig.maxTextLength) {
                    s.delete(AppSettings.DatabaseConfig.maxTextLength, s.length());
                }

            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
                break;

        }
    }
}
