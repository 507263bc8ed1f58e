package net.ixvilix.android.groups.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.ixvilix.android.groups.R

object Util {
    @Composable
    fun formatCountWithNoun(count: Int): String {
        val sb = StringBuilder()
        sb.append(count)
        sb.append(" ")
        // The noun form is chosen by the last digit of the count, except that 11 to 14 take the many-form
        val remainder = if (count % 100 in 11..14) 0 else count % 10
        // For example, 21 takes member, 22 takes members2to4, and 12 and 15 take members5to9. Negative
        // counts give a negative remainder and fall to else.
        when (remainder) {
            1 -> sb.append(stringResource(id = R.string.member))
            2, 3, 4 -> sb.append(stringResource(id = R.string.members2to4))
            else -> sb.append(stringResource(id = R.string.members5to9))
        }
        return sb.toString()
    }
}
