/*
 * Shows a Material time picker with Cancel and OK, and reports the chosen hour and minute through
 * onTimeSelected. The picker state is seeded once from hour and minute. OK reads the state, calls
 * onTimeSelected and then onDismiss, while Cancel calls only onDismiss. It draws no dialog of its
 * own, so the caller hosts it; TaskSelectDateDialogScene shows it inside its surface.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.task.R

/**
 * File-level handle to the shared content from TaskSelectTimeDialogSceneLambda.
 */
@Suppress("ktlint:standard:property-naming")
private val `taskSelectTimeDialogSceneLambda` = TaskSelectTimeDialogSceneLambda.`instance`

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TaskSelectTimeDialogScene(
    onTimeSelected: (hour: Int, minute: Int) -> Unit,
    onDismiss: () -> Unit,
    hour: Int = 0,
    minute: Int = 0,
) {
    // Initial values are read only on first composition; later hour or minute arguments do not
    // move the picker.
    val timePickerState = rememberTimePickerState(
        initialHour = hour,
        initialMinute = minute,
    )
    // Theme colours are read once here and reused for the selector and the OK button.
    val themeColor = LocalThemeColors.current

    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        TimePicker(
            state = timePickerState,
            colors = TimePickerDefaults.colors(selectorColor = themeColor.accentColor),
        )

        Row(
            modifier = Modifier.height(40.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Cancel leaves the caller's values unchanged.
            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier.weight(1f).height(40.dp).padding(vertical = 8.dp)
                    .clip(CircleShape).clickable { onDismiss() },
                color = Color.Black,
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
            )

            // Order matters for TaskSelectDateDialogScene: onTimeSelected updates its time states
            // before onDismiss clears the flag that shows this picker. The hour read from the
            // state runs 0 to 23.
            Button(
                onClick = {
                    onTimeSelected(timePickerState.hour, timePickerState.minute)
                    onDismiss()
                },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = themeColor.accentColor),
            ) {
                Text("OK")
            }

        }

    }

}

/**
 * Preview starts at the default 00:00.
 */
@Preview
@Composable
private fun TaskSelectTimeDialogScenePreview() {
    TaskSelectTimeDialogScene(
        onTimeSelected = { _, _ -> },
        onDismiss = {},
    )
}
