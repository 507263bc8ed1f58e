/*
 * Builds a callback that writes false into the passed Boolean state whenever it is invoked.
 */
package net.ixvilix.android.groups.presentation.list

import androidx.compose.runtime.MutableState
import kotlin.Unit

@JvmSynthetic
internal fun HideSortDialogAction(expanded: MutableState<Boolean>): () -> Unit =
    { expanded.value = false }
