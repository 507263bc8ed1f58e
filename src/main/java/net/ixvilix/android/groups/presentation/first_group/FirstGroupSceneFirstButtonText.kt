/*
 * Draws the first button's label for the first-group screen as 20 sp text from a string resource,
 * inside a row.
 */
package net.ixvilix.android.groups.presentation.first_group

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import net.ixvilix.android.groups.R

@Composable
fun RowScope.FirstGroupSceneFirstButtonText() {
    Text(stringResource(R.string.we_will_check_this), fontSize = 20.sp)
}
