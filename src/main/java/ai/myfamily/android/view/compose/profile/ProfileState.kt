/*
 * Holds the immutable profile screen state, which ProfileViewModel replaces through copy on each
 * change.
 */
package ai.myfamily.android.view.compose.profile

import kotlin.time.Duration.Companion.days

/**
 * Defaults keep 14 days of history, stored as 1,209,600,000 milliseconds.
 */
data class ProfileState(
    val name: String? = null,
    val nameEdit: String = "",
    val nameEditMode: Boolean = false,
    val isAvatarLoading: Boolean = false,
    val avatar: String? = null,
    val privateKey: String? = null,
    val saveHistoryDays: Long = 14.days.inWholeMilliseconds,
    val isPremiumBadgeVisible: Boolean = false,
    val isChild: Boolean = false,
    val premiumType: String = "",
    val currencyCode: String = "",
    val hasPushToken: Boolean = true,
)
