/*
 * Empty interface with no members; NetworkConnectionManagerImpl is shown implementing it.
 */
package ai.myfamily.android.core.network.status

interface NetworkConnectionManager
