/*
 * Lists seven app sections; entries carry no data beyond their names and ordinals.
 */
package net.ixvilix.android.core.db

enum class Section {
    GROUPS, MAP, CHAT, TASKS, SETTINGS, MEMBERS, ONBOARD
}
