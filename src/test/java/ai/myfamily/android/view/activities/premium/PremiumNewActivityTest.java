package ai.myfamily.android.view.activities.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.FirstStart;
import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.fragments.settings.SettingsFragment;
import ai.myfamily.android.view.fragments.settings.SettingsFragmentTest;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;

import com.billing.BillingService;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The premium screen (settings' premium button): plans, buying, promo codes. */
@RunWith(RobolectricTestRunner.class)
public class PremiumNewActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    static PremiumNewActivity openPremium() {
        SettingsActivity settings = SettingsFragmentTest.openSettings();
        ((SettingsFragment) SettingsFragmentTest.shownFragment(settings)).binding.premiumButton.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        return FirstStart.open(PremiumNewActivity.class, next).get();
    }

    @Test
    public void showsThePlansAndBuysOne() {
        PremiumNewActivity screen = openPremium();
        assertEquals(View.VISIBLE, screen.binding.layoutNoSubscription.getVisibility());
        assertEquals(BillingService.PRICE + " / month *", screen.binding.btnBuy.getText().toString());
        screen.binding.btnYearPlan.performClick();
        assertEquals(BillingService.PRICE + " / year *", screen.binding.btnBuy.getText().toString());

        screen.binding.btnBuy.performClick();
        assertEquals(Collections.singletonList("ai.myfamily.android.family.one.year"), BillingService.purchaseRequests);
        // the store completes the purchase (the stand-in only does when a test says so)
        BillingService.grantForTest("ai.myfamily.android.family.one.year", System.currentTimeMillis() + 365 * DateUtils.DAY_IN_MILLIS);
        FirstStart.idle();
        assertEquals("ai.myfamily.android.family.one.year", SettingsFragmentTest.storedMaster().getPremiumType());
        assertEquals(View.GONE, screen.binding.layoutNoSubscription.getVisibility());
        assertTrue(screen.binding.txtSubscription.getText().toString().contains(screen.getString(R.string.a_premium_txt_select_one_year)));
    }

    @Test
    public void appliesAPromoCodeOfTheListToThePurchase() {
        PremiumNewActivity screen = openPremium();
        screen.binding.etPromoCode.setText("FA2024");
        FirstStart.idle();
        screen.binding.btnApplyPromo.performClick();
        FirstStart.idle();
        assertEquals("fa2024", screen.appliedPromoCode);
        screen.binding.btnBuy.performClick();
        assertEquals(Collections.singletonList("ai.myfamily.android.family.month.fa2024"), BillingService.purchaseRequests);
    }

    @Test
    public void aPromoCodeNotOnTheListIsRefused() {
        PremiumNewActivity screen = openPremium();
        screen.binding.etPromoCode.setText("zz99");
        FirstStart.idle();
        screen.binding.btnApplyPromo.performClick();
        assertEquals("The code has the wrong length", screen.binding.txtPromoMessage.getText().toString());
        screen.binding.etPromoCode.setText("zz9999");
        FirstStart.idle();
        screen.binding.btnApplyPromo.performClick();
        FirstStart.idle();
        assertEquals("", screen.appliedPromoCode);
        assertEquals(View.VISIBLE, screen.binding.txtPromoMessage.getVisibility());
        assertEquals(screen.getString(R.string.premium_promo_error_expire), screen.binding.txtPromoMessage.getText().toString());
        screen.binding.btnBuy.performClick();
        assertEquals(Collections.singletonList("ai.myfamily.android.family.one.month"), BillingService.purchaseRequests);
    }

    @Test
    public void aChildGetsNoPremiumScreen() {
        SettingsActivity settings = SettingsFragmentTest.openSettings();
        SettingsFragment screen = (SettingsFragment) SettingsFragmentTest.shownFragment(settings);
        screen.profileViewModel.getMaster().setChild(true);
        screen.binding.premiumButton.performClick();
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
        assertEquals(settings.getString(R.string.unable_for_kids), ShadowToast.getTextOfLatestToast());
    }
}
