/*
 * Maps numeric theme-color ids to color resources, with separate light and dark tables filled once
 * in init. The context-based getters pass rtlOffset to readThemeColor, look the returned id up in
 * the light table, and resolve the resource with Context.getColor, in some cases also masking its
 * alpha. rememberMainColor wraps the main color in Compose state that is read again on every
 * resume, so a changed theme color shows after returning to the screen.
 */
package net.ixvilix.android.core.helpers

import android.content.Context
import androidx.annotation.ColorInt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleResumeEffect
import java.util.Locale
import net.ixvilix.android.core.R
import net.ixvilix.android.core.TextSecurePreferences.readThemeColor

object ColorSchemeHelper {

    /**
     * Pairs a table id with a color resource id; resId is not a color value, so it must go through
     * Context.getColor.
     */
    data class MyColor(val id: Int,
                       val resId: Int)

    private val lightColors = HashMap<Int, MyColor>()
        /**
         * Adds or replaces the light entry for id, so a repeated id overwrites the earlier
         * resource.
         */
        fun putLightColor(id: Int, resId: Int) {
            lightColors[id] = MyColor(id,  resId)
        }

    private val darkColors = HashMap<Int, MyColor>()
        fun putDarkColor(id: Int, resId: Int) {
            darkColors[id] = MyColor(id, resId)
        }

    init {
        putLightColor(0, R.color.colorsDarkenBlue2b3eef)
        putLightColor(1, R.color.colorsCrimsonRed28ef)
        putLightColor(2, R.color.colorsIrisPurple9c52cf)
        putLightColor(3, R.color.colorsSpinelPink9e4280)
        putLightColor(4, R.color.colorsSpaceCadet24393f)
        putLightColor(5, R.color.colorsIndianRed00d3)
        putLightColor(6, R.color.colorsLawrenceYellow1be7)
        putLightColor(7, R.color.colorsPersimmon3870)
        putLightColor(8, R.color.colorsYinmnBlue4387ba)
        putLightColor(9, R.color.colorsBallinGreen134e)
        putLightColor(10, R.color.colorsVioletBlue8f46b6)
        putLightColor(11, R.color.colorsHalloweenOrangef85d)
        putLightColor(12, R.color.colorsScarletd987)
        putLightColor(14, R.color.colorsFeldgrau43635b)
        putLightColor(15, R.color.colorsFrenchlilacaa9eda)

        putDarkColor(0, R.color.colorsDarkenBlue2b3eef_dark)
        putDarkColor(1, R.color.colorsCrimsonRed28ef_dark)
        putDarkColor(2, R.color.colorsIrisPurple9c52cf_dark)
        putDarkColor(3, R.color.colorsSpinelPink9e4280_dark)
        putDarkColor(4, R.color.colorsSpaceCadet24393f_dark)
        putDarkColor(5, R.color.colorsIndianRed00d3_dark)
        putDarkColor(6, R.color.colorsLawrenceYellow1be7_dark)
        putDarkColor(7, R.color.colorsPersimmon3870_dark)
        putDarkColor(8, R.color.colorsYinmnBlue4387ba_dark)
        putDarkColor(9, R.color.colorsBallinGreen134e_dark)
        putDarkColor(10, R.color.colorsVioletBlue8f46b6_dark)
        putDarkColor(11, R.color.colorsHalloweenOrangef85d_dark)
        putDarkColor(12, R.color.colorsScarletd987_dark)
        putDarkColor(14, R.color.colorsFeldgrau43635b_dark)
        putDarkColor(15, R.color.colorsFrenchlilacaa9eda_dark)
    }

    /**
     * Evaluated once, when the object is first initialized; a later Locale.setDefault, such as the
     * one in LocaleHelper, leaves it as it is unless it is reassigned.
     */
    var rtlOffset = if("ar" == Locale.getDefault().language){
        8
    } else 0

    @ColorInt
    fun getTranslucentColor(context: Context): Int {
        val id = getLightColor(context.readThemeColor(rtlOffset)).resId
        // The AND only touches the top (alpha) byte: an opaque color 0xFF2B3EEF becomes
        // 0xAA2B3EEF, while RGB stays unchanged; the literal is above Int.MAX_VALUE, hence
        // toInt().
        return context.getColor(id) and 0xAAFFFFFF.toInt()
    }

    fun getLightColor(id: Int): MyColor {
        // Ids with no entry, such as 13, anything above 15 or a negative value, get entry 0; the
        // init block puts id 0, so the !! holds.
        return lightColors[id] ?: lightColors[0]!! // не надо менять
    }

    @ColorInt
    fun getFaintColor(context: Context): Int {
        val id = getLightColor(context.readThemeColor(rtlOffset)).resId
        // This literal fits in an Int as it is; an opaque color comes out with alpha 0x33.
        return context.getColor(id) and 0x33FFFFFF
    }

    @ColorInt
    fun getMainColor(context: Context): Int {
        val id = getLightColor(context.readThemeColor(rtlOffset)).resId
        return context.getColor(id)
    }

    fun getDarkColor(id: Int): MyColor {
        return darkColors[id] ?: darkColors[0]!! // не надо менять
    }

    @Composable
    fun rememberMainColor(): MutableIntState {
        val context = LocalContext.current
        val mainColor = remember { mutableIntStateOf(getMainColor(context)) }

        // The Unit key keeps one effect for the composable's lifetime, and its block runs on each
        // resume; onPauseOrDispose must close the block, but there is nothing to undo here.
        LifecycleResumeEffect(Unit) {
            mainColor.intValue = getMainColor(context)
            onPauseOrDispose {}
        }

        return mainColor
    }
}
