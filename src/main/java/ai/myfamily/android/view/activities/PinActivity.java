/*
 * Screen for entering a PIN. Digit and back buttons pass input to PinViewModel, whose filled,
 * delete, length and lock LiveData streams are observed through PinObserver instances selected by
 * codes 0 to 3. refreshPinDelay reads the failed-attempt count and last attempt time from the
 * master repository, locks input while a back-off runs, shows the time left, and posts
 * delayRunnable on the main-thread handler at the next minute or second boundary. setInputLocked
 * both blocks the digit handlers and greys out the layout's rows and titles.
 */
package ai.myfamily.android.view.activities;

import ai.myfamily.android.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;
import app.base.PinObserver;
import app.calendar.ColorSchemeHelper;
import app.listeners2.TaskRunnable;
import app.binding.SettingsMenuBaseBinding;
import app.util2.AppUtils;
import app.viewmodel.MasterViewModel;
import app.viewmodel.PinViewModel;
import repository.MasterRepo;

import java.util.ArrayList;

public class PinActivity extends BaseActivity {

    public static final int DEFAULT_INDEX;
    public PinViewModel pinViewModel;
    public MasterViewModel authViewModel;
    /**
     * When true, every digit and back handler returns at once; within this class only
     * setInputLocked writes it.
     */
    public boolean inputLocked = false;

    /**
     * Bound to the main looper, so delayRunnable runs on the UI thread where views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so removeCallbacks in refreshPinDelay and onDestroy can cancel whatever
     * was posted earlier.
     */
    public final TaskRunnable delayRunnable = new TaskRunnable(this, 8);
    /**
     * Holds the six dots from createDots in order; setDotFilled indexes into it, so createDots
     * must run first.
     */
    public ArrayList dotViews;
    public SettingsMenuBaseBinding binding;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(AppUtils.applyAppLanguage(base));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models must exist before the binding and observers below use them.
        pinViewModel = createViewModel(PinViewModel.class);
        authViewModel = createViewModel(MasterViewModel.class);
        pinViewModel.defaultText = getString(R.string.msg_input_emergency_code);

        this.binding = (SettingsMenuBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_pin);
        this.binding.forgotPinButton.setTextColor(ColorSchemeHelper.getThemeColor(this));

        Drawable background = this.binding.profileIcon.getBackground();

        int themeColor = ColorSchemeHelper.getThemeColor(this);
        ColorStateList colorStateList = ColorStateList.valueOf(themeColor);
        AppUtils.tintDrawable(background, colorStateList);


        // Set before the observers attach; LiveData hands its latest value to a newly active
        // observer, so the length observer still receives it.
        pinViewModel.lengthLiveData.setValue(pinViewModel.maxLength);

        pinViewModel.filledLiveData.observe(this, new PinObserver(this, 0));
        pinViewModel.deleteLiveData.observe(this, new PinObserver(this, 1));
        pinViewModel.lengthLiveData.observe(this, new PinObserver(this, 2));
        pinViewModel.lockLiveData.observe(this, new PinObserver(this, 3));

