/*
 * Returns the per-index item body, which looks up the group at that index and draws its row.
 */
package net.ixvilix.android.groups.presentation.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.Unit

@JvmSynthetic
internal fun GroupListItemsContent(
    items: List<UiGroup>,
    itemContent: (UiGroup) -> Unit
): @Composable LazyItemScope.(index: Int) -> Unit = @Composable { index ->
    val item = items[index]
    // itemContent becomes the row's click handler. animateItem animates placement changes, which
    // depends on the stable id keys.
    GroupListItemScene(
        item = item,
        onClick = itemContent,
        modifier = Modifier.animateItem()
    )
}
