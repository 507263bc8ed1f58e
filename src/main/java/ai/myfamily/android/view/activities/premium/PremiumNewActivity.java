/*
 * Runs the premium subscription screen. It shows the current plan's status, lets the user pick a
 * monthly or yearly plan, puts the price on the buy button, accepts an optional six-character
 * promo code, and starts a purchase or upgrade through the store's billing service. selectedSku
 * and appliedPromoCode are shared state read by updatePlanButtons, updatePriceText and btnSubBuy,
 * and each change to them here is followed by those refreshes. Prices are looked up in skuPrices
 * and stored purchases in purchaseInfoBySku, both keyed by product id. A billing listener is added
 * in onCreate and removed in onDestroy.
 */
package ai.myfamily.android.view.activities.premium;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.listeners2.SwitchTextWatcher;
import app.listeners2.TaskRunnable;

import clicks.ClickAction;

import com.billing.PurchaseInfo;

import app.calendar.ColorSchemeHelper;
import app.calendar.SubscriptionHelper;

import app.callbacks.ActionResultObserver;

import app.common.NotificationHelper;

import app.base.BaseActivity2;
import app.base.BillingListener;
import app.base.LinkSpan;

import app.binding.PanelBinding;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import store.StoreManager;

import app.util2.AppUtils;

import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;

import androidx.core.content.ContextCompat;

