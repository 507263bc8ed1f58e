package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the premium subscription screen: plan buttons, price and status texts, the promo code
 * field with its button and message, and the cancel-subscription link.
 */
public abstract class PanelBinding extends ViewDataBinding {
    public final TextView txtStoreNotice;
    public final ImageView btnBack;
    public final AppCompatButton btnApplyPromo;
    public final ImageView btnInfo;
    public final AppCompatButton btnBuy;
    public final TextView txtCancelSubscription;
    public final EditText etPromoCode;
    public final TextView txtPremiumEnd;
    public final TextView txtPremiumEndLabel;
    public final TextView layoutNoSubscription;
    public final TextView txtPremiumStatus;
    public final TextView txtSubscription;
    public final ProgressBar progressPromo;
    public final TextView txtPromoMessage;
    public final TextView txtPromoTitle;
    public final TextView txtTitle;
    public final TextView btnMonthPlan;
    public final TextView btnYearPlan;
    public final TextView layoutPriceLoading;

    public PanelBinding(Object bindingComponent, View root, TextView txtStoreNotice, ImageView btnBack,
            AppCompatButton btnApplyPromo, ImageView btnInfo, AppCompatButton btnBuy,
            TextView txtCancelSubscription, EditText etPromoCode, TextView txtPremiumEnd,
            TextView txtPremiumEndLabel, TextView layoutNoSubscription, TextView txtPremiumStatus,
            TextView txtSubscription, ProgressBar progressPromo, TextView txtPromoMessage,
            TextView txtPromoTitle, TextView txtTitle, TextView btnMonthPlan, TextView btnYearPlan,
            TextView layoutPriceLoading) {
        super(bindingComponent, root, 0);
        this.txtStoreNotice = txtStoreNotice;
        this.btnBack = btnBack;
        this.btnApplyPromo = btnApplyPromo;
        this.btnInfo = btnInfo;
        this.btnBuy = btnBuy;
        this.txtCancelSubscription = txtCancelSubscription;
        this.etPromoCode = etPromoCode;
        this.txtPremiumEnd = txtPremiumEnd;
        this.txtPremiumEndLabel = txtPremiumEndLabel;
        this.layoutNoSubscription = layoutNoSubscription;
        this.txtPremiumStatus = txtPremiumStatus;
        this.txtSubscription = txtSubscription;
        this.progressPromo = progressPromo;
        this.txtPromoMessage = txtPromoMessage;
        this.txtPromoTitle = txtPromoTitle;
        this.txtTitle = txtTitle;
        this.btnMonthPlan = btnMonthPlan;
        this.btnYearPlan = btnYearPlan;
        this.layoutPriceLoading = layoutPriceLoading;
    }
}
