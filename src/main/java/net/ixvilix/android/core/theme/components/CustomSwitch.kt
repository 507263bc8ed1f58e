/*
 * Draws a pill-shaped toggle on a Canvas and pairs it with a label in a row. CustomSwitch keeps no
 * state of its own: it maps checked to a thumb position, animates there, and on tap reports the
 * flipped value, so the caller must pass the new value back for the switch to move.
 */
package net.ixvilix.android.core.theme.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.ixvilix.android.core.theme.labelLarge
import net.ixvilix.android.core.theme.loadColorFour
import net.ixvilix.android.core.theme.loadColorOne
import net.ixvilix.android.core.theme.LocalThemeColors

@Composable
fun CustomSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 52.dp,
    height: Dp = 25.dp,
    trackColor: Color = LocalThemeColors.current.accentColor,
    thumbColor: Color = loadColorFour(),
    thumbPadding: Dp = 1.dp,
) {
    // With the defaults the radius is 25 / 2 - 1 = 11.5dp, which leaves a 1dp gap above and below
    // the thumb.
    val thumbRadius = (height / 2) - thumbPadding

    val density = LocalDensity.current

    // Thumb centre x in pixels, set one radius plus the padding from the nearer edge: with the
    // defaults that is 52 - 11.5 - 1 = 39.5dp when checked and 11.5 + 1 = 12.5dp when unchecked.
    val thumbOffset = with(density) {
        if (checked) {
            (width - thumbRadius - thumbPadding).toPx()
        } else {
            (thumbRadius + thumbPadding).toPx()
        }
    }

    // A change of checked retargets the 100 ms tween from the current position, so fast repeated
    // taps reverse smoothly.
    val thumbPosition by animateFloatAsState(
        targetValue = thumbOffset,
        animationSpec = tween(100),
        label = ""
    )

    // Clipping to CircleShape rounds the rectangle into a pill.
    Canvas(
        modifier = modifier
            .size(width, height)
            .clip(CircleShape)
            .clickable { onCheckedChange(!checked) }
    ) {
        // In the off state the track is filled with thumbColor, and the thumb is always drawn
        // white.
        drawRect(
            color = if (checked) trackColor else thumbColor
        )

        // Draw thumb
        drawCircle(
            color = Color.White,
            radius = thumbRadius.toPx(),
            center = Offset(thumbPosition, size.height / 2)
        )
    }
}

@Composable
fun SwitchWithText(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The label's weight takes all the width left over, which pushes the switch to the row's end.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = loadColorOne(),
            style = labelLarge
        )
        CustomSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}

@Preview
@Composable
fun SwitchPreview(){
    CustomSwitch(true, {})
}

@Preview
@Composable
fun SwitchWithTextPreview(){
    SwitchWithText("Text sample\ntext", true, {})
}
