/*
 * Declares a class with no constructor parameters and no members.
 */
package net.ixvilix.android.voip.presentation

class VoIpActionReceiverFactory (

){
}
