/*
 * Declares an empty interface named Logger with no members.
 */
package net.ixvilix.android.file.common

interface Logger
