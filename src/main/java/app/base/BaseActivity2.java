/*
 * Base activity for the app's main screens, built on the shared activity_base layout. onCreate
 * creates the view models, registers with the shared BillingService, inflates the layout and picks
 * the starting group. onStart wires the bottom navigation, sliding panel, click listeners and
 * LiveData observers, then runs the root, Frida, Xposed and signature checks and pushes each
 * result into MainViewModel. onResume recreates the activity on a language mismatch, refreshes
 * group data, re-tints themed views, sends PIN-protected users to PinActivity and checks remote
 * config for a newer version. Permission results, image picks and premium state all end up as
 * values on the view models that subclasses observe.
 */
package app.base;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.MsgInfo;
import ai.myfamily.android.core.model.PromoCode;
import ai.myfamily.android.core.voip.VoipControllerImpl;
import ai.myfamily.android.view.activities.PinActivity;
import ai.myfamily.android.view.activities.SplashActivity;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.onboard.FirstGroupActivity;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;
import ai.myfamily.android.view.activities.onboard.WelcomeActivity;
import ai.myfamily.android.view.activities.premium.PremiumNewActivity;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;
import ai.myfamily.android.view.activities.voip.VoIpActivity;
import ai.myfamily.android.view.widget.PanicButtonWidget;

import android.Manifest;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.binding.MainBindingBase;
import app.calendar.AvatarLoadCallback;
import app.calendar.ColorSchemeHelper;
import app.calendar.ImageHelper;
import app.calendar.PermissionChecker;
import app.calendar.PromoCodeStore;
import app.calendar.SubscriptionHelper;
import app.common.NotificationHelper;
import app.ui.dialog.PremiumDialog;
import app.ui.dialog.TextDialogFragment;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.LocationUtils;
import app.util2.ResultObserver;
import app.util2.SingleLiveEvent;
import app.viewmodel.ChatMessageViewModel;
import app.viewmodel.GroupViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;
import app.viewmodel.SettingsViewModel;
import app.voip.ui.GroupVoipViewModel;
import app.voip.ui.PeerVoipViewModel;

import com.google.android.material.badge.BadgeDrawable;

import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import com.billing.BillingService;
import com.billing.PurchaseInfo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.scottyab.rootbeer.RootBeer;

import androidx.core.app.NotificationManagerCompat;

import dalvik.system.DexClassLoader;

import ai.myfamily.android.core.utils.FileUtils;
import ai.myfamily.android.core.utils.SecurityUtil;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.Set;

import model.Section;

import repository.DispatchRunnable;
import repository.GroupRepository;

import store.StoreManager;

/**
 * Behaviour differs by subclass through instanceof checks on SplashActivity, VoIpActivity,
 * MembersActivity, ChatActivity, TasksActivity, MapActivity, SettingsActivity, WelcomeActivity,
 * FirstGroupActivity and PremiumNewActivity, so a new subclass gets only the default branches
 * until it is added to those checks.
 */
public abstract class BaseActivity2 extends BaseActivity {
    public BottomNavigationView bottomNav;

    public SettingsViewModel menuViewModel;
    public MainBindingBase binding;

    public MainViewModel permissionViewModel;
    public MasterViewModel userViewModel;
    public GroupViewModel groupViewModel;
    public ChatMessageViewModel chatMessageViewModel;
    public PeerVoipViewModel peerVoipViewModel;
    public GroupVoipViewModel groupVoipViewModel;

    /**
     * Timestamp of the last back press. Only the MembersActivity branch of onBackPressed uses it,
     * to require a second press within 2000 ms.
     */
    public long lastBackPressTime;

    public boolean flagShown = false;

    public boolean keyboardVisible = false;

    /**
     * Becomes true at the end of the first onStart. Registrations that would pile up on every
     * restart (panel slide listener, layout listener, several observers) are only made while it is
     * still false.
     */
    private boolean listenersAdded = false;

    /**
     * Held so the next onStart can detach it from selectedGroup before it attaches a new one.
     */
    private ActivityObserver groupObserver;

    /**
     * Despite its name, this holds the FirebaseRemoteConfig singleton, and checkIsNeedAppUpdate
     * reads the latest version string from it.
     */
    public final FirebaseRemoteConfig eventTracker = FirebaseRemoteConfig.getInstance();
    /**
     * Owned SKUs that checkPremiumState reads. An empty list sends it into the free-tier or expiry
     * branches.
     */
    public final ArrayList premiumSkus = new ArrayList<>();
    /**
     * SKU to PurchaseInfo. checkPremiumState looks up the chosen SKU here and stores the match on
     * the master.
     */
    public final HashMap purchaseInfoBySku = new HashMap<>();

    /**
     * This is the same list object as SubscriptionHelper.productIds, not a copy. Everything
     * initPremium adds here also lands in that shared static list.
     */
    public final ArrayList premiumTypes = SubscriptionHelper.productIds;
    public String currentFragmentName = "";
    public boolean isFragmentShown = false;

    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted elsewhere on uiHandler. onPause removes it so it cannot run while the activity is
     * paused.
     */
    public final ActivityRunnable pendingHide = new ActivityRunnable(this, 0);

    public PromoCodeStore promoCodeLoader = null;

    /**
     * Kept as fields so every onStart passes the same instances to observe. Re-observing an
     * already attached observer with the same owner adds nothing.
     */
    public final ActivityObserver peerCallStateObserver = new ActivityObserver(this, 1);
    public final ActivityObserver groupCallStateObserver = new ActivityObserver(this, 2);

    /**
     * Added to the shared BillingService in initPremium and removed in onDestroy.
     */
    public final BillingListener subscriptionServiceListener = new BillingListener(this, 0);

    public Map<String, Integer> extraData = new HashMap<>();

