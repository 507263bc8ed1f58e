/*
 * Builds a callback that sets the passed Boolean state to true when it is invoked.
 */
package net.ixvilix.android.groups.presentation.list

import androidx.compose.runtime.MutableState
import kotlin.Unit

@JvmSynthetic
internal fun ExpandAltAction(expanded: MutableState<Boolean>): () -> Unit = { expanded.value = true }
