/*
 * Builds the app theme. It picks a Material 3 color scheme: wallpaper-based dynamic colors on
 * Android 12 and later when dynamicColor is true, otherwise the stock dark or light scheme. It
 * then wraps the content in MaterialTheme with the shared typography. An accent color taken from
 * ColorSchemeHelper is published through LocalThemeColors alongside the scheme.
 */
package net.ixvilix.android.core.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

import net.ixvilix.android.core.helpers.ColorSchemeHelper

private val darkScheme = darkColorScheme()

private val lightScheme = lightColorScheme()

/**
 * Static local: a new value recomposes the whole provided subtree. The seedColor default applies
 * outside IxvilixTheme.
 */
val LocalThemeColors = staticCompositionLocalOf {
    ExtendedColors(accentColor = seedColor)
}

@Composable
fun IxvilixTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit,
) {
    val mainColor = ColorSchemeHelper.rememberMainColor()

    val colorScheme = when {
        // Dynamic schemes need API 31 (S). On older devices dynamicColor has no effect, so
        // darkTheme alone picks between the two stock schemes.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        // For example, dynamicColor false with darkTheme true lands here and uses darkScheme.
        darkTheme -> darkScheme
        else -> lightScheme
    }

    val extendedColors = ExtendedColors(
        accentColor = Color(mainColor.value)
    )

    // The provider wraps MaterialTheme, so content can read both the accent and the color scheme.
    CompositionLocalProvider(LocalThemeColors provides extendedColors) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = typography,
            content = content
        )
    }
}
