/*
 * Generic marker interface with no members, pairing a source and target type.
 */
package net.ixvilix.android.task.common

interface Mapper<From, To>
