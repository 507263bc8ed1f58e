package ai.myfamily.android.view.fragments.settings;

import static org.junit.Assert.assertEquals;

import ai.myfamily.android.FirstStart;
import ai.myfamily.android.view.activities.settings.SettingsActivity;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import model.UnitSystem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
    }
}