public class PremiumNewActivity extends BaseActivity2 {
    public static final int DEFAULT_STATE = 0;
    public PanelBinding binding;
    public MasterViewModel subscriptionViewModel;
    public MainViewModel promoViewModel;
    public String defaultSku = "ai.myfamily.android.family.one.month";
    /**
     * The plan the buy button acts on. btnMonth and btnYear set it, and updatePlanButtons
     * overrides it when a promo code allows only one period.
     */
    public String selectedSku = "ai.myfamily.android.family.one.month";
    /**
     * Raw text of the promo field, compared only by length (6) before it is used to build product
     * ids.
     */
    public String promoCodeInput = "";
    /**
     * The promo code in effect. Every branch tests length 6, so an empty string means no promo and
     * plain product ids are used.
     */
    public String appliedPromoCode = "";
    /**
     * Set to true when a promo product query starts in btnAddPromoCode, together with the timeout
     * posted on mainHandler.
     */
    public boolean waitingForSkuDetails = false;
    /**
     * Read as product id to display price text; updatePromoVisibility keeps the buy button hidden
     * while it is empty.
     */
    public Map skuPrices = new HashMap();
    /**
     * Bound to the main looper, so the promo timeout runs on the UI thread and can touch views.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Fires when the promo product details did not arrive in time.
    public final TaskRunnable promoTimeoutRunnable = new TaskRunnable(this, 13);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, ai.myfamily.android.R.layout.activity_premium_new);
        subscriptionViewModel = createViewModel(MasterViewModel.class);
        promoViewModel = createViewModel(MainViewModel.class);
        binding.btnInfo.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        binding.btnBack.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        binding.txtTitle.setTextColor(ColorSchemeHelper.getThemeColor(this));
        binding.txtPromoTitle.setTextColor(ColorSchemeHelper.getThemeColor(this));

        // The empty state array matches every state, so it must come last: enabled buttons get the
        // theme color and disabled ones get LightGray.
        int[][] states = new int[][]{new int[]{android.R.attr.state_enabled}, new int[0]};
        int[] colors = new int[]{ColorSchemeHelper.getThemeColor(this), ContextCompat.getColor(this, ai.myfamily.android.R.color.LightGray)};
        // A multiply of 0xFF000000 zeroes the drawable's RGB channels and the add color then
        // supplies them, so the spinner is drawn in the theme color.
        binding.progressPromo.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, ColorSchemeHelper.getThemeColor(this)));
        binding.btnBuy.setBackgroundTintList(new ColorStateList(states, colors));
        binding.btnApplyPromo.setBackgroundTintList(new ColorStateList(states, colors));
        // Both states map to 0, which leaves the promo field with a fully transparent tint.
        binding.etPromoCode.setBackgroundTintList(new ColorStateList(states, new int[]{0, 0}));

        updateSubscriptionStatus();
        binding.btnBack.setOnClickListener(new ClickAction(this, 1));

        // The cancel-subscription link is hidden when the store name is "AMAZON" or "SAMSUNG".
        if ("AMAZON".equals(StoreManager.getStoreName()) || "SAMSUNG".equals(StoreManager.getStoreName())) {
            binding.txtCancelSubscription.setVisibility(View.GONE);
        }

        String cancelSubTxt = getString(ai.myfamily.android.R.string.a_premium_txt_cancel_subscription);
        SpannableString ss2 = new SpannableString(cancelSubTxt);
        // The span covers the whole string, and the LinkMovementMethod set below is needed for the
        // TextView to pass taps to it.
        ss2.setSpan(new LinkSpan(this, 1), 0, cancelSubTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.txtCancelSubscription.setText(ss2);
        binding.txtCancelSubscription.setMovementMethod(LinkMovementMethod.getInstance());
        binding.txtCancelSubscription.setLinkTextColor(ColorSchemeHelper.getThemeColor(this));
        binding.etPromoCode.addTextChangedListener(new SwitchTextWatcher(this, 4));
        // Pulls a code of two lowercase letters and four digits out of the current premium type,
        // so a subscription bought with a promo shows that code again. If there is none, the
        // result is an empty string. Locale.ENGLISH keeps lowercasing independent of the device
        // language. This must run before updatePlanButtons and updatePriceText, which both branch
        // on this value.
        appliedPromoCode = parsePromoCodeFromSku(subscriptionViewModel.getMaster().getPremiumType()).toLowerCase(Locale.ENGLISH);
        binding.etPromoCode.setText(appliedPromoCode);
        updatePlanButtons();
        updatePriceText();
        promoViewModel.promoResult.observe(this, new ActionResultObserver(this, 7));
        // Runs after the refreshes above and calls btnMonth or btnYear, so the buttons and price
        // are refreshed again for the plan that matches the current subscription.
        selectPlanFromCurrent();
        // Uses the same listener instance that onDestroy removes. Because it is a field
        // initializer, it already exists when onCreate runs.
        StoreManager.getBillingService().addSubscriptionListener(subscriptionListener);
        binding.btnInfo.setOnClickListener(new ClickAction(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Must use the same instance added in onCreate, or the billing service keeps a reference
        // to this destroyed activity.
        StoreManager.getBillingService().removeSubscriptionListener(subscriptionListener);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the billing service, and any exception is only logged as a
        // warning so that a billing error does not close the screen.
        try {
            StoreManager.getBillingService().onActivityResult(requestCode, data);
        } catch (Exception e) {
            NotificationHelper.logWarning("PremiumNewActivity", e);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the status block each time the screen returns to the foreground, so it
        // reflects the master's premium type at that moment.
        updateSubscriptionStatus();
    }

    /**
     * Builds the buy button label. With a promo applied, it tries the promo product id first, then
     * the plain id, then "--". For example, code "ab1234" with a monthly selection and only the
     * plain monthly price "4.99" stored gives "4.99 / " plus the month string plus " *".
     */
    public final void updatePriceText() {
        String fullPrice;
        if (appliedPromoCode.length() == 6) {
            if (skuPrices.containsKey(SubscriptionHelper.buildProductSku(appliedPromoCode, selectedSku))) {
                fullPrice = (String) skuPrices.get(SubscriptionHelper.buildProductSku(appliedPromoCode, selectedSku));
            } else if (skuPrices.containsKey(SubscriptionHelper.normalizeProductId(selectedSku))) {
                fullPrice = (String) skuPrices.get(SubscriptionHelper.normalizeProductId(selectedSku));
            } else {
                fullPrice = "--";
            }
        } else {
            if (skuPrices.containsKey(SubscriptionHelper.normalizeProductId(selectedSku))) {
                fullPrice = (String) skuPrices.get(SubscriptionHelper.normalizeProductId(selectedSku));
            } else {
                fullPrice = "--";
            }
        }

        fullPrice = fullPrice + " / ";
        if (SubscriptionHelper.isMonthlyProduct(selectedSku)) {
            fullPrice = new StringBuilder(fullPrice).append(getString(ai.myfamily.android.R.string.month)).toString();
        } else {
            fullPrice = new StringBuilder(fullPrice).append(getString(ai.myfamily.android.R.string.year)).toString();
        }

        fullPrice = fullPrice + " *";
        binding.btnBuy.setText(fullPrice);
    }

