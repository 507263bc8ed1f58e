/*
 * Declares a class with no members and no constructor parameters.
 */
package net.ixvilix.android.core.utils.extensions

class UtilExtensions {
}
