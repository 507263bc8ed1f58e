/*
 * Builds the lazy-list block that emits one item per group. Each item is keyed by its group id,
 * has a null content type, and gets a row built from its index.
 */
package net.ixvilix.android.groups.presentation.list

import androidx.compose.foundation.lazy.LazyListScope
import kotlin.Unit

@Suppress("LocalVariableName")
@JvmSynthetic
internal fun GroupListContent(
    state: GroupListState,
    content: (UiGroup) -> Unit
): LazyListScope.() -> Unit = {
    val items = state.groups
    items(
        count = items.size,
        key = GroupListItemsKeySelector(items),
        contentType = GroupListItemsContentType(items),
        itemContent = GroupListItemsContent(items, content)
    )
}
