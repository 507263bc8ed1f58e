/*
 * Combines a start and an end Date into one TaskSelectDate intent and hands it to onSelect; the
 * two dates are not compared, so an end before the start passes through as given.
 */
package net.ixvilix.android.task.presentation.ui

import java.util.Date
import net.ixvilix.android.task.domain.api.TaskStore

internal class TaskSelectDateLambda(
    private val onSelect: (inner: Any) -> Unit
) : (Date, Date) -> Unit {
    override fun invoke(
        start: Date,
        end: Date
    ) {
        val itemToAdd =
            TaskStore.Intent.TaskSelectDate(
                start,
                end
            )

        onSelect(itemToAdd)
    }
}
