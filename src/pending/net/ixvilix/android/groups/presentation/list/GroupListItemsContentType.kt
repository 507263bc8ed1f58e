/*
 * Returns a content-type function that yields null for each list index.
 */
package net.ixvilix.android.groups.presentation.list

@JvmSynthetic
internal fun GroupListItemsContentType(items: List<UiGroup>): (index: Int) -> Any? {
    return { index ->
        items[index]
        null
    }
}
