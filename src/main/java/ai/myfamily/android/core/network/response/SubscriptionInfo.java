package ai.myfamily.android.core.network.response;

import lombok.Data;

@Data
public class SubscriptionInfo {


    /**
     * The SKU id of the subscription.
     */
    private String sku;

    /**
     *  Time at which the subscription was granted.
     */
    private long startTimeMillis;


    /**
     * Time at which the subscription will expire.
     */
    private long expiryTimeMillis;


    /**
     * Whether the subscription will auto-renew.
     */
    private boolean autoRenewing;


    /**
     * ISO 4217 currency code for the subscription price
     */
    private String priceCurrencyCode;

    /**
     * The price of the subscription, not including tax.
     */
    private long priceAmountMicros;


    /**
     * ISO 3166-1 alpha-2 billing country/region code of the user at the time the subs was  granted
     */
    private String countryCode;


    /**
     * A developer-specified string that contains supplemental information about an order
     */
    private  String developerPayload;


    /**
     * The payment state of the subscription.
     */
    private int paymentState;


    /**
     * The reason why the subscription was cancelled or is not auto-renewing
     */
    private int cancelReason;


    /**
     * The time at which the subscription was canceled by the user.
     */
    private long userCancellationTimeMillis;


    /**
     * Time at which the subscription will be automatically resumed.
     */
    private long autoResumeTimeMillis;


    /**
     * The order id of the latest recurring order associated with the purchase of the  subscription.
     */
    private String orderId;


    /**
     * The type of purchase of the subscription.
     */
    private int purchaseType;


    /**
     * The acknowledgement state of the subscription product.
     */
    private int acknowledgementState;


    private String kind;


}
