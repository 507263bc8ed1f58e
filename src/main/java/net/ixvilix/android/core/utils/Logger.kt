/*
 * Declares an interface with no members, so implementers provide nothing.
 */
package net.ixvilix.android.core.utils

interface Logger {
}
