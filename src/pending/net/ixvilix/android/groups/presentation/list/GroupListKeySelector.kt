/*
 * Keys each group by its id. Lazy lists require every key to be unique.
 */
package net.ixvilix.android.groups.presentation.list

@JvmSynthetic
internal val GroupListKeySelector: (UiGroup) -> Any = { it.id }
