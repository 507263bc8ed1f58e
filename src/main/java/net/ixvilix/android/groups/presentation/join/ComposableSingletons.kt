/*
 * Supplies three fixed composable text lambdas for the group join scene: the required-code error
 * message and the join and sign-in button labels. Both labels are drawn at 20 sp.
 */
package net.ixvilix.android.groups.presentation.join

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import net.ixvilix.android.groups.R

internal object ComposableSingletons {

    internal object GroupJoinSceneKt {
        val sceneLambda: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.token_join_error_required),
            )
        }

        /**
         * The RowScope receiver lets these two lambdas be passed straight in as button content
         * slots.
         */
        val buttonLambda: @Composable (RowScope.() -> Unit) = {
            Text(
                text = stringResource(R.string.join_action_join),
                fontSize = 20.sp,
            )
        }

        val outlinedButtonLambda: @Composable (RowScope.() -> Unit) = {
            Text(
                text = stringResource(R.string.sign_in),
                fontSize = 20.sp,
            )
        }
    }
}
