package net.ixvilix.android.task.presentation.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.ixvilix.android.core.R as CoreR

@Suppress("ktlint:standard:class-naming")
internal object TaskInputSceneLambda {
    /**
     * One shared lambda instance that renders only the core placeholder string.
     */
    val `instance` = @Composable() {
      Text(
        text = stringResource(id = CoreR.string.input_placeholder)
      )
    }

}
