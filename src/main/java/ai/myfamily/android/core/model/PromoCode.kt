/*
 * Holds a promo code string together with its list of Period values.
 */
package ai.myfamily.android.core.model

import model.Period

data class PromoCode(
    val code: String,
    val period: List<Period>
)
