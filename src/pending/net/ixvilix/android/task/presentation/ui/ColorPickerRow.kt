/*
 * Draws a horizontally scrollable row of color swatches, one per entry of
 * ColorSchemeHelper.darkColors, in that collection's iteration order. The swatch whose key equals
 * the task's selectedColor is marked selected. Each swatch's click goes to a ColorEntryClick built
 * from the intent callback, that entry and the shared visibility state.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import net.ixvilix.android.core.helpers.ColorSchemeHelper
import net.ixvilix.android.task.domain.api.TaskStore
import net.ixvilix.android.task.presentation.model.UiTaskState

class ColorPickerRow(
    private val taskState: UiTaskState,
    private val onIntent: (TaskStore.Intent) -> Unit,
    private val visibleState: MutableState<Boolean>
) {


    /**
     * As an extension on AnimatedVisibilityScope, this can be called only inside such a scope.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        val scrollState = rememberScrollState()

        Row(
            modifier = Modifier
                .horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ColorSchemeHelper.darkColors.forEach {
                // If selectedColor matches no key, no swatch is marked.
                val isSelected = it.key == taskState.selectedColor
                TaskColorItem(
                    resource = colorResource(it.value.resId),
                    onClick = ColorEntryClick(onIntent, it, visibleState),
                    isSelected = isSelected,
                )
            }
        }
    }
}
