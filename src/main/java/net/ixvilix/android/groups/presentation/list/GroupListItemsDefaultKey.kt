/*
 * A key function that gives every list index a null key.
 */
package net.ixvilix.android.groups.presentation.list

@JvmSynthetic
internal val GroupListItemsDefaultKey: (index: Int) -> Any? = { null }
