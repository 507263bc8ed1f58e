/*
 * Builds a callback that sets the passed newVar Boolean state to false on each call.
 */
package net.ixvilix.android.groups.presentation.list

import androidx.compose.runtime.MutableState
import kotlin.Unit

@JvmSynthetic
internal fun HideSortMenuAltAction(newVar: MutableState<Boolean>): () -> Unit = { newVar.value = false }
