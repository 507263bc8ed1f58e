package net.ixvilix.android.task.common

/**
 * Declares no members, so implementing it requires nothing.
 */
interface Logger
