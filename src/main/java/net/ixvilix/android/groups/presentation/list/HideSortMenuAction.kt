/*
 * Returns a callback that resets the given Boolean state to false each time it runs.
 */
package net.ixvilix.android.groups.presentation.list

import androidx.compose.runtime.MutableState
import kotlin.Unit

@JvmSynthetic
internal fun HideSortMenuAction(expanded: MutableState<Boolean>): () -> Unit = {
    expanded.value = false
}
