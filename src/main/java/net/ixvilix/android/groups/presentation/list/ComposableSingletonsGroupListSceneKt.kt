/*
 * Holds fixed Compose content blocks as top-level values: title texts and accent-tinted icons for
 * two sections, a delete label and icon, white single-line cancel and accept labels, and a
 * centered drag handle. Each value is a composable lambda, so strings, drawables and theme colors
 * are read only when it runs inside a composition. That lets the same instance be passed as slot
 * content to other composables.
 */
package net.ixvilix.android.groups.presentation.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.ixvilix.android.core.theme.loadColorTwo
import net.ixvilix.android.core.theme.LocalThemeColors
import net.ixvilix.android.groups.R

val `lambda-1`: @Composable () -> Unit = {
    Text(stringResource(id = R.string.public_notes_title))
}

/**
 * The empty content description gives the icon no spoken label. The tint is read from
 * LocalThemeColors at call time, so it follows whichever theme colors are provided above the
 * caller.
 */
val `lambda-2`: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_screen_spaces),
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        tint = LocalThemeColors.current.accentColor
    )
}

val `lambda-3`: @Composable () -> Unit = {
    Text(stringResource(id = R.string.own_groups_title))
}

val `lambda-4`: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_group),
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        tint = LocalThemeColors.current.accentColor
    )
}

val `lambda-5`: @Composable () -> Unit = {
    Text(stringResource(id = R.string.delete_group))
}

/**
 * This icon is 32.dp rather than the 24.dp of the section icons, and it takes its tint from
 * loadColorTwo, the same call that colors the drag handle.
 */
val `lambda-6`: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_delete),
        contentDescription = "",
        modifier = Modifier.size(32.dp),
        tint = loadColorTwo()
    )
}

/**
 * The RowScope receiver means this can only run inside a row scope, such as a button content slot.
 * With maxLines 1 and ellipsis, a long translation is cut with "…" instead of wrapping.
 */
val `lambda-7`: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(id = R.string.cancel),
        color = Color.White,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * The styling is identical to lambda-7, so the accept and cancel labels match side by side.
 */
val `lambda-8`: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(id = R.string.accept),
        color = Color.White,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

val `lambda-9`: @Composable () -> Unit = {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.Transparent) {
        // Padding comes before width, height and background. The slot is therefore 5 + 3 + 27 =
        // 35.dp tall, but only the 36×3.dp bar is painted. RoundedCornerShape(50) is a percentage,
        // so the bar's short ends become half circles.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Drag handle bar
            Box(
                modifier = Modifier
                    .padding(top = 5.dp, bottom = 27.dp)
                    .width(36.dp)
                    .height(3.dp)
                    .background(loadColorTwo(), RoundedCornerShape(50))
            )
        }
    }
}
