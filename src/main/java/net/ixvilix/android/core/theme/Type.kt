/*
 * Sets the theme's Material typography and a separate set of standalone text styles. Most of those
 * styles are built by copying another, so a change to a base style carries into the styles derived
 * from it.
 */
package net.ixvilix.android.core.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Only bodyLarge is overridden; the other roles keep Material 3 defaults. Its letter spacing is
 * a fixed 0.5sp.
 */
val typography = Typography(
    bodyLarge = TextStyle(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.5.sp
    )
)

val bodyLarge = TextStyle(color = Color.Black, fontWeight = FontWeight.Medium, fontSize = 17.sp)
/**
 * Copies keep bodyLarge's black color. Every title style below inherits black and Bold from this
 * one.
 */
val headlineSmall = bodyLarge.copy(fontWeight = FontWeight.Bold, fontSize = 22.sp)
val titleLarge = headlineSmall.copy(fontSize = 20.sp)
val titleSmall = headlineSmall.copy(fontSize = 15.sp)
/**
 * Not derived from the chain, so it sets no color or weight.
 */
val bodyMedium = TextStyle(fontSize = 16.sp)
/**
 * Inherits 15sp and black from titleSmall, with the weight set back to Medium.
 */
val labelLarge = titleSmall.copy(fontWeight = FontWeight.Medium)
val titleMedium = headlineSmall.copy(fontSize = 16.sp)
