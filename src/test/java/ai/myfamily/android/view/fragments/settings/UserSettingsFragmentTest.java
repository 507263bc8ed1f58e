package ai.myfamily.android.view.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.FirstStart;
import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.activities.web.WebViewActivity;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import model.UnitSystem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/** Units, language and theme colour on the user settings screen (settings' profile button). */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    public static UserSettingsFragment openUserSettings(SettingsActivity activity) {
        ((SettingsFragment) SettingsFragmentTest.shownFragment(activity)).binding.userButton.performClick();
        FirstStart.idle();
        return (UserSettingsFragment) SettingsFragmentTest.shownFragment(activity);
    }

    @Test
    public void keepsAndAppliesUnitsLanguageAndThemeColour() {
        FirstStart.signUp();
        ActivityController<SettingsActivity> settings = FirstStart.open(SettingsActivity.class);
        UserSettingsFragment screen = openUserSettings(settings.get());

        screen.binding.firstChip.performClick();
        assertEquals(UnitSystem.IMPERIAL, SettingsFragmentTest.storedMaster().getUnit());

        RecyclerView colours = screen.binding.filterList;
        colours.measure(0, 0);
        colours.layout(0, 0, 1000, 200);
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        FirstStart.idle();
        // the screen is made again in the new colour
        int colour = ContextCompat.getColor(settings.get(), screen.themeColors.get(2).colorRes);
        assertEquals(colour, settings.get().binding.firstButton.getBackgroundTintList().getDefaultColor());

        screen = (UserSettingsFragment) SettingsFragmentTest.shownFragment(settings.get());
        screen.binding.sortSpinner.setSelection(2);
        FirstStart.idle();
        assertEquals("de", settings.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de", SettingsFragmentTest.storedMaster().getSettings().getLanguage());

        // the screen is made again in German, and so are the settings screen and its help page
        screen = (UserSettingsFragment) SettingsFragmentTest.shownFragment(settings.get());
        assertEquals("Deutsch", screen.binding.sortSpinner.getSelectedItem().toString());
        settings.get().getOnBackPressedDispatcher().onBackPressed();
        FirstStart.idle();
        SettingsFragment main = (SettingsFragment) SettingsFragmentTest.shownFragment(settings.get());
        assertEquals("Hilfe", ((TextView) main.binding.helpButton.getChildAt(1)).getText().toString());
        main.binding.helpButton.performClick();
        WebViewActivity help = FirstStart.open(WebViewActivity.class, shadowOf(settings.get()).getNextStartedActivity()).get();
        assertEquals("http://localhost/de/manual/", shadowOf(help.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void everyOfferedLanguageHasItsTextsAndPagePrefix() {
        Context app = RuntimeEnvironment.getApplication();
        for (String language : new String[] {"ru", "de", "ar", "es", "zh", "tr"}) {
            Configuration configuration = new Configuration(app.getResources().getConfiguration());
            configuration.setLocale(new Locale(language));
            Context texts = app.createConfigurationContext(configuration);
            assertEquals("/" + language, texts.getString(R.string.url_language_prefix));
            // the splash screen links the terms only where they stand inside the agreement
            assertTrue(language, texts.getString(R.string.splash_txt_agreement).indexOf(texts.getString(R.string.splash_txt_agreement_clickable)) > 0);
        }
    }
}
