/*
 * Holds one shared composable RowScope content: 18 sp text of the core module's more string, ready
 * to pass as a Button's content slot.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import net.ixvilix.android.core.R as CoreR

@Suppress("ktlint:standard:class-naming")
internal object TaskSelectDateDialogSceneLambda {
    val `instance`: @Composable RowScope.() -> Unit = {
      Text(
        text = stringResource(id = CoreR.string.more), fontSize = 18.sp
      )
    }

}
