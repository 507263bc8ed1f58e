/*
 * Holds ready-made composable lambdas as fields, so the same slot content for the member list item
 * is reused instead of rebuilt on each call. The two text slots show string resources, and the two
 * icon slots draw a drawable at a fixed 24 dp, tinted with the accent colour of the current theme.
 */
package net.ixvilix.android.users.presentation.list

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.users.R

object ComposableSingletons {
    /**
     * The lambdas take no arguments, so callers pass them as slots unchanged.
     */
    internal object MemberListItemSceneKt {
        /**
         * Exposed as a plain static field, without a getter.
         */
        @JvmField
        val locationVisibleForAdminsText: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.family_user_location_visible_for_admins)
            )
        }

        /**
         * The tint is read from LocalThemeColors when composed, so it follows the theme in scope.
         */
        @JvmField
        val groupWhitelistIcon: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.onboarding_location_overlay_group_whitelist_icon),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = LocalThemeColors.current.accentColor
            )
        }

        @JvmField
        val locationVisibleForUserText: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.family_user_location_visible_for_user)
            )
        }

        @JvmField
        val adminIcon: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.onboarding_add_users_overlay_admin_icon),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = LocalThemeColors.current.accentColor
            )
        }
    }
}
