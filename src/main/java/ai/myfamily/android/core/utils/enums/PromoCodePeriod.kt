package ai.myfamily.android.core.utils.enums

/**
 * Period for which the promo code is activated
 */
enum class PromoCodePeriod { MONTH, YEAR }
