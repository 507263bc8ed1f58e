/*
 * Composable content that shows the date-selection calendar for the shared dates state and hides
 * it when the user is done.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import java.time.LocalDate

class TaskInputCalendarContent(
    private val dates: MutableState<List<LocalDate>>,
    private val showCalendar: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // remember keeps the same handler instances across recompositions instead of creating new
        // callbacks each time.
        dates.value.selectCalendarScene(
            onDatesChanged = remember { DatesChangeHandler(dates) },
            onDone = remember { HideCalendarHandler(showCalendar) },
        )
    }

}
