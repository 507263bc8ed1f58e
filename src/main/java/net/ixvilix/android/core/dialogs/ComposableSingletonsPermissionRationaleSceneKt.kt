/*
 * Holds a composable row-content lambda that shows the permission rationale string resource at 18
 * sp.
 */
package net.ixvilix.android.core.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import net.ixvilix.android.core.R

/**
 * As a RowScope extension it fits row-content slots; because it is top-level, every use shares one
 * instance.
 */
@Suppress("ktlint:standard:backing-property-naming", "PropertyName")
public val rationaleLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.permission_rationale_sheet_rational),
        fontSize = 18.sp
    )
}
