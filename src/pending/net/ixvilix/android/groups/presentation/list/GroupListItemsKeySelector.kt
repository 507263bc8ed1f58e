/*
 * Maps a list index to its group's key, which is the group's id.
 */
package net.ixvilix.android.groups.presentation.list

@JvmSynthetic
internal fun GroupListItemsKeySelector(items: List<UiGroup>): (index: Int) -> Any {
    return { index -> GroupListKeySelector(items[index]) }
}
