package net.ixvilix.android.voip.common

/**
 * This interface declares no members, so it constrains nothing.
 */
interface Logger
