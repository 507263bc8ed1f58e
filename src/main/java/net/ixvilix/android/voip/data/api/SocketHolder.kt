/*
 * A contract with connect and disconnect methods and no other members.
 */
package net.ixvilix.android.voip.data.api

interface SocketHolder {

    fun connect()

    fun disconnect()
}
