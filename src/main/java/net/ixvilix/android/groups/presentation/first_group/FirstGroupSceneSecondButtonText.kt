/*
 * Draws the second button's label on the first-group screen: the exit string at 20 sp, the same
 * size as the first.
 */
package net.ixvilix.android.groups.presentation.first_group

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import net.ixvilix.android.groups.R

@Composable
fun RowScope.FirstGroupSceneSecondButtonText() {
    Text(stringResource(R.string.exit_btn), fontSize = 20.sp)
}
