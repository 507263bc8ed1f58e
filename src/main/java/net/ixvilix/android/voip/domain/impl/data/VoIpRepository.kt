/*
 * Declares an empty internal repository interface that has no members yet.
 */
package net.ixvilix.android.voip.domain.impl.data

internal interface VoIpRepository
