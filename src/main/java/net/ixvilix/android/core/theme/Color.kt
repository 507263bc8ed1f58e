package net.ixvilix.android.core.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import net.ixvilix.android.core.R

/**
 * Fully opaque ARGB value (0xFF alpha). It is the accent used when no IxvilixTheme provides one.
 */
val seedColor = Color(0xFF19A5E4)

/**
 * colorResource only works inside composition and resolves against the current configuration, such
 * as night resources.
 */
@Composable
fun greenColor() = colorResource(R.color.green)

@Composable
fun greenDarkColor() = colorResource(R.color.green_dark)

@Composable
fun greenMiddleColor() = colorResource(R.color.green_middle)

@Composable
fun greenWherewolfColor() = colorResource(R.color.green_wherewolf)

@Composable
fun greenWherewolfHalfColor() = colorResource(R.color.green_wherewolf_half)

@Composable
fun redHalfColor() = colorResource(R.color.red_half)

/**
 * The six shared UI colors: text and outlines, secondary text, online/positive, light fills,
 * labels, errors and alerts.
 */
@Composable
fun loadColorOne() = colorResource(R.color.grey_700)

@Composable
fun loadColorTwo() = colorResource(R.color.Gray)

@Composable
fun loadColorThree() = colorResource(R.color.green)

@Composable
fun loadColorFour() = colorResource(R.color.LightGray)

@Composable
fun loadColorFive() = colorResource(R.color.DarkGray)

@Composable
fun loadColorSix() = colorResource(R.color.ErrorRed)

/**
 * Container of a disabled button; white text on it stays readable.
 */
@Composable
fun loadDisabledColor() = colorResource(R.color.Gray)
