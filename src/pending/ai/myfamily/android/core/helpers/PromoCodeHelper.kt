/*
 * Reads a JSON list of promo codes from the app assets once, at construction, and then answers
 * whether a code may be used with a monthly or a yearly period.
 */
package ai.myfamily.android.core.helpers

import ai.myfamily.android.core.model.PromoCode
import ai.myfamily.android.core.utils.enums.PromoCodePeriod
import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PromoCodeHelper(assets: AssetManager) {

    val promoCodes: List<PromoCode>

    init {
        // If the asset is missing, the constructor throws.
        val promoCodesString =
            assets.open("promocodes.json").bufferedReader().use { it.readText() }
        val type = TypeToken.getParameterized(List::class.java, PromoCode::class.java).type
        promoCodes = Gson().fromJson(promoCodesString, type)
    }

    fun isAvailableForMonthly(code: String): Boolean {
        val promoCode = promoCodes.firstOrNull { it.code == code }
        // This is false only when the code is found and has a non-null period list without MONTH.
        // An unknown code or a null list counts as available, so a code listed with only YEAR
        // gives false here and true in isAvailableForYearly.
        return !(promoCode != null && promoCode.period?.contains(PromoCodePeriod.MONTH) == false)
    }

    fun isAvailableForYearly(code: String): Boolean {
        val promoCode = promoCodes.firstOrNull { it.code == code }
        return !(promoCode != null && promoCode.period?.contains(PromoCodePeriod.YEAR) == false)
    }
}
