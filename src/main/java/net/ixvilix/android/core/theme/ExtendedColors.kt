/*
 * Holds the accent color that the theme offers beyond the Material color scheme.
 */
package net.ixvilix.android.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class ExtendedColors(
    val accentColor: Color
)
