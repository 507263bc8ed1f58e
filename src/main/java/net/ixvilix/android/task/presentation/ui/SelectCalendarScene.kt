/*
 * Shows a Compose screen where the user picks device calendars. SelectCalendarScene checks both
 * calendar permissions once on entry. If they are already granted, it loads calendars straight
 * away; if not, it asks for them and loads in the launcher callback, closing the screen if any is
 * refused. After a load it marks the permission flag, then hands everything to the stateless
 * CalendarsScene. CalendarsScene draws a title, an empty message and a list with check marks. The
 * caller owns the selected ids, and every tap only forwards an id through onSelect.
 */
package net.ixvilix.android.task.presentation.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import net.ixvilix.android.R
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.task.presentation.impl.CalendarManager

@Composable
private fun SelectCalendarScenePreview() {
    // The preview passes true for the load flag and checks ids 0 and 2; row 0 uses the local
    // account marker, so it shows the local-calendar label with no second line.
    CalendarsScene (
        listOf(
            CalendarManager.ItemCalendar(0, "calendar_display_name_local", "account_name_local", ""),
            CalendarManager.ItemCalendar(1, "sample", "sample@mail.example", ""),
            CalendarManager.ItemCalendar(2, "sample", "sample@mail.example", ""),
            CalendarManager.ItemCalendar(3, "sample", "sample@mail.example", "")
        ),
        true,
        listOf(0L, 2L)
    ) { }
}

@SuppressLint("MissingPermission")
@Composable
fun SelectCalendarScene(
    selected : List<Long>,
    onSelect: (Long) -> Unit,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Starts false and turns true only after a finished load; CalendarsScene receives it as
    // isLoading, so the empty message stays hidden until then.
    var permissionGranted by remember { mutableStateOf(false) }
    var calendars by remember { mutableStateOf(listOf<CalendarManager.ItemCalendar>()) }

    // Both permissions are requested together, and the callback below loads only when every entry
    // in the result map is true.
    val permission = arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { permissions ->
            // Any denied permission closes the scene
            if (permissions.all { it.value }) {
                // The load runs in the scope remembered by this composition because onResult is
                // not a coroutine context, so leaving the screen cancels it.
                coroutineScope.launch {
                    calendars = CalendarManager.queryCalendars(context)
                    // Same as the direct path: each loaded calendar id not yet selected is reported
                    // through onSelect once, then permissionGranted is set.
                    calendars.map { it.id }.filterNot { it in selected }.forEach(onSelect)
                    permissionGranted = true
                }
            } else {
                onClose()
            }
        }
    )

    // Keyed on Unit, this runs once when the scene enters composition and not on recomposition, so
    // the selected list it filters against is the one from that first composition.
    LaunchedEffect(Unit) {
        if (
            context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
            context.checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
        ) {
            calendars = CalendarManager.queryCalendars(context)
            // Every queried calendar id not yet selected goes through onSelect once, in query order,
            // each time this load runs.
            calendars.map { it.id }.filterNot { it in selected }.forEach(onSelect)

            permissionGranted = true
        } else {
            // Asks only when either check fails; the answer comes back through the launcher's
            // onResult above.
            launcher.launch(permission)
        }
    }

    // Until a load finishes, calendars is empty and the flag is false, so only the title and an
    // empty list appear.
    CalendarsScene(calendars, permissionGranted, selected, onSelect)
}

@Composable
fun CalendarsScene(
    items: List<CalendarManager.ItemCalendar>,
    isLoading: Boolean,
    selectedIds: List<Long>,
    onSelect: (Long) -> Unit
) {
    Column {
        Text(
            text = stringResource(R.string.select_calendars),
            fontSize = 18.sp,
            modifier = Modifier.padding(16.dp)
        )


        // The message shows only after a finished load returned zero calendars; a refused
        // permission closes the screen instead, so it never shows then.
        if (isLoading && items.isEmpty()){
            Text(
                text = stringResource(R.string.no_calendars),
                fontSize = 18.sp,
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterHorizontally)
            )
        }
        LazyColumn {
            // Rows are keyed by calendar id, which keeps each row tied to its calendar when the
            // list changes; two items with the same id would make LazyColumn throw.
            items(items = items, key = { it.id }) { it ->
                val visibleName = if (it.accountName == "account_name_local") stringResource(R.string.local_calendar) else it.name

                // A tap sends the id whether or not it is already selected, so the caller decides
                // whether that adds or removes it.
                ListItem(
                    modifier = Modifier.clickable { onSelect(it.id) },
                    headlineContent = {Text(visibleName, maxLines = 1, overflow = TextOverflow.Ellipsis)},
                    supportingContent = if (it.accountName != "account_name_local") {{ Text(it.accountName, maxLines = 1, overflow = TextOverflow.Ellipsis) }} else null,
                    trailingContent = trailingIcon@{
                        // Unselected rows leave the trailing slot empty, so only ids present in
                        // selectedIds get the tinted check.
                        if (!selectedIds.contains(it.id)) return@trailingIcon
                        Image(
                            painter = painterResource(id = R.drawable.ic_check),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            colorFilter = ColorFilter.tint(LocalThemeColors.current.accentColor)
                        )
                    },
                    colors = ListItemDefaults.colors(containerColor = Color.Transparent)
                )
            }
        }
    }
}
