/*
 * Groups a username, a credential and a list of server URLs in one value.
 */
package net.ixvilix.android.voip.data.dto.ice

data class IceServers(
    val username: String,
    val credential: String,
    val urls: List<String>
)