    /**
     * On the "GOOGLE" store, a user with no paid plan (NONE, NONE_HARD, DEMO) or buying the same
     * sku gets a plain subscribe. A move to a higher product level becomes an upgrade that needs
     * the current purchase token, taken from the master or else from purchaseInfoBySku. If no
     * purchase is found, an "Error" toast is shown. A move that is not to a higher level does
     * nothing. Every other store always gets subscribe.
     */
    public final void purchaseSku(String sku) {
        if ("GOOGLE".equals(StoreManager.getStoreName())) {
            if ("NONE".equals(subscriptionViewModel.getMaster().getPremiumType()) ||
                "NONE_HARD".equals(subscriptionViewModel.getMaster().getPremiumType()) ||
                "DEMO".equals(subscriptionViewModel.getMaster().getPremiumType()) ||
                sku.equals(subscriptionViewModel.getMaster().getPremiumType())
            ) {
                StoreManager.getBillingService().subscribe(this, sku);
            } else {
                if (((Integer) SubscriptionHelper.productLevels.get(SubscriptionHelper.parseProductId(subscriptionViewModel.getMaster().getPremiumType())))
                        < ((Integer) SubscriptionHelper.productLevels.get(SubscriptionHelper.parseProductId(sku)))
                ) {
                    PurchaseInfo purchase = subscriptionViewModel.getMaster().getPurchaseInfo();
                    if (purchase == null) {
                        if (purchaseInfoBySku.get(subscriptionViewModel.getMaster().getPremiumType()) != null) {
                            purchase = (PurchaseInfo) purchaseInfoBySku.get(subscriptionViewModel.getMaster().getPremiumType());
                        }
                    }

                    if (purchase == null) {
                        Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
                    } else {
                        StoreManager.getBillingService().upgradeSubscription(this, sku,
                                subscriptionViewModel.getMaster().getPremiumType(),
                                purchase.getToken());
                    }
                }
            }

        } else {
            StoreManager.getBillingService().subscribe(this, sku);
        }
    }

    /**
     * Only the two year product ids select the yearly plan. Any other premium type, including NONE
     * or an unknown id, falls to the monthly plan. The null view is passed because the click
     * handlers ignore it.
     */
    public final void selectPlanFromCurrent() {
        String sku = SubscriptionHelper.parseProductId(subscriptionViewModel.getMaster().getPremiumType());
        switch (sku){
            case "ai.myfamily.android.family.one.year":
            case "ai.myfamily.android.business.one.year":
                btnYear(null);
                break;

            case "ai.myfamily.android.business.one.month":
            case "ai.myfamily.android.family.one.month":
            default:
                btnMonth(null);
        }
    }

    /**
     * Besides returning a value, this shows or hides txtStoreNotice. With no paid plan the
     * purchase is allowed and the notice is hidden. On the "AMAZON" store with a paid plan it is
     * refused and the notice is shown. Otherwise it is allowed only when the selected product's
     * level in productLevels is strictly higher than the current one, so the same plan is refused.
     */
    public final boolean isUpgradeAllowed() {
        if ("NONE".equals(subscriptionViewModel.getMaster().getPremiumType()) ||
            "NONE_HARD".equals(subscriptionViewModel.getMaster().getPremiumType()) ||
            "DEMO".equals(subscriptionViewModel.getMaster().getPremiumType())
        ) {
            binding.txtStoreNotice.setVisibility(View.GONE);
            return true;
        }
        else if ("AMAZON".equals(StoreManager.getStoreName())) {
            binding.txtStoreNotice.setVisibility(View.VISIBLE);
            return false;
        }
        return ((Integer) SubscriptionHelper.productLevels.get(SubscriptionHelper.parseProductId(selectedSku)))
                > ((Integer) SubscriptionHelper.productLevels.get(SubscriptionHelper.parseProductId(subscriptionViewModel.getMaster().getPremiumType())));
    }

