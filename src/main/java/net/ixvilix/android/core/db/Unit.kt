/*
 * Lists metric and imperial units; inside this package the name Unit resolves to this enum, not to
 * kotlin.Unit.
 */
package net.ixvilix.android.core.db

enum class Unit(@JvmField val `val`: String) {
    METRIC("METRIC"),
    IMPERIAL("IMPERIAL")
}