        // Runs once at creation, so a back-off left from earlier failed attempts locks input at
        // once.
        this.refreshPinDelay();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        pinViewModel.clear();
        // Stops a pending delayRunnable from running after the activity is destroyed.
        handler.removeCallbacks(delayRunnable);
    }

    public void btnForgotPin(View v) {
        binding.forgotPinButton.setEnabled(false); // отключить кнопку
        binding.forgotPinButton.setText(getString(R.string.m_kid_off_pass_sent));
        // The button stays disabled for the rest of this activity's life, because nothing here
        // enables it again.
        pinViewModel.sendPinRecoveryEmail(getString(R.string.email_restore_pin), getString(R.string.email_restore_pin_text));
    }

    /**
     * Rebuilds the dot row from scratch: it clears headerLayout and adds six 15dp square views
     * with ids 1 to 6, each drawn with btn_round. The count stays at six whatever maxLength is.
     */
    public final void createDots() {
        int dotSize = AppUtils.dpToPx(this, 15.0);
        binding.headerLayout.removeAllViews();
        dotViews = new ArrayList();

        for (int i = 1; i <= 6; i++) {
            RelativeLayout dot = new RelativeLayout(this);
            dot.setId(i);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dotSize, dotSize);
            // Margins are raw pixels, unlike the dp-converted size.
            params.setMargins(5, 0, 5, 0);
            dot.setLayoutParams(params);

            Drawable bg = ContextCompat.getDrawable(this, R.drawable.btn_round);
            dot.setBackground(bg);

            dotViews.add(dot);
            binding.headerLayout.addView(dot);
        }
    }

    public final void refreshPinDelay() {
        // Stays 0 below five failures, so the unlock branch runs.
        long remaining = 0L;
        MasterRepo repo = pinViewModel.masterRepository;

        // Ten or more failures give a flat 24-hour lock counted from getLastPinTime.
        if (repo.getMaster().getErrorPinCount() >= 10) {
            remaining = 86400000L + repo.getMaster().getLastPinTime() - System.currentTimeMillis();
        }
        else if (repo.getMaster().getErrorPinCount() >= 5) {
            // Five to nine failures add one minute per failure past four; for example, 7 failures
            // give tries 3, a 180000 ms lock counted from getLastPinTime.
            int tries = repo.getMaster().getErrorPinCount() - 4;
            remaining = (tries * 1000 * 60) + repo.getMaster().getLastPinTime() - System.currentTimeMillis();
        }

        // An expired or absent lock resets the prompt text, cancels any pending wake-up and
        // unlocks input.
        if (remaining <= 0L) {
            binding.versionText.setText(R.string.a_pin_txt_enter_pin);
            handler.removeCallbacks(this.delayRunnable);
            setInputLocked(false);
            return;
        } else {
            setInputLocked(true);
        }

        String displayText;

        // Over a minute uses the formatted duration. Down to one second, whole seconds are shown
        // with truncation, so 45500 ms shows 45.
        if (remaining > 60000L) {
            displayText = AppUtils.formatDurationPart(this, remaining);
        } else if (remaining > 1000L) {
            displayText = (remaining / 1000L) + " " + getString(R.string.util_time_period_sec);
        } else {
            displayText = "0 " + getString(R.string.util_time_period_sec);
        }

        String result = getString(R.string.a_pin_txt_pin_delay) + " " + displayText;
        binding.versionText.setText(result);
        // Removing before posting keeps at most one delayRunnable pending.
        handler.removeCallbacks(this.delayRunnable);

        // Above two minutes, the next wake-up lands on a whole-minute boundary: 185000 ms left
        // gives 185000 % 60000 = 5000 ms delay. An exact multiple posts with zero delay.
        if (remaining > 120000L) {
            handler.postDelayed(this.delayRunnable, remaining % 60000L);
        }
        else if (remaining > 1000L) {
            // Between one second and two minutes, the wake-up lands on the next whole second; for
            // example, 45500 gives a 500 ms delay.
            handler.postDelayed(this.delayRunnable, remaining % 1000L);
        }
        else {
            // At one second or less, no wake-up is scheduled and input unlocks even though a
            // fraction of a second remains.
            binding.versionText.setText(R.string.a_pin_txt_enter_pin);
            setInputLocked(false);
        }
    }

    /**
     * Each digit handler drops the press while locked and otherwise passes its digit to the view
     * model; the View argument is unused.
     */
    public void btn1(View view) {
        if (inputLocked) return;
        pinViewModel.enterDigit(1);
    }

    public void btn2(View view) {
        if (inputLocked) return;
        pinViewModel.enterDigit(2);
    }

    public void btn3(View view) {
        if (inputLocked) return;
        pinViewModel.enterDigit(3);
    }

    public void btn4(View view) {
        if (inputLocked) return;
        pinViewModel.enterDigit(4);
    }

    public void btn5(View view) {
        if (inputLocked) return;
        pinViewModel.enterDigit(5);
    }

    public void btn6(View view) {
        if (inputLocked) return;
        pinViewModel.enterDigit(6);
    }

    public void btn7(View view) {
        if (inputLocked) return;
        pinViewModel.enterDigit(7);
    }

    public void btn8(View view) {
        if (inputLocked) return;
        pinViewModel.enterDigit(8);
    }

    public void btn9(View view) {
        if (inputLocked) return;
        pinViewModel.enterDigit(9);
    }

    public void btn0(View view) {
        if (inputLocked) return;
        pinViewModel.enterDigit(0);
    }

    public void btnBack(View v) {
        if (inputLocked) return;
        pinViewModel.deleteCharacter();
    }


    /**
     * Mirrors the flag in the layout: eleven rows are disabled, ten labels including
     * forgotPinButton turn LightGray instead of Black, and profileIcon's tint switches between
     * LightGray and the theme color.
     */
    public final void setInputLocked(boolean locked) {
        this.inputLocked = locked;

        this.binding.accountRow.setEnabled(!locked);
        this.binding.notificationsRow.setEnabled(!locked);
        this.binding.privacyRow.setEnabled(!locked);
        this.binding.languageRow.setEnabled(!locked);
        this.binding.themeRow.setEnabled(!locked);
        this.binding.supportRow.setEnabled(!locked);
        this.binding.aboutRow.setEnabled(!locked);
        this.binding.logoutRow.setEnabled(!locked);
        this.binding.deleteRow.setEnabled(!locked);
        this.binding.rateRow.setEnabled(!locked);
        this.binding.shareRow.setEnabled(!locked);
        this.binding.accountTitle.setTextColor(ContextCompat.getColor(this, locked ? R.color.LightGray : R.color.Black));
        this.binding.notificationsTitle.setTextColor(ContextCompat.getColor(this, locked ? R.color.LightGray : R.color.Black));
        this.binding.privacyTitle.setTextColor(ContextCompat.getColor(this, locked ? R.color.LightGray : R.color.Black));
        this.binding.languageTitle.setTextColor(ContextCompat.getColor(this, locked ? R.color.LightGray : R.color.Black));
        this.binding.forgotPinButton.setTextColor(ContextCompat.getColor(this, locked ? R.color.LightGray : R.color.Black));
        this.binding.supportTitle.setTextColor(ContextCompat.getColor(this, locked ? R.color.LightGray : R.color.Black));
        this.binding.aboutTitle.setTextColor(ContextCompat.getColor(this, locked ? R.color.LightGray : R.color.Black));
        this.binding.logoutTitle.setTextColor(ContextCompat.getColor(this, locked ? R.color.LightGray : R.color.Black));
        this.binding.deleteTitle.setTextColor(ContextCompat.getColor(this, locked ? R.color.LightGray : R.color.Black));
        this.binding.rateTitle.setTextColor(ContextCompat.getColor(this, locked ? R.color.LightGray : R.color.Black));
        this.binding.profileIcon.setBackgroundTintList(ColorStateList.valueOf(
                locked ? ContextCompat.getColor(this, R.color.LightGray) : ColorSchemeHelper.getThemeColor(this)));

    }

    public final void setDotFilled(int index, boolean isFilled) {
        // Indices at or beyond the dot count are ignored, such as index 6 with the six dots from
        // createDots. A negative index passes this check and makes get throw.
        if (this.dotViews.size() <= index) {
            return;
        } else {
            if (isFilled) {
                View dotView = (View) this.dotViews.get(index);
                // A new drawable is loaded each time, so recoloring its layer below affects only
                // this dot.
                Drawable bg = ContextCompat.getDrawable(this, R.drawable.x_circle_fill_with_shadow);
                dotView.setBackground(bg);

                ((GradientDrawable) ((LayerDrawable) ((View) this.dotViews.get(index)).getBackground().getCurrent())
                        .findDrawableByLayerId(R.id.btn_shape)).setColor(Color.BLACK);
            } else {
                // Clearing restores btn_round, the same look createDots gives each dot.
                View dotView = (View) this.dotViews.get(index);
                Drawable bg = ContextCompat.getDrawable(this, R.drawable.btn_round);
                dotView.setBackground(bg);
            }

        }
    }
}