    /**
     * updateTasksBadge dereferences this without a null check, so it must be set before that
     * method runs.
     */
    public Group currentGroup;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The context is wrapped with the app's chosen language before anything else reads
        // resources. onResume compares the resulting locale against the stored preference.
        super.attachBaseContext(AppUtils.applyAppLanguage(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 555 is only logged. It then falls into the else branch below, which also clears
        // filePicked.
        if (requestCode == 555) {
            NotificationHelper.log(Log.DEBUG, "BaseActivity", "AFTER_SETTINGS_GO_BACK");
        }

        // 6: image picked from the gallery
        if (requestCode == 6 && resultCode == RESULT_OK) {
            try {
                if (data == null || data.getData() == null) {
                    // This early return skips both the filePicked reset and
                    // super.onActivityResult.
                    return;
                }
                String filePath = FileUtils.getFileName(this, data.getData());
                String ext = "";
                // The extension is the text after the last dot, and only when that dot is not the
                // first character: "photo.png" gives "png", "a.tar.gz" gives "gz", and ".jpg" or
                // "photo" give "".
                int cut = filePath.lastIndexOf('.');
                if (cut > 0) {
                    ext = filePath.substring(cut + 1);
                }
                File imageFile;
                try {
                    imageFile = FileUtils.getFile(this, data.getData());
                } catch (IOException e) {
                    NotificationHelper.logWarning("BaseActivity", e);
                    // A failed file lookup is only logged. Decoding still goes ahead with the Uri
                    // and a null file.
                    imageFile = null;
                }
                Bitmap photoBitmap = ImageHelper.decodeImageFromUri(this, data.getData(), imageFile, 512);
                if (photoBitmap != null) {
                    // The JPEG bytes of the decoded bitmap and the master's private key go to
                    // encryptBytesToFile. Its returned file is uploaded with the extension found
                    // above, and ResultObserver gets that file along with the upload result. A
                    // null bitmap means nothing is uploaded and filePicked is left unchanged.
                    File result = ImageHelper.encryptBytesToFile(this, ImageHelper.bitmapToJpegBytes(photoBitmap), userViewModel.getMaster().getPrivateKey());
                    permissionViewModel.uploadImage(result, ext).observe(this, new ResultObserver(1, this, result));
                }
            } catch (Exception e) {
                // Any failure in the pick flow, including a null master, ends here. A toast is
                // shown and filePicked is cleared so observers stop waiting.
                Toast.makeText(this, getString(R.string.load_image_txt_error), Toast.LENGTH_LONG).show();
                permissionViewModel.filePicked.setValue(null);
                NotificationHelper.logWarning("BaseActivity", e);
            }
        } else {
            // This else belongs to the code-6 check. Any other request code, or a picked image
            // with a non-OK result, clears filePicked.
            permissionViewModel.filePicked.setValue(null);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    public final void showSnackbar(String message) {
        // Shows a snackbar anchored to rootView in the error colour, so binding must already be
        // inflated.
        AppUtils.showSnackbar(this, binding.rootView, message, R.color.quantum_error_dark);
    }

    @Override
    public void onBackPressed() {
        // One back press undoes one layer, in this order: collapse the sliding panel, hide the
        // fragment container, then leave. With the panel expanded and the container visible, two
        // presses are spent before the activity can finish.
        if (binding.slidingPanel.getPanelState() != PanelState.COLLAPSED) {
            binding.slidingPanel.setPanelState(PanelState.COLLAPSED);
        } else if (binding.fragmentContainer.getVisibility() == View.VISIBLE) {
            binding.fragmentContainer.setVisibility(View.GONE);
            // Asks settings screens to refresh their switches after the overlay closes.
            menuViewModel.updateSwitches.setValue(true);
        } else if (this instanceof MembersActivity) {
            // Example: a press at t=10000 stores the time and shows a toast. A press at t=11500 is
            // within 2000 ms and leaves; a press at t=12500 only shows the toast again.
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                super.onBackPressed();
                overridePendingTransition(0, 0);//disable animation
            } else {
                Toast.makeText(getApplicationContext(), R.string.pressagain, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
        } else {
            super.onBackPressed();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays for every
        // subclass.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        NotificationHelper.log(Log.DEBUG, "BaseActivity", "onCreate");

        // The view models must exist before initPremium, which reads userViewModel.
        permissionViewModel = createViewModel(MainViewModel.class);
        userViewModel = createViewModel(MasterViewModel.class);
        groupViewModel = createViewModel(GroupViewModel.class);
        chatMessageViewModel = createViewModel(ChatMessageViewModel.class);
        menuViewModel = createViewModel(SettingsViewModel.class);

        if (!(this instanceof SplashActivity)) {
            // SplashActivity never gets the voip view models. Every later use in this class is
            // guarded by the same instanceof check.
            peerVoipViewModel = createViewModel(PeerVoipViewModel.class);
            groupVoipViewModel = createViewModel(GroupVoipViewModel.class);
        }

        initPremium();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_base);
        // An explicit group id in the intent wins. If extras exist without one, nothing is
        // selected here and onStart's fallback picks a group when selectedGroup is still empty.
        if (getIntent().getExtras() != null) {
            String targetGroupId = getIntent().getExtras().getString("intent_group_id");
            if (targetGroupId != null) {
                groupViewModel.selectGroup(targetGroupId);
            }
        } else if (userViewModel.getMaster() != null){
            String lastGroupId = userViewModel.getMaster().getLastGroupId();
            groupViewModel.selectGroup(lastGroupId);
        }

        MutableLiveData groupEvents = new MutableLiveData();
        // The repository field is pointed at a LiveData owned by this activity, replacing whatever
        // an earlier assignment left there. Deletion results reach observer 0 only while this
        // activity is started.
        groupViewModel.groupRepository.deleteGroupResult = groupEvents;
        groupEvents.observe(this, new ActivityObserver(this, 0));

        // Passes the child flag to the voip controller once the master is known. Without a master
        // the previous static value stays.
        if (userViewModel.getMaster() != null) VoipControllerImpl.setIsChild(userViewModel.getMaster().isChild());
    }

    private void initPremium() {
        NotificationHelper.log(Log.DEBUG, "IN_APP_BILLING", "initPremium: ");

        if (userViewModel.getMaster() != null) {
            // The stored premium type is added unless it is null or "NONE". There is no contains
            // check here, unlike the promo SKUs below.
            if (userViewModel.getMaster().getPremiumType() != null && !TextUtils.equals(userViewModel.getMaster().getPremiumType(), "NONE")) {
                premiumTypes.add(userViewModel.getMaster().getPremiumType());
            }
        }

        promoCodeLoader = new PromoCodeStore(getAssets());
        Iterable promoCodeList = (Iterable) promoCodeLoader.promoCodes;
        // The list is sized from the promo collection when it is a Collection, otherwise it starts
        // with capacity 10.
        List<String> promoCodes = new ArrayList<>(promoCodeList instanceof java.util.Collection ? ((java.util.Collection) promoCodeList).size() : 10);
        for (PromoCode promoCodesData : (Iterable<PromoCode>) promoCodeList) {
            promoCodes.add(promoCodesData.getCode());
        }

        NotificationHelper.log(Log.DEBUG,  "IN_APP_BILLING", "initPremium: " + Arrays.toString(promoCodes.toArray()));

        for (String promoCode : promoCodes) {
            // Each promo code yields two SKUs, a yearly and a monthly one, built from the same two
            // base ids. The contains checks keep repeated onCreate calls from adding duplicates to
            // the shared list.
            if (!premiumTypes.contains(SubscriptionHelper.buildProductSku(promoCode, "ai.myfamily.android.family.one.year"))) premiumTypes.add(SubscriptionHelper.buildProductSku(promoCode, "ai.myfamily.android.family.one.year"));
            if (!premiumTypes.contains(SubscriptionHelper.buildProductSku(promoCode, "ai.myfamily.android.family.one.month"))) premiumTypes.add(SubscriptionHelper.buildProductSku(promoCode, "ai.myfamily.android.family.one.month"));
        }

        NotificationHelper.log(Log.DEBUG,  "IN_APP_BILLING", "initPremium: " + Arrays.toString(premiumTypes.toArray()));

        // StoreManager.instance is static, so the BillingService is built once with the SKU set of
        // the first activity to get here. The HashSet is a copy, so SKUs added to premiumTypes
        // later do not reach an existing service.
        if (StoreManager.instance == null) {
            StoreManager.instance = new BillingService(this, new ArrayList<String>(), new HashSet<String>(premiumTypes));
        }
        BillingService subscriptionService = StoreManager.getBillingService();
        // Each activity adds its own listener to the shared service, which is why onDestroy must
        // remove it.
        subscriptionService.addSubscriptionListener(subscriptionServiceListener);
        subscriptionService.init("YOUR_BILLING_PUBLIC_KEY");
        subscriptionService.enableDebugLogging(true);


        // The weekly free-premium notice only appears on regular screens for RUB users. Example:
        // the stored time is 0 when the key is missing, and 0 plus a week is already in the past,
        // so the first visit shows the dialog.
        if (userViewModel.getMaster() != null && !(this instanceof SplashActivity) && !(this instanceof VoIpActivity) && !(this instanceof FirstGroupActivity) && !(this instanceof WelcomeActivity)) {
            if (TextUtils.equals(userViewModel.getMaster().currencyCode, "RUB")) {
                long last = PreferenceManager.getDefaultSharedPreferences(this).getLong("SHOW_SUBSCRIPTION_EXPIRIED_TIME", 0);

                if (last + DateUtils.WEEK_IN_MILLIS <= System.currentTimeMillis()) {
                    showPremiumFreeDialog();
                }
            }
        }
    }

    public final void showPremiumFreeDialog() {
        TextDialogFragment dialog = new TextDialogFragment();
        Bundle args = new Bundle();
        // The message text is formatted with the Google store name, and the dialog reads it from
        // ARG_MSG_TEXT.
        args.putString("ARG_MSG_TEXT", getString(R.string.msg_premium_russian_free, getString(R.string.txt_app_store_google)));
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "");
    }

    public final void updateTasksBadge() {
        // With at least one enabled task, the badge is a plain dot (clearNumber) coloured after
        // the first enabled task. With none, the badge is removed. bottomNav is null until the
        // first onStart.
        if (currentGroup.getEnabledTasks().size() > 0) {
            BadgeDrawable badge;
            if (bottomNav.getBadge(R.id.tasks_menu) == null) {
                badge = bottomNav.getOrCreateBadge(R.id.tasks_menu);
            } else {
                badge = bottomNav.getBadge(R.id.tasks_menu);
            }
            if (badge != null) {
                badge.clearNumber();
                int colorRes = ColorSchemeHelper.findTaskColor(currentGroup.getEnabledTasks().get(0).getColor()).colorRes;
                badge.setBackgroundColor(ContextCompat.getColor(this, colorRes));
            }
        } else {
            bottomNav.removeBadge(R.id.tasks_menu);
        }
    }

    @Override
    public void onDestroy() {
        // The billing service lives in a static field and outlives this activity. Removing the
        // listener stops it from keeping a reference to a destroyed activity.
        StoreManager.getBillingService().removeSubscriptionListener(subscriptionServiceListener);
        super.onDestroy();
    }

    public void onOutsideFrameClick(View view) {
        // Hides the fragment container without touching updateSwitches, unlike the back-press
        // path.
        binding.fragmentContainer.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a pending pendingHide run so it cannot fire after the activity leaves the
        // foreground.
        uiHandler.removeCallbacks(pendingHide);
    }

    /**
     * A cancelled request comes with empty arrays and skips the grantResults[0] branches. The codes
     * used are 0 location, 2 storage, 5 camera, 9 activity recognition, 11 microphone, 12 calendar
     * and 13 notifications.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 2
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionViewModel.storagePermissionGranted.setValue(true);
        }

        if (requestCode == 5
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionViewModel.cameraPermissionGranted.setValue(true);
        }

        // The camera guidance panel only opens when the denial is permanent (no rationale to show)
        // and the view model's cameraAsked flag is false. Each guidance branch writes the same six
        // labels, and only one branch can match a given request code.
        if (requestCode == 5
                && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && !permissionViewModel.cameraAsked) {

            binding.slidingFrame.setVisibility(View.VISIBLE);
            binding.sixthLabel.setText(R.string.a_base_txt_permission_camera_title);
            binding.firstLabel.setText(R.string.a_base_txt_permission_camera_description);
            // Every guidance panel reuses the same two strings for steps one and two. Only the
            // title, description and steps three and four change per permission.
            binding.secondLabel.setText(R.string.a_chat_txt_turn_on_notification_step1);
            binding.thirdLabel.setText(R.string.a_base_txt_permission_mic_step2);
            binding.fourthLabel.setText(R.string.a_base_txt_permission_camera_step3);
            binding.fifthLabel.setText(R.string.a_base_txt_permission_camera_step4);
        }

        if (requestCode == 11
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionViewModel.micPermissionGranted.setValue(true);
        }

        if (requestCode == 11
                && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) && !permissionViewModel.micAsked) {

            binding.slidingFrame.setVisibility(View.VISIBLE);
            binding.sixthLabel.setText(R.string.a_base_txt_permission_mic_title);
            binding.firstLabel.setText(R.string.a_base_txt_permission_mic_description);
            binding.secondLabel.setText(R.string.a_chat_txt_turn_on_notification_step1);
            binding.thirdLabel.setText(R.string.a_base_txt_permission_mic_step2);
            binding.fourthLabel.setText(R.string.a_base_txt_permission_mic_step3);
            binding.fifthLabel.setText(R.string.a_base_txt_permission_mic_step4);
        }

        // The location and activity-recognition branches have no "asked" flag. They open the panel
        // on every permanent denial.
        if (requestCode == 0
                && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            binding.slidingFrame.setVisibility(View.VISIBLE);
            binding.sixthLabel.setText(R.string.a_base_txt_permission_location_title);
            binding.firstLabel.setText(R.string.a_base_txt_permission_location_description);
            binding.secondLabel.setText(R.string.a_chat_txt_turn_on_notification_step1);
            binding.thirdLabel.setText(R.string.a_base_txt_permission_mic_step2);
            binding.fourthLabel.setText(R.string.a_base_txt_permission_location_step3);
            binding.fifthLabel.setText(R.string.a_base_txt_permission_location_step4);
        }

        if (requestCode == 2
                && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES)) {

            binding.slidingFrame.setVisibility(View.VISIBLE);
            binding.sixthLabel.setText(R.string.a_base_txt_permission_storage_title);
            binding.firstLabel.setText(R.string.a_base_txt_permission_storage_description);
            binding.secondLabel.setText(R.string.a_chat_txt_turn_on_notification_step1);
            binding.thirdLabel.setText(R.string.a_base_txt_permission_mic_step2);
            binding.fourthLabel.setText(R.string.a_base_txt_permission_storage_step3);
            binding.fifthLabel.setText(R.string.a_base_txt_permission_storage_step4);
        }

        if (requestCode == 9
                && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION)) {
            binding.slidingFrame.setVisibility(View.VISIBLE);
            binding.sixthLabel.setText(R.string.a_base_txt_permission_activity_title);
            binding.firstLabel.setText(R.string.a_base_txt_permission_activity_description);
            binding.secondLabel.setText(R.string.a_chat_txt_turn_on_notification_step1);
            binding.thirdLabel.setText(R.string.a_base_txt_permission_mic_step2);
            binding.fourthLabel.setText(R.string.a_base_txt_permission_activity_step3);
            binding.fifthLabel.setText(R.string.a_base_txt_permission_activity_step4);
        }

        if (requestCode == 12
                && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR) && !permissionViewModel.calendarAsked) {
            binding.slidingFrame.setVisibility(View.VISIBLE);
            binding.sixthLabel.setText(R.string.a_base_txt_permission_calendar_title);
            binding.firstLabel.setText(R.string.a_base_txt_permission_calendar_description);
            binding.secondLabel.setText(R.string.a_chat_txt_turn_on_notification_step1);
            binding.thirdLabel.setText(R.string.a_base_txt_permission_mic_step2);
            binding.fourthLabel.setText(R.string.a_base_txt_permission_calendar_step3);
            binding.fifthLabel.setText(R.string.a_base_txt_permission_calendar_step4);
        }

        if (requestCode == 12
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionViewModel.calendarPermissionGranted.setValue(true);
        }

        if (requestCode == 13
                && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) && !permissionViewModel.notificationsAsked) {
            // A permanent notification denial swaps statusLayout for searchLayout and shows
            // dividerOne instead of opening the sliding guidance panel.
            binding.statusLayout.setVisibility(View.GONE);
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.dividerOne.setVisibility(View.VISIBLE);
        }

        if (requestCode == 13
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A grant re-reads the channel and app-level notification state, which hides the
            // status row when both allow notifications.
            updateNotificationState();
        }

        // Runs for every request code, so the stored permissions and the location warning are
        // re-read after any dialog.
        updatePermissionState();

        if (requestCode == 9) {
            // Activity transition and sampling are started whatever the result for code 9.
            // Failures are only logged.
            try {
                app.location.LocationUtils.startActivityTransition(getApplicationContext());
                app.location.LocationUtils.startActivitySampling(getApplicationContext());
            } catch (Exception e) {
                NotificationHelper.logWarning("BaseActivity", e);
            }
        }

        if (requestCode == 0) {
            // Code 0 reapplies the location frequency from the master whatever the result. A null
            // master would throw here.
            LocationUtils.setFrequency(userViewModel.getMaster().locationServiceFrequencySec, this);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        LocaleList locales = getResources().getConfiguration().getLocales();
        // Example: the stored preference is "de" and the current configuration starts with "en",
        // so the activity is recreated and the rest of onResume runs on the new instance. When no
        // preference is stored, the device default language is compared.
        if (!TextUtils.equals(locales.get(0).getLanguage(), PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_LANGUAGE_PREF", Locale.getDefault().getLanguage()))) {
            this.recreate();
            return;
        }
        refreshGroupData();

        // Themed views are re-tinted on each resume so a colour change made elsewhere shows on
        // return.
        binding.dividerFour.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        binding.dividerTwo.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        binding.dividerSix.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        binding.dividerThree.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        binding.dividerFive.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        binding.firstButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        binding.secondButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        binding.thirdButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));

        // With App.shouldRefresh set and a PIN on the account, the user goes through PinActivity.
        // The section extra lets it return to the same screen, and subclasses missing from the
        // chain below get no section.
        if (App.shouldRefresh && userViewModel.getMaster() != null && userViewModel.getMaster().isHasPin() && !(this instanceof VoIpActivity) && !(this instanceof SplashActivity)) {
            Intent intent = new Intent(this, PinActivity.class);
            if (this instanceof MembersActivity) {
                intent.putExtra("intent_section", Section.MEMBERS.getVal());
            } else if (this instanceof ChatActivity) {
                intent.putExtra("intent_section", Section.CHAT.getVal());
                // For ChatActivity, the share action, type, text and stream are carried over so
                // shared content is not lost behind the PIN screen.
                intent.setAction(getIntent().getAction());
                intent.setType(getIntent().getType());
                if (getIntent().getExtras() != null) {
                    intent.putExtra(Intent.EXTRA_TEXT, getIntent().getExtras().getString(Intent.EXTRA_TEXT));
                    intent.putExtra(Intent.EXTRA_STREAM, (Uri) getIntent().getExtras().getParcelable(Intent.EXTRA_STREAM));
                }
            } else if (this instanceof TasksActivity) {
                intent.putExtra("intent_section", Section.TASKS.getVal());
            } else if (this instanceof MapActivity) {
                intent.putExtra("intent_section", Section.MAP.getVal());
            } else if (this instanceof SettingsActivity) {
                intent.putExtra("intent_section", Section.SETTINGS.getVal());
            }
            startActivity(intent);
            // This screen finishes and PinActivity takes its place. The update check below still
            // runs on the finishing instance.
            finish();
        }

        checkIsNeedAppUpdate();
    }

    @Override
    public void onStart() {
        super.onStart();

        // bottomNav is first assigned here, and any use before the first onStart finds it null.
        bottomNav = binding.bottomNavigation;
        bottomNav.setElevation(AppUtils.dpToPx(this, 8.0));

        bottomNav.setOnNavigationItemSelectedListener(new AvatarLoadCallback(this, 2));

        // Highlights the tab for the current subclass. WelcomeActivity shares the members tab, and
        // other subclasses keep the default selection.
        if (this instanceof MapActivity) {
            bottomNav.setSelectedItemId(R.id.map_menu);
        } else if (this instanceof ChatActivity) {
            bottomNav.setSelectedItemId(R.id.chat_menu);
        } else if (this instanceof TasksActivity) {
            bottomNav.setSelectedItemId(R.id.tasks_menu);
        } else if (this instanceof SettingsActivity) {
            bottomNav.setSelectedItemId(R.id.profile_menu);
        } else if (this instanceof MembersActivity) {
            bottomNav.setSelectedItemId(R.id.members_menu);
        } else if (this instanceof WelcomeActivity) {
            bottomNav.setSelectedItemId(R.id.members_menu);
        }

        binding.slidingPanel.setAnchorPoint(0.5f);
        binding.slidingPanel.setFadeOnClickListener(new ActivityClickListener(this, 8));
        if (!listenersAdded) {
            // The slide listener is added once. The fade click listener is a setter and is simply
            // replaced on each start.
            binding.slidingPanel.addPanelSlideListener(new PanelStateListener(this, 0));
        }
        // A fresh observer hands the current group over again on each start; the previous one is
        // removed first, so they do not stack up.
        if (groupObserver != null) {
            groupViewModel.groupRepository.selectedGroup.removeObserver(groupObserver);
        }
        groupObserver = new ActivityObserver(this, 12);
        groupViewModel.groupRepository.selectedGroup.observe(this, groupObserver);

        setTransparentStatusBar();
        getWindow().setNavigationBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // Fallback when no group is selected yet. Outside SplashActivity a missing last group
        // leads to a new default group and selecting the first group. On SplashActivity the stored
        // id is selected even when getGroup found nothing for it.
        if (groupViewModel.groupRepository.selectedGroup.getValue() == null && userViewModel.getMaster() != null) {
            if (groupViewModel.getGroup(userViewModel.getMaster().getLastGroupId()) == null && !(this instanceof SplashActivity)) {
                groupViewModel.createGroup(getString(R.string.default_group_name));
                groupViewModel.selectFirstGroup();
            } else {
                String lastGroupId = userViewModel.getMaster().getLastGroupId();
                groupViewModel.selectGroup(lastGroupId);
            }
        }

        MutableLiveData liveData2 = new MutableLiveData();
        // A fresh LiveData per start is handed to the chat repository, so observer 3 on this
        // activity gets what the repository posts to it from now on.
        chatMessageViewModel.chatRepository.liveData = liveData2;
        liveData2.observe(this, new ActivityObserver(this, 3));

        if (!(this instanceof SplashActivity)) {
            peerVoipViewModel.callState.observe(this, peerCallStateObserver);
            groupVoipViewModel.callState.observe(this, groupCallStateObserver);
            if (!listenersAdded) {
                // durationText gets a new observer each time, so it is only attached on the first
                // start to keep updates from arriving twice.
                peerVoipViewModel.durationText.observe(this, new ActivityObserver(this, 5));
            }
        }

        // removeObservers(this) drops every observer this activity owns on connectionState,
        // leaving exactly one after each start. permissionState is handled the same way below.
        permissionViewModel.appRepository.connectionState.removeObservers(this);
        permissionViewModel.appRepository.connectionState.observe(this, new ActivityObserver(this, 6));

        permissionViewModel.permissionState.removeObservers(this);
        permissionViewModel.permissionState.observe(this, new ActivityObserver(this, 7));

        if (!listenersAdded) {
            // A global layout listener would be added again on every start, so it is only added on
            // the first one.
            binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));

            permissionViewModel.rootDetected.observe(this, new ActivityObserver(this, 8));
            permissionViewModel.rootedDialogClosed.observe(this, new ActivityObserver(this, 9));
        }

        binding.subtitleText.setOnClickListener(new ActivityClickListener(this, 5));
        binding.fourthButton.setOnClickListener(new ActivityClickListener(this, 6));

        binding.slidingFrame.setOnClickListener(new ActivityClickListener(this, 7));
        binding.menuButton.setOnClickListener(new NavigationClickListener(0));

        if (!listenersAdded) {
            permissionViewModel.messageError.observe(this, new ActivityObserver(this, 4));
        }
        // Set after all the guarded registrations so they run exactly once per activity instance.
        listenersAdded = true;

        // The first matching state wins: checked items take the theme colour, and unchecked ones
        // (the negative attribute) take DarkGray. Icons and labels share the list.
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}};
        int[] colors = new int[]{ColorSchemeHelper.getThemeColor(this), ContextCompat.getColor(this, R.color.DarkGray)};

        bottomNav.setItemIconTintList(new ColorStateList(states, colors));
        bottomNav.setItemTextColor(new ColorStateList(states, colors));

        binding.secondButton.setOnClickListener(new ActivityClickListener(this, 0));
        binding.thirdButton.setOnClickListener(new ActivityClickListener(this, 1));
        binding.firstButton.setOnClickListener(new ActivityClickListener(this, 2));
        binding.dividerOne.setOnClickListener(new ActivityClickListener(this, 3));

        binding.searchLayout.setOnClickListener(new NavigationClickListener(1));
        binding.statusLayout.setOnClickListener(new NavigationClickListener(2));
        binding.actionsLayout.setOnClickListener(new ActivityClickListener(this, 4));

        Context context = getApplicationContext();
        // Root detection: root-management and dangerous apps, su/magisk binaries, dangerous props,
        // rw system mounts, test-keys and the native su check
        MutableLiveData rootDetection = permissionViewModel.rootDetected;
        boolean rooted = new RootBeer(context).isRooted();
        // The checks run on every start, so observers of rootDetected get a new value each time.
        // rootDetected's observers are only attached on the first start.
        rootDetection.setValue(rooted);

        MutableLiveData<Boolean> fridaDetection = permissionViewModel.fridaDetected;
        // Up to 300 running services are scanned. The loop does not stop at the first match, but
        // the result is only whether any process name contains the searched text.
        List<ActivityManager.RunningServiceInfo> services = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningServices(300);
        boolean fridaRunning = false;
        if (services != null) {
            for (int i = 0; i < services.size(); i++) {
                if (services.get(i).process.contains("fridaserver")) {
                    fridaRunning = true;
                }
            }
        }
        fridaDetection.setValue(fridaRunning);

        MutableLiveData<Boolean> xposedDetection = permissionViewModel.xposedDetected;
        Integer xposedVersion = null;
        try {
            File xpBridgeFile = new File("/system/framework/XposedBridge.jar");
            if (xpBridgeFile.exists()) {
                File d = getDir("dex", 0);
                // The jar's dex output goes to the app-private "dex" directory. getXposedVersion
                // is then called reflectively as a static method.
                ClassLoader proLoader = new DexClassLoader(xpBridgeFile.getPath(), d.getPath(), null, ClassLoader.getSystemClassLoader());
                Class<?> mXpBridgeClass = proLoader.loadClass("de.robv.android.xposed.XposedBridge");
                Method mXpGetVersion = mXpBridgeClass.getDeclaredMethod("getXposedVersion", (Class<?>[]) new Class[0]);
                if (!mXpGetVersion.isAccessible()) {
                    mXpGetVersion.setAccessible(true);
                }
                xposedVersion = (Integer) mXpGetVersion.invoke(null, new Object[0]);
            }
        } catch (Exception e) {
        }
        xposedDetection.setValue(xposedVersion != null);

        // Compares the SHA-1 of each signing certificate with two known fingerprints
        MutableLiveData<Boolean> sigValidation = permissionViewModel.signatureValid;
        Context appContext = getApplicationContext();
        boolean sigTampered = false;
        try {
            Signature[] signatures = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                String sigFingerprint = SecurityUtil.sha1Hex(signature.toByteArray());
                if ("58BC079325B484E159605E72A7E9F0CE249E945E".equalsIgnoreCase(sigFingerprint) || "E77098125750119DB3EA476C8E9230A8962B4505".equalsIgnoreCase(sigFingerprint)) {
                    sigTampered = true;
                    break;
                }
            }
        } catch (Exception e) {
        }
        // signatureValid receives the negation of the loop's flag. An exception while reading
        // signatures leaves the flag false.
        sigValidation.setValue(!sigTampered);
    }

    public final void updateNotificationState() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        boolean isChannelExists = false;

        // The channel is created first so getNotificationChannel returns it rather than null on a
        // fresh install.
        NotificationHelper.createChannel(getApplicationContext(), true, "1006_CHANNEL_ID", "New message");
        NotificationChannel channel = notificationManager.getNotificationChannel("1006_CHANNEL_ID");

        // Notifications count as on only when the channel's importance is not NONE and the
        // app-level switch is on. Either one off shows the status row and divider. searchLayout is
        // always hidden afterwards.
        if (channel.getImportance() != NotificationManager.IMPORTANCE_NONE) {
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                isChannelExists = true;
            }
        }

        binding.statusLayout.setVisibility(isChannelExists ? View.GONE : View.VISIBLE);
        binding.dividerOne.setVisibility(isChannelExists ? View.GONE : View.VISIBLE);
        binding.searchLayout.setVisibility(View.GONE);
    }

    public final void updatePermissionState() {
        // Fresh location, background and media permission lists are pushed first, so the master's
        // permissions read below can reflect them.
        permissionViewModel.updatePermissions(PermissionChecker.collectLocationPermissions(this), PermissionChecker.collectBackgroundPermissions(this), PermissionChecker.collectMediaPermissions(this));

        if (userViewModel.getMaster() != null && userViewModel.getMaster().getPermissions() != null) {
            permissionViewModel.locationDenied.setValue(PermissionChecker.isAnyLocationDenied(userViewModel.getMaster().getPermissions(), null));

            // Message id 0 is added while any location permission is denied and removed otherwise.
            // It is skipped entirely when the master or its permissions are null.
            if (PermissionChecker.isAnyLocationDenied(userViewModel.getMaster().getPermissions(), null)) {
                MsgInfo msgInfo = new MsgInfo(0, getString(R.string.quality_location_access_request), getString(R.string.permissions_btn_fix));
                permissionViewModel.addMessage(msgInfo);
            } else {
                permissionViewModel.removeMessage(0);
            }
        }
    }

    public final void checkPremiumState() {
        NotificationHelper.log(Log.DEBUG, "BaseActivity", "checkPremiumState: ");
        // SplashActivity never evaluates premium. Every branch below assumes a non-null master.
        if (!(this instanceof SplashActivity)) {
            // Three outcomes: owned SKUs decide the premium type, no SKUs with a free type may
            // prompt a purchase, and no SKUs with a paid type start the expiry handling.
            if (!premiumSkus.isEmpty()) {
                // Owning a SKU resets the last premium check time to 0.
                LocationUtils.setLastPremiumCheck(this, 0);
                // A "NONE_HARD" type is never upgraded from owned SKUs.
                if (!"NONE_HARD".equals(userViewModel.getMaster().getPremiumType())) {
                    ArrayList<String> sortedSkus = premiumSkus;
                    String activePremium = sortedSkus.get(0);
                    // the first SKU whose level is not below any other owned SKU
                    for (String sku : sortedSkus) {
                        boolean isHighest = true;
                        for (String other : sortedSkus) {
                            HashMap productLevels = SubscriptionHelper.productLevels;
                            if (((Integer) productLevels.get(SubscriptionHelper.parseProductId(sku))).intValue()
                                    < ((Integer) productLevels.get(SubscriptionHelper.parseProductId(other))).intValue()) {
                                isHighest = false;
                                break;
                            }
                        }
                        if (isHighest) {
                            activePremium = sku;
                            break;
                        }
                    }
                    // The chosen SKU's purchase details are saved when known. The premium type is
                    // only rewritten below when it actually changes.
                    PurchaseInfo info = (PurchaseInfo) purchaseInfoBySku.get(activePremium);
                    if (info != null) {
                        userViewModel.getMaster().setPurchaseInfo(info);
                        userViewModel.persistMaster();
                    }
                    LocationUtils.setFlag(this, 1, "WIDGET_STATE");
                    if (!activePremium.equals(userViewModel.getMaster().getPremiumType())) {
                        userViewModel.getMaster().setPremiumType(activePremium);
                        // On a change, the premium-until time is reset to 0, premiumChanged tells
                        // observers, and PanicButtonWidget is sent an update broadcast with its
                        // current widget ids.
                        userViewModel.getMaster().setPremiumUntilTime(0);
                        userViewModel.persistMaster();
                        permissionViewModel.premiumChanged.setValue(true);
                        NotificationHelper.log(Log.DEBUG, "IN_APP_BILLING", "setPremiumAllFamily: ");
                        ComponentName cn = new ComponentName(this, PanicButtonWidget.class);
                        int[] ids = AppWidgetManager.getInstance(this).getAppWidgetIds(cn);
                        Intent intent = new Intent();
                        intent.setComponent(cn);
                        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                        intent.putExtra("mywidgetproviderwidgetids", ids);
                        sendBroadcast(intent);
                    }
                }
            } else if ("NONE".equals(userViewModel.getMaster().getPremiumType()) || "NONE_HARD".equals(userViewModel.getMaster().getPremiumType())) {
                // A prompt requested earlier (value 1) is shown via ActivityRunnable 2 one second
                // later, except on the premium screen itself.
                if (PreferenceManager.getDefaultSharedPreferences(this).getInt("NEED_SHOW_PREMIUM_DIALOG", 0) == 1 && !(this instanceof PremiumNewActivity)) {
                    new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 2), 1000);
                }
                LocationUtils.setFlag(this, 0, "WIDGET_STATE");
            } else {
                // A stored time of 0 records the current time as the last premium check.
                // Otherwise, once at least 300000 ms (5 minutes) have passed, or the difference is
                // zero or negative, premium is revoked. Example: stored 1,000,000 and now
                // 1,200,000 gives 200,000, so nothing happens yet.
                long last2 = PreferenceManager.getDefaultSharedPreferences(this).getLong("SHOW_SUBSCRIPTION_EXPIRIED_TIME", 0);
                if (last2 != 0) {
                    long diff = System.currentTimeMillis() - last2;
                    if (diff >= 300000 || diff <= 0) {
                        GroupRepository repository = groupViewModel.groupRepository;
                        for (Group group : (List<Group>) repository.getAllGroups()) {
                            // Revoking premium turns off panic signals in every group and turns
                            // off drive mode, location recording and the push circle. The SOS
                            // notification is then rebuilt from that state.
                            group.setSendPanicSignal(false);
                            repository.updateGroup(group);
                        }
                        userViewModel.getMaster().setDriveMode(false);
                        userViewModel.getMaster().setRecordLocations(false);
                        userViewModel.getMaster().setPushCircle("");
                        userViewModel.persistMaster();
                        AppUtils.showSosNotification(this, groupViewModel.groupRepository.getAllGroups(), userViewModel.getMaster().getLastGroupId(),
                                userViewModel.getMaster().getPushCircle(), userViewModel.getCurrentUserId(),
                                userViewModel.getMaster().getPermissions());
                        // The type becomes "NONE" only after the SOS notification has been rebuilt
                        // from the cleared settings. NEED_SHOW_PREMIUM_DIALOG is then set so later
                        // checks prompt again.
                        userViewModel.getMaster().setPremiumType("NONE");
                        userViewModel.persistMaster();
                        LocationUtils.setFlag(this, 1, "NEED_SHOW_PREMIUM_DIALOG");
                        if (!(this instanceof PremiumNewActivity)) {
                            new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 2), 1000);
                        }
                        LocationUtils.setFlag(this, 0, "WIDGET_STATE");
                        ComponentName cn = new ComponentName(this, PanicButtonWidget.class);
                        int[] ids = AppWidgetManager.getInstance(this).getAppWidgetIds(cn);
                        Intent intent = new Intent();
                        intent.setComponent(cn);
                        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                        intent.putExtra("mywidgetproviderwidgetids", ids);
                        sendBroadcast(intent);
                    }
                } else {
                    LocationUtils.setLastPremiumCheck(this, System.currentTimeMillis());
                }
            }
            // The five main screens show PremiumDialog to free users while
            // NEED_SHOW_PREMIUM_DIALOG1 is 1, which is its default when unset.
            if (((this instanceof MembersActivity) || (this instanceof ChatActivity) || (this instanceof TasksActivity) || (this instanceof MapActivity) || (this instanceof SettingsActivity)) && "NONE".equals(userViewModel.getMaster().getPremiumType()) && PreferenceManager.getDefaultSharedPreferences(this).getInt("NEED_SHOW_PREMIUM_DIALOG1", 1) == 1) {
                try {
                    PremiumDialog.newInstance(userViewModel.getMaster().isChild()).show(getSupportFragmentManager(), "");
                } catch (IllegalStateException e) {
                    // Showing a dialog after the activity has saved its state throws
                    // IllegalStateException. The dialog is then skipped and the exception logged.
                    NotificationHelper.logWarning("BaseActivity", e);
                }
            }
        }
    }

    public void refreshGroupData() {
        if (!(this instanceof SplashActivity)) {
            GroupRepository repository = groupViewModel.groupRepository;
            SingleLiveEvent liveData = new SingleLiveEvent();
            // DispatchRunnable runs on the repository's executor with a fresh SingleLiveEvent, and
            // observer 10 handles whatever it posts. SplashActivity does not refresh.
            repository.executor.execute(new DispatchRunnable(0, repository, liveData));
            liveData.observe(this, new ActivityObserver(this, 10));
        }
    }

    public final void openSelectGroup() {
        Intent intent = new Intent(this, SelectGroupActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the selection screen
        // becomes its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }


    public final void openPermissionsFix() {
        // Other screens start SettingsActivity with the permission-screen and border extras.
        // SettingsActivity navigates its own nav controller straight to the permission settings
        // fragment and passes only the border flag.
        if (!(this instanceof SettingsActivity)) {
            Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
            intent.putExtra("intent_permissions_fix", "intent_permissions_fix");

            intent.putExtra("intent_is_show_borders", true);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {
            Bundle args = new Bundle();

            args.putBoolean("intent_is_show_borders", true);

            Navigation.findNavController((SettingsActivity)this, R.id.fragment_container).navigate(R.id.permissionSettingsFragment, args);
        }
    }

    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Opens the system details page for this package through a "package:" URI.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onFragmentReady() {}

    public final void showFragment(Class clazz) {
        hideKeyboard(null);
        isFragmentShown = true;
        // Class.toString gives the "class " prefix plus the fully qualified name, and that is what
        // currentFragmentName holds.
        currentFragmentName = clazz.toString();
        addFragment(R.id.base_sliding_fragment, clazz);
        // The fragment is added right away. ActivityRunnable 1 runs on the sliding panel 500 ms
        // later.
        binding.slidingPanel.postDelayed(new ActivityRunnable(this, 1), 500L);
    }

    public final boolean showPremiumDialogIfLocked() {
        // When the stored type and currency are not a ruble-only product, the dialog is shown and
        // true is returned. Callers use true to stop the locked action.
        if (!SubscriptionHelper.isRubleOnlyProduct(userViewModel.getMaster().getPremiumType(), userViewModel.getMaster().currencyCode)) {
            PremiumDialog.newInstance(userViewModel.getMaster().isChild()).show(getSupportFragmentManager(), "");
            return true;
        } else {
            return false;
        }
    }

    public void onKeyboardVisibilityChanged(boolean visible) {
        NotificationHelper.log(Log.DEBUG, "TAG", "keyboard " + visible);
        // Other screens read the keyboard state from the view model, not from keyboardVisible.
        permissionViewModel.keyboardVisible.setValue(visible);
    }

    public final ViewDataBinding inflateLayout(int layoutId) {
        // The inflated layout is attached to contentFrame immediately, since the last argument is
        // true, and the binding is returned.
        return DataBindingUtil.inflate(getLayoutInflater(), layoutId, binding.contentFrame, true);
    }

    private void checkIsNeedAppUpdate() {
        // Reads the remote config value; "" when neither an active nor a default value exists
        String latestVersion = eventTracker.getString("LATEST_APP_VERSION_GOOGLE");

        // A missing version removes update message 1.
        if (latestVersion.isEmpty()) {
            NotificationHelper.log(Log.DEBUG, "BaseActivity", "checkIsNeedAppUpdate: version is empty");
            permissionViewModel.removeMessage(1);
            return;
        }

        String[] versionParts = latestVersion.split("\\.");
        // Versions with fewer than three dot-separated parts return without touching message 1.
        if (versionParts.length < 3) {
            return;
        }
        // The first three parts are joined as text, not weighted: "5.5.4" gives 554, which is
        // above 553 and adds message 1. "5.5.3" gives 553 and removes it, and "10.0.0" gives 1000.
        // A non-numeric part makes parseInt throw NumberFormatException.
        int versionNumber = Integer.parseInt(versionParts[0] + versionParts[1] + versionParts[2]);
        NotificationHelper.log(Log.DEBUG, "BaseActivity", "checkIsNeedAppUpdate: " + latestVersion + ", " + versionNumber);
        if (versionNumber > 553) {
            String message = getString(R.string.txt_new_version_exists, getString(R.string.txt_app_store_google));
            String action = getString(R.string.btn_app_update);
            // Message id 1 carries the store name, the update button text and the extra value 11.
            MsgInfo msgInfo = new MsgInfo(1, message, action, 11);
            permissionViewModel.addMessage(msgInfo);
        } else {
            permissionViewModel.removeMessage(1);
        }
    }
}
