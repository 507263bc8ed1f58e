package ai.myfamily.android.view.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.FirstStart;
import ai.myfamily.android.R;
import ai.myfamily.android.core.Const;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.activities.web.WebViewActivity;
import ai.myfamily.android.view.widget.PanicButtonWidget;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.dialog.PremiumDialog;

import com.billing.BillingService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import server.StandInServer;

/** The SOS settings (settings' SOS button, a premium feature): the SOS notification and widget. */
@RunWith(RobolectricTestRunner.class)
public class SOSSettingsFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** Settings of a user who bought a family plan, as the store reports it when the screen opens. */
    public static SettingsActivity openPaidSettings() {
        FirstStart.signUp();
        BillingService.grantForTest("ai.myfamily.android.family.one.month", System.currentTimeMillis() + 30 * DateUtils.DAY_IN_MILLIS);
        return FirstStart.open(SettingsActivity.class).get();
    }

    public static SOSSettingsFragment openSos(SettingsActivity activity) {
        ((SettingsFragment) SettingsFragmentTest.shownFragment(activity)).binding.sosButton.performClick();
        FirstStart.idle();
        return (SOSSettingsFragment) SettingsFragmentTest.shownFragment(activity);
    }

    @Test
    public void unpaidSosSettingsShowThePremiumDialog() {
        SettingsActivity activity = SettingsFragmentTest.openSettings();
        FirstStart.shown(activity, PremiumDialog.class).dismiss();
        FirstStart.idle();
        ((SettingsFragment) SettingsFragmentTest.shownFragment(activity)).binding.sosButton.performClick();
        FirstStart.idle();
        assertNotNull(FirstStart.shown(activity, PremiumDialog.class));
        assertTrue(SettingsFragmentTest.shownFragment(activity) instanceof SettingsFragment);
    }

    @Test
    public void putsTheSosNotificationAndWidgetOnTheDevice() {
        SettingsActivity activity = openPaidSettings();
        AppWidgetManager widgets = AppWidgetManager.getInstance(activity);
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        SOSSettingsFragment screen = openSos(activity);

        screen.binding.toggleSwitch.performClick();
        assertEquals(SettingsFragmentTest.storedMaster().getLastGroupId(), SettingsFragmentTest.storedMaster().getPushCircle());
        Notification sos = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(10002);
        View shown = sos.contentView.apply(activity.getApplicationContext(), new FrameLayout(activity.getApplicationContext()));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.alarmButtonContainer).getVisibility());

        screen.binding.actionButton.performClick();
        assertEquals(1, widgets.getAppWidgetIds(new ComponentName(activity, PanicButtonWidget.class)).length);
    }

    @Test
    public void onTheListedBrandsTheWidgetButtonOpensItsHelpPage() {
        ShadowBuild.setManufacturer(Const.brandNames[1]);
        SettingsActivity activity = openPaidSettings();
        shadowOf(AppWidgetManager.getInstance(activity)).setRequestPinAppWidgetSupported(true);
        openSos(activity).binding.actionButton.performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("faq", help.getStringExtra("intent_destination"));
        assertEquals("widget", help.getStringExtra("intent_help_section"));
        assertEquals(0, AppWidgetManager.getInstance(activity).getAppWidgetIds(new ComponentName(activity, PanicButtonWidget.class)).length);
    }
}
