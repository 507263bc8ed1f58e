/*
 * Reusable composable lambdas, each showing one string resource as a Text, so they can be passed
 * as slot content; none holds state.
 */
package ai.myfamily.android.view.compose.feedback

import ai.myfamily.android.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

val sendFavoritesText: @Composable () -> Unit = {
                        Text(text = stringResource(R.string.send_favorites))
                    }

val cancelText: @Composable () -> Unit = {
                        Text(text = stringResource(R.string.cancel))
                    }

val sendFavoritesAllText: @Composable () -> Unit = {
                    Text(text = stringResource(R.string.send_favorites_all))
                }

/**
 * The RowScope receiver lets it fill row-scoped slots, and it draws its text at 20 sp.
 */
val thankForFeedbackText: @Composable (RowScope.() -> Unit) = {
                    Text(
                        stringResource(R.string.thank_for_feedback),
                        fontSize = 20.sp,
                    )
                }
