/*
 * Holds one shared composable lambda that draws the localized disconnect label at 20sp as row
 * content.
 */
package ai.myfamily.android.view.compose.profile

import ai.myfamily.android.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

internal object ProfileSceneButtonText {

    /**
     * The RowScope receiver lets it fill any slot that expects row-scoped content.
     */
    val instance: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.profile_disconnect),
            fontSize = 20.sp,
        )
    }
}
