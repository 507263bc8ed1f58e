/*
 * Reacts to spinner selections. For the language spinner it compares the chosen language with the
 * stored preference. When they differ, it saves the language to preferences and to the master
 * settings, rebuilds the SOS notification, sets the default colour index, and recreates the
 * activity so the new language takes effect.
 */
package app.settings.modal;

import ai.myfamily.android.view.fragments.settings.UserSettingsFragment;

import android.view.View;
import android.widget.AdapterView;

import androidx.preference.PreferenceManager;

import java.util.Locale;

import app.calendar.ColorSchemeHelper;
import app.common.NotificationHelper;
import app.util2.AppUtils;
import app.util2.LabeledValue;
import app.util2.LocationUtils;

/**
 * Code 0 expects a UserSettingsFragment as target; other codes do nothing.
 */
public final class SettingsItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int type;
    public final Object target;

    public SettingsItemSelectedListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.type) {
            case 0:
                try {
                    // The item's name field is the language value that is compared and stored.
                    // When no preference is saved yet, the fallback is the device locale's
                    // language. So on a device set to en, selecting en compares equal and does
                    // nothing.
                    String language = ((LabeledValue) parent.getItemAtPosition(position)).name;
                    String savedLanguage = PreferenceManager.getDefaultSharedPreferences(((UserSettingsFragment) target).requireContext()).getString("SETTINGS_LANGUAGE_PREF", Locale.getDefault().getLanguage());

                    // An equal value saves nothing and does not recreate the activity. Because the
                    // language is saved before recreate, the rebuilt screen reports the stored
                    // value, so the same selection does not recreate it again.
                    if (language.equals(savedLanguage)) {
                    } else {
                        LocationUtils.saveString(((UserSettingsFragment) target).requireContext(), "SETTINGS_LANGUAGE_PREF", language);
                        ((UserSettingsFragment) target).sessionManager.getMaster().getSettings().setLanguage(language);
                        ((UserSettingsFragment) target).sessionManager.persistMaster();

                        // The notification step is skipped if the fragment is no longer attached
                        // to a context.
                        if (((UserSettingsFragment) target).getContext() != null) {
                            AppUtils.showSosNotification(
                                    ((UserSettingsFragment) target).requireContext(),
                                    ((UserSettingsFragment) target).groupManager.getAllGroups(),
                                    ((UserSettingsFragment) target).sessionManager.getMaster().getLastGroupId(),
                                    ((UserSettingsFragment) target).sessionManager.getMaster().getPushCircle(),
                                    ((UserSettingsFragment) target).sessionManager.getCurrentUserId(),
                                    ((UserSettingsFragment) target).sessionManager.getMaster().getPermissions()
                            );
                        }
                        // The static default is 8 for ar and 0 for every other language. It is set
                        // before recreate so the rebuilt activity sees it.
                        if ("ar".equals(language)) {
                            ColorSchemeHelper.defaultColorIndex = 8;
                        } else {
                            ColorSchemeHelper.defaultColorIndex = 0;
                        }

                        (((UserSettingsFragment) target)).requireActivity().recreate();
                    }
                    return;
                } catch (Exception e) {
                    // Any exception, including a ClassCastException from an item that is not a
                    // LabeledValue or a target of another type, is logged under the
                    // UserSettingsFragment tag and swallowed. The selection then has no further
                    // effect.
                    NotificationHelper.logWarning("UserSettingsFragment", e);
                    return;
                }
            default:
                return;
        }
    }
}
