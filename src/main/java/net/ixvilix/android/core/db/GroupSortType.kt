/*
 * Lists three group sort choices; entries carry no data beyond their names and ordinals.
 */
package net.ixvilix.android.core.db

enum class GroupSortType {
    TYPE_AZ,
    TYPE_ZA,
    TYPE_LATEST_MESSAGE
}