    /**
     * With a six-character promo, only the periods that promoCodeLoader allows stay visible, and
     * selectedSku is forced to a single allowed period. When both periods are allowed, the current
     * selection is kept. When neither is allowed, visibility and selectedSku are left as they
     * were.
     */
    public final void updatePlanButtons() {
        if (appliedPromoCode.length() == 6) {
            if (promoCodeLoader.allowsMonth(appliedPromoCode) && promoCodeLoader.allowsYear(appliedPromoCode)) {
                binding.btnMonthPlan.setVisibility(View.VISIBLE);
                binding.btnYearPlan.setVisibility(View.VISIBLE);
            } else {
                if (promoCodeLoader.allowsMonth(appliedPromoCode)) {
                    binding.btnMonthPlan.setVisibility(View.VISIBLE);
                    binding.btnYearPlan.setVisibility(View.GONE);
                    selectedSku = "ai.myfamily.android.family.one.month";
                }
                if (promoCodeLoader.allowsYear(appliedPromoCode)) {
                    binding.btnMonthPlan.setVisibility(View.GONE);
                    binding.btnYearPlan.setVisibility(View.VISIBLE);
                    selectedSku = "ai.myfamily.android.family.one.year";
                }
            }

            // The error is shown only when the purchase is refused and the current premium type
            // holds no promo code, which means the user already has a plain paid plan.
            if (!isUpgradeAllowed()) {
                String sub = subscriptionViewModel.getMaster().getPremiumType();
                sub = parsePromoCodeFromSku(sub);

                if ("".equals(sub)) {
                    binding.txtPromoMessage.setText(ai.myfamily.android.R.string.premium_promo_error_has_sub);
                    binding.txtPromoMessage.setVisibility(View.VISIBLE);
                } else {
                    binding.txtPromoMessage.setVisibility(View.GONE);
                }
            }
            else binding.txtPromoMessage.setVisibility(View.GONE);
        } else {
            binding.btnMonthPlan.setVisibility(View.VISIBLE);
            binding.btnYearPlan.setVisibility(View.VISIBLE);
        }

        // The enabled state drives the ColorStateList set in onCreate, so a refused purchase also
        // turns the buy button gray.
        binding.btnBuy.setEnabled(isUpgradeAllowed());
        // The selected period gets the theme fill with white text, and the other gets a
        // transparent fill with gray text.
        if (SubscriptionHelper.isMonthlyProduct(selectedSku)) {
            binding.btnMonthPlan.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
            binding.btnYearPlan.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, ai.myfamily.android.R.color.transparent)));
            binding.btnMonthPlan.setTextColor(Color.WHITE);
            binding.btnYearPlan.setTextColor(Color.GRAY);
        } else {
            binding.btnYearPlan.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
            binding.btnMonthPlan.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, ai.myfamily.android.R.color.transparent)));
            binding.btnYearPlan.setTextColor(Color.WHITE);
            binding.btnMonthPlan.setTextColor(Color.GRAY);
        }
    }

    public final void updatePromoVisibility() {
        // The price-loading layout is hidden only once at least one price is known; while there
        // are none, only the buy button is hidden.
        if (skuPrices.isEmpty()) {
            binding.btnBuy.setVisibility(View.GONE);
        } else {
            binding.btnBuy.setVisibility(View.VISIBLE);
            binding.layoutPriceLoading.setVisibility(View.GONE);
        }
    }

    private static String parsePromoCodeFromSku(String sku) {
        // find() matches anywhere in the string, so a product id that contains "ab1234" yields
        // "ab1234", and the first match wins.
        Matcher m = Pattern.compile("[a-z]{2}\\d{4}").matcher(sku);
        return m.find() ? m.group() : "";
    }

    /**
     * With no paid plan, only the "none" text and the no-subscription layout are shown. Otherwise
     * it shows the current period, a renewal text and a status line. The status defaults to
     * active, and the renewal text stays empty when no purchase is found.
     */
    public final void updateSubscriptionStatus() {
        if ("NONE".equals(subscriptionViewModel.getMaster().getPremiumType()) ||
            "NONE_HARD".equals(subscriptionViewModel.getMaster().getPremiumType()) ||
            "DEMO".equals(subscriptionViewModel.getMaster().getPremiumType())
        ) {
            binding.txtSubscription.setText(ai.myfamily.android.R.string.a_premium_txt_sub_none);
            binding.layoutNoSubscription.setVisibility(View.VISIBLE);
            binding.txtPremiumEndLabel.setVisibility(View.GONE);
            binding.txtPremiumEnd.setVisibility(View.GONE);
            binding.txtPremiumStatus.setVisibility(View.GONE);
        } else {
            String premiumType = subscriptionViewModel.getMaster().getPremiumType();
            String subscriptionText;
            if ("DEMO".equals(premiumType)) {
                subscriptionText = getString(ai.myfamily.android.R.string.a_premium_txt_sub_demo);
            } else if (!"NONE".equals(premiumType) && !"NONE_HARD".equals(premiumType)) {
                String prefix = getString(ai.myfamily.android.R.string.a_premium_txt_cur_subscription) + " (";
                subscriptionText = (SubscriptionHelper.isMonthlyProduct(premiumType)
                        ? prefix + getString(ai.myfamily.android.R.string.a_premium_txt_select_one_month)
                        : prefix + getString(ai.myfamily.android.R.string.a_premium_txt_select_one_year)) + ")";
            } else {
                subscriptionText = getString(ai.myfamily.android.R.string.a_premium_txt_sub_none);
            }
            binding.txtSubscription.setText(subscriptionText);

            String renewal = "";
            String status = getString(ai.myfamily.android.R.string.a_premium_txt_premium_status) + " " + getString(ai.myfamily.android.R.string.a_premium_txt_status_active);

            // Falls back to the purchase stored under the current premium type when the master has
            // none. purchaseSku uses the same lookup.
            PurchaseInfo purchase = subscriptionViewModel.getMaster().getPurchaseInfo();
            if (purchase == null) {
                if (purchaseInfoBySku.get(subscriptionViewModel.getMaster().getPremiumType()) != null) {
                    purchase = (PurchaseInfo) purchaseInfoBySku.get(subscriptionViewModel.getMaster().getPremiumType());
                }
            }

            // On "GOOGLE", the status follows the auto-renew flag: auto-renewing means active,
            // otherwise cancelled.
            if ("GOOGLE".equals(StoreManager.getStoreName()) && purchase != null) {
                renewal = SubscriptionHelper.formatRenewalRemaining(this, purchase.getExpirationDate(), subscriptionViewModel.getMaster().getPremiumType());
                if (purchase.isAutoRenewing()) {
                    status = getString(ai.myfamily.android.R.string.a_premium_txt_premium_status) + " " + getString(ai.myfamily.android.R.string.a_premium_txt_status_active);
                } else {
                    status = getString(ai.myfamily.android.R.string.a_premium_txt_premium_status) + " " + getString(ai.myfamily.android.R.string.a_premium_txt_status_cancelled);
                }
            }

            // On "AMAZON", only the renewal text is set, so the status keeps its active default.
            if ("AMAZON".equals(StoreManager.getStoreName()) && purchase != null) {
                renewal = SubscriptionHelper.formatRenewalRemaining(this, purchase.getExpirationDate(), subscriptionViewModel.getMaster().getPremiumType());
            }

            if ("HUAWEI".equals(StoreManager.getStoreName()) && purchase != null) {
                // Remaining time is the expiration in milliseconds minus the current time. A
                // purchase state of 0 means active, 1 means cancelled, and any other value keeps
                // the default. The "SAMSUNG" branch below does the same.
                renewal = AppUtils.formatDurationPart(this, purchase.getExpirationDate() - System.currentTimeMillis());

                if (purchase.getPurchaseState() == 0) {
                    status = getString(ai.myfamily.android.R.string.a_premium_txt_premium_status) + " " + getString(ai.myfamily.android.R.string.a_premium_txt_status_active);
                } else if (purchase.getPurchaseState() == 1) {
                    status = getString(ai.myfamily.android.R.string.a_premium_txt_premium_status) + " " + getString(ai.myfamily.android.R.string.a_premium_txt_status_cancelled);
                }
            }

            if ("SAMSUNG".equals(StoreManager.getStoreName()) && purchase != null) {
                renewal = AppUtils.formatDurationPart(this, purchase.getExpirationDate() - System.currentTimeMillis());

                if (purchase.getPurchaseState() == 0) {
                    status = getString(ai.myfamily.android.R.string.a_premium_txt_premium_status) + " " + getString(ai.myfamily.android.R.string.a_premium_txt_status_active);
                } else if (purchase.getPurchaseState() == 1) {
                    status = getString(ai.myfamily.android.R.string.a_premium_txt_premium_status) + " " + getString(ai.myfamily.android.R.string.a_premium_txt_status_cancelled);
                }
            }

            binding.layoutNoSubscription.setVisibility(View.GONE);
            binding.txtPremiumEndLabel.setVisibility(View.VISIBLE);
            binding.txtPremiumEndLabel.setText(ai.myfamily.android.R.string.a_premium_txt_premium_end);
            binding.txtPremiumEnd.setVisibility(View.VISIBLE);
            binding.txtPremiumEnd.setText(renewal);
            binding.txtPremiumStatus.setVisibility(View.VISIBLE);
            binding.txtPremiumStatus.setText(status);
        }
    }

    // Действия.

    public void btnAddPromoCode(View view) {
        // For the "RUB" currency code, the premium-free dialog is shown instead of any promo
        // handling.
        if (TextUtils.equals(subscriptionViewModel.getMaster().currencyCode, "RUB")) {
            showPremiumFreeDialog();
            return;
        }

        // If both the monthly and yearly promo product ids are already in purchaseInfoBySku, the
        // code is applied at once. Otherwise the buy button is swapped for a spinner, a 60000 ms
        // (60 s) timeout is posted, and details for both ids are requested from the billing
        // service. A code that is not six characters gets the size error message.
        if (promoCodeInput.length() == 6)
        if (((purchaseInfoBySku.containsKey(SubscriptionHelper.buildProductSku(promoCodeInput, "ai.myfamily.android.family.one.month")) &&
              purchaseInfoBySku.containsKey(SubscriptionHelper.buildProductSku(promoCodeInput, "ai.myfamily.android.family.one.year"))))) {
            appliedPromoCode = promoCodeInput;
            updatePlanButtons();
            updatePriceText();
        } else {
            binding.btnBuy.setVisibility(View.GONE);
            binding.progressPromo.setVisibility(View.VISIBLE);
            waitingForSkuDetails = true;
            mainHandler.postDelayed(promoTimeoutRunnable, 60000L);
            List skuList = Arrays.asList(SubscriptionHelper.buildProductSku(promoCodeInput, "ai.myfamily.android.family.one.month"), SubscriptionHelper.buildProductSku(promoCodeInput, "ai.myfamily.android.family.one.year"));
            StoreManager.getBillingService().queryAdditionProductDetails(skuList);
        } else {
            binding.txtPromoMessage.setText(ai.myfamily.android.R.string.f_join_group_err_size);
            binding.txtPromoMessage.setVisibility(View.VISIBLE);
        }
    }

    public void btnMonth(View view) {
        // The refresh order matters: updatePlanButtons may replace selectedSku for a promo limited
        // to one period, and the price label must then be built from the final value. btnYear
        // follows the same order.
        selectedSku = "ai.myfamily.android.family.one.month";
        updatePlanButtons();
        updatePriceText();
    }

    public void btnYear(View view) {
        selectedSku = "ai.myfamily.android.family.one.year";
        updatePlanButtons();
        updatePriceText();
    }

    @Override
    public final void onBackPressed() {
        this.finish();
    }

    public void btnSubBuy(View view) {
        // As with promo codes, the "RUB" currency code only shows the premium-free dialog.
        if (TextUtils.equals(subscriptionViewModel.getMaster().currencyCode, "RUB")) {
            showPremiumFreeDialog();
            return;
        }

        // If allowed, the promo product id built from appliedPromoCode and selectedSku is bought;
        // without a promo, selectedSku itself is bought. A refused purchase shows the downgrade
        // toast instead.
        if (isUpgradeAllowed()) {
            if (appliedPromoCode.length() == 6) {
                purchaseSku(SubscriptionHelper.buildProductSku(appliedPromoCode, selectedSku));
            } else {
                purchaseSku(selectedSku);
            }
        } else {
            Toast.makeText(this, getString(ai.myfamily.android.R.string.a_premium_toast_err_subscription_downgrade_not_permited), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The same instance is registered in onCreate and unregistered in onDestroy.
     */
    public final BillingListener subscriptionListener = new BillingListener(this, 1);
}
