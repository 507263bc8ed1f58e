/*
 * Lets the user choose one day and a start and end time, then reports both as Date values on that
 * day. Initial values come from startDate and endDate, or default to tomorrow 00:00 through 23:59
 * of the same day. Hours and minutes live in remembered int states, while the day lives in a
 * Material DatePicker state that works in UTC-midnight milliseconds. Tapping a time label swaps
 * the date view for TaskSelectTimeDialogScene inside the same surface, and its result updates
 * those states. OK converts the UTC day back to local calendar fields, applies both times and
 * calls onDateSelected before onDismiss.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.task.R

/**
 * File-level handle to the shared RowScope content from TaskSelectDateDialogSceneLambda.
 */
@Suppress("ktlint:standard:property-naming")
private val `taskSelectDateDialogSceneLambda` = TaskSelectDateDialogSceneLambda.`instance`

/**
 * The Calendar values below are rebuilt on every recomposition, but the states derived from them
 * are remembered. New startDate or endDate arguments therefore do not reset the times or the day
 * while the dialog stays in composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TaskSelectDateDialogScene(
    onDateSelected: (start: Date, end: Date) -> Unit,
    onDismiss: () -> Unit,
    startDate: Date? = null,
    endDate: Date? = null
) {
    // Get today's date at midnight (start of day)
    val todayMidnight = Calendar.getInstance().apply {
        // now is a separate Calendar read for today's fields; clear() then wipes the receiver,
        // including milliseconds, so the result is exactly local 00:00:00.000 today.
        val now = Calendar.getInstance()
        now.time = Date()
        clear()
        set(
            now.get(Calendar.YEAR),
            now.get(Calendar.MONTH),
            now.get(Calendar.DAY_OF_MONTH),
            0, 0, 0
        )
    }
    
    // Convert start and end dates to Calendar objects for initialization
    val startCalendar = Calendar.getInstance().apply {
        if (startDate == null) {
            // Set default start date to tomorrow at 00:00:00
            time = Date()
            // Add one day
            add(Calendar.DAY_OF_YEAR, 1)
            // Set time to midnight (start of the day)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        } else {
            // A supplied start keeps its own time of day, which seeds the start hour and minute
            // below.
            time = startDate
        }
    }
    
    val endCalendar = Calendar.getInstance().apply {
        // The default end uses the start's day, so with no arguments it is tomorrow 23:59:59.
        if (endDate == null) {
            // Set default end date to end of start day (23:59:59)
            time = startCalendar.time
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 0)
        } else {
            time = endDate
        }
    }
    
    // State for time pickers
    val showStartTimePicker = remember { mutableStateOf(false) }
    // The start flag is tested before the end flag in the branch below, so the start picker wins
    // if both were set; each picker's dismiss clears only its own flag.
    val showEndTimePicker = remember { mutableStateOf(false) }
    // Hours are 0 to 23 from HOUR_OF_DAY; these four states are the only times read when OK builds
    // the result.
    val startHour = remember { mutableIntStateOf(startCalendar.get(Calendar.HOUR_OF_DAY)) }
    val startMinute = remember { mutableIntStateOf(startCalendar.get(Calendar.MINUTE)) }
    val endHour = remember { mutableIntStateOf(endCalendar.get(Calendar.HOUR_OF_DAY)) }
    val endMinute = remember { mutableIntStateOf(endCalendar.get(Calendar.MINUTE)) }
    
    // DatePicker expects UTC midnight of the chosen day, so the local zone and DST offsets for the
    // start instant are added to its local time. Example at UTC+3: local 00:00 on the 10th is
    // 21:00 UTC on the 9th, and adding 3 hours gives 00:00 UTC on the 10th. Only this year and
    // next can be browsed.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = startCalendar.timeInMillis + startCalendar.get(Calendar.ZONE_OFFSET) + startCalendar.get(Calendar.DST_OFFSET),
        yearRange = todayMidnight.get(Calendar.YEAR)..todayMidnight.get(Calendar.YEAR) + 1,
        selectableDates = object : SelectableDates {
            // Compares the picker's UTC-midnight day with today's local midnight shifted by the
            // zone's raw offset. At UTC+3, local midnight (21:00 UTC the day before) plus 3 hours
            // is 00:00 UTC today, so today and later days are enabled.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                return utcTimeMillis >= todayMidnight.timeInMillis + TimeZone.getDefault().rawOffset
            }
        }
    )

    // Turning off the platform width lets the Surface's own 360 dp width apply.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(
            modifier = Modifier.width(360.dp),
            shape = DatePickerDefaults.shape,
            color = Color.White,
            tonalElevation = DatePickerDefaults.TonalElevation
        ) {
            if (showStartTimePicker.value) {
                TaskSelectTimeDialogScene(
                    onTimeSelected = { hour, minute ->
                        startHour.intValue = hour
                        startMinute.intValue = minute
                        // Keep the end time from being before the start time
                        if (hour * 60 + minute > endHour.intValue * 60 + endMinute.intValue) {
                            endHour.intValue = hour
                            endMinute.intValue = minute
                        }
                    },
                    onDismiss = { showStartTimePicker.value = false },
                    hour = startHour.intValue,
                    minute = startMinute.intValue
                )
            } else if (showEndTimePicker.value) {
                TaskSelectTimeDialogScene(
                    onTimeSelected = { hour, minute ->
                        endHour.intValue = hour
                        endMinute.intValue = minute
                        // Keep the start time from being after the end time
                        if (hour * 60 + minute < startHour.intValue * 60 + startMinute.intValue) {
                            startHour.intValue = hour
                            startMinute.intValue = minute
                        }
                    },
                    onDismiss = { showEndTimePicker.value = false },
                    hour = endHour.intValue,
                    minute = endMinute.intValue
                )
            } else {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    DatePicker(
                        state = datePickerState,
                        colors = DatePickerDefaults.colors(
                            containerColor = Color.White,
                            selectedDayContainerColor = LocalThemeColors.current.accentColor,
                            disabledSelectedDayContainerColor = LocalThemeColors.current.accentColor,
                        )
                    )
                    
                    // Time selection area with start and end times
                    Row(
                        modifier = Modifier
                            .height(40.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceAround
                    ) {
                        // padStart gives two-digit fields, so hour 9 and minute 5 show as 09:05.
                        val startFormatted = "${startHour.intValue.toString().padStart(2, '0')}:${startMinute.intValue.toString().padStart(2, '0')}"
                        val endFormatted = "${endHour.intValue.toString().padStart(2, '0')}:${endMinute.intValue.toString().padStart(2, '0')}"
                        
                        Text(
                            text = "${stringResource(R.string.start2)} $startFormatted",
                            modifier = Modifier
                                .clip(CircleShape)
                                .clickable { showStartTimePicker.value = true }
                                .padding(4.dp)
                        )
                        
                        Text(
                            text = "${stringResource(R.string.end2)} $endFormatted",
                            modifier = Modifier
                                .clip(CircleShape)
                                .clickable { showEndTimePicker.value = true }
                                .padding(4.dp)
                        )
                    }

                    Row(
                        modifier = Modifier
                            .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                            .height(40.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Cancel only dismisses; onDateSelected is not called.
                        Text(
                            modifier = Modifier
                                .weight(1f)
                                .height(40.dp)
                                .padding(vertical = 8.dp)
                                .clip(CircleShape)
                                .clickable(onClick = { onDismiss() })
                        ,
                            text = stringResource(R.string.cancel),
                            fontSize = 18.sp,
                            color = Color.Black,
                            textAlign = TextAlign.Center
                        )

                        // With no selected day, selectedDateMillis is null and OK does nothing,
                        // leaving the dialog open.
                        Button(
                            modifier = Modifier.weight(1f),
                            onClick = {
                                datePickerState.selectedDateMillis?.let {
                                    // Reading the millis in UTC recovers the exact calendar day
                                    // the picker showed, whatever the device zone.
                                    val utcDay = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = it }
                                    // A fresh local Calendar gets that year, month and day plus
                                    // the start time; seconds and milliseconds are zeroed because
                                    // getInstance carries the current clock.
                                    val selectedDate = Calendar.getInstance().apply {
                                        set(utcDay.get(Calendar.YEAR), utcDay.get(Calendar.MONTH), utcDay.get(Calendar.DAY_OF_MONTH))
                                        set(Calendar.HOUR_OF_DAY, startHour.intValue)
                                        set(Calendar.MINUTE, startMinute.intValue)
                                        set(Calendar.SECOND, 0)
                                        set(Calendar.MILLISECOND, 0)
                                    }

                                    // The end is built on the same day, so both results share one
                                    // date and differ only by time.
                                    val adjustedDate = Calendar.getInstance().apply {
                                        set(utcDay.get(Calendar.YEAR), utcDay.get(Calendar.MONTH), utcDay.get(Calendar.DAY_OF_MONTH))
                                        set(Calendar.HOUR_OF_DAY, endHour.intValue)
                                        set(Calendar.MINUTE, endMinute.intValue)
                                        set(Calendar.SECOND, 0)
                                        set(Calendar.MILLISECOND, 0)
                                    }


                                    // onDateSelected runs before onDismiss, so the caller receives
                                    // the range before it removes the dialog.
                                    onDateSelected(selectedDate.time, adjustedDate.time)
                                    onDismiss()
                                }
                            },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = LocalThemeColors.current.accentColor
                            )
                            ) {
                            Text(stringResource(R.string.ok))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Preview with no dates, so it opens on tomorrow 00:00 to 23:59.
 */
@Preview(showBackground = true)
@Composable
private fun TaskSelectDateDialogScenePreview() {
    TaskSelectDateDialogScene(
        onDateSelected = { _, _ -> },
        onDismiss = {}
    )
}
