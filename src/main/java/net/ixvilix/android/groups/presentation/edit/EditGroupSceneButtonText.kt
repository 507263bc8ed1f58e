/*
 * Renders the delete-group label as a Compose Text for use inside a row, reading it from string
 * resources.
 */
package net.ixvilix.android.groups.presentation.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.ixvilix.android.groups.R

@Composable
fun RowScope.EditGroupSceneButtonText() {
    Text(stringResource(R.string.delete_group))
}
