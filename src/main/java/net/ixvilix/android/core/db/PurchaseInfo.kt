/*
 * Holds one purchase record whose Gson field names match the property names; only sku is required,
 * and the constructor defaults the rest to null, -1, false and 0.
 */
package net.ixvilix.android.core.db

import com.google.gson.annotations.SerializedName

class PurchaseInfo(
    @SerializedName(value = "sku") val sku: String,
    @SerializedName(value = "token") val token: String? = null,
    @SerializedName(value = "purchaseState") val purchaseState: Int = -1,
    @SerializedName(value = "isAutoRenewing") val isAutoRenewing: Boolean = false,
    @SerializedName(value = "expirationDate") val expirationDate: Long = 0
)
