/*
 * Immutable value holding a group id, its members, an optional admin and per-key location flags.
 */
package net.ixvilix.android.users.domain.data

data class GroupDataForUsers(val groupId: String, val members: List<String>, val admin: String?, val showUserLocation: Map<String, Boolean>)
